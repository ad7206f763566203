// Stand-in for the sign-in SDK's VerificationParams: the parameters of a phone verification.
package com.obromex.android.sdk.params;

public class VerificationParams {
}
