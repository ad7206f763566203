// Stand-in for the sign-in SDK's OtpParams: the parameters of a profile request.
package com.obromex.android.sdk.params;

public class OtpParams {
}
