// Stand-in for the sign-in SDK's VerificationParams: the parameters of a phone verification.
package com.truecaller.android.sdk.params;

public class VerificationParams {
}
