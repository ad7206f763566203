// Stand-in for the sign-in SDK's TrueProfile: the profile a user shares.
package com.truecaller.android.sdk;

public class TrueProfile {

    public String firstName;
    public String lastName;
    public String countryCode;
    public String email;
    public String phoneNumber;
    public String avatarUrl;
}
