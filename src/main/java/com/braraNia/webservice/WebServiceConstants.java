/*
 * Holds constants shared by web-service calls: the address for fetching an ID card image and
 * integer ids for three wallet requests.
 */
package com.braraNia.webservice;

public class WebServiceConstants {
    public static final String METHOD_FETCH_ID_CARD = "https://m.rideshare.example/app/appIndia/mobileWeb/document/image/getDBIdCardImg.htm";
    public static final int PID_WALLET = 240;
    public static final int PID_WALLET_GET_REF_ID = 241;
    public static final int PID_WALLET_PERSIST_PAYMENT = 242;

}
