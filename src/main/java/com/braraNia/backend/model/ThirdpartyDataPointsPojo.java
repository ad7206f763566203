/*
 * Groups a list of FdjPos and a list of ZenparKPos behind getters and setters. The fields have no
 * Gson annotations and are package-private, so code in the same package can also set them
 * directly.
 */
package com.braraNia.backend.model;

import java.util.List;

public class ThirdpartyDataPointsPojo {
    List<FdjPos> fdjPosList;
    List<ZenparKPos> zenparKPosList;

    public List<FdjPos> getFdjPosList() {
        return fdjPosList;
    }

    public void setFdjPosList(List<FdjPos> fdjPosList) {
        this.fdjPosList = fdjPosList;
    }

    public List<ZenparKPos> getZenparKPosList() {
        return zenparKPosList;
    }

    public void setZenparKPosList(List<ZenparKPos> zenparKPosList) {
        this.zenparKPosList = zenparKPosList;
    }

}
