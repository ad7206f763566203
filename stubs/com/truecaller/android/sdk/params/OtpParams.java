// Stand-in for the sign-in SDK's OtpParams: the parameters of a profile request.
package com.truecaller.android.sdk.params;

public class OtpParams {
}
