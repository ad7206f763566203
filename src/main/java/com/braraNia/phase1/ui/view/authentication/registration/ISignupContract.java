package com.braraNia.phase1.ui.view.authentication.registration;

import com.braraNia.backend.model.User;

import java.io.Serializable;

/**
 * Contract of the sign-up contact screen, and the sign-up values the two sign-up screens fill in
 * and hand on to each other.
 */
public interface ISignupContract {

    void doSignUp(SignupBean signupBean);

    boolean isValidInfo(SignupBean signupBean);

    void moveToNextScreen(User user);

    /**
     * Travels between the screens as a Serializable extra. The fields are public: the bindings and
     * the sign-up repository read them directly.
     */
    class SignupBean implements Serializable {

        public String fname;
        public String lname;
        public String userEmail;
        public String userPswd;
        public String isdCode;
        public String mobile;
        public String countrycode;
        public String promoCode;
        /**
         * 1 when a sign-in provider verified the number; null sends no value.
         */
        public Integer verifiedByTrueCaller;
        public boolean isFbLogin;

        public SignupBean() {
        }

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public String getLname() {
            return lname;
        }

        public void setLname(String lname) {
            this.lname = lname;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIsdCode() {
            return isdCode;
        }

        public void setVerifiedByTrueCaller(int verifiedByTrueCaller) {
            this.verifiedByTrueCaller = verifiedByTrueCaller;
        }

        @Override
        public String toString() {
            return "SignupBean{" +
                    "fname='" + fname + '\'' +
                    ", lname='" + lname + '\'' +
                    ", userEmail='" + userEmail + '\'' +
                    ", isdCode='" + isdCode + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", countrycode='" + countrycode + '\'' +
                    ", promoCode='" + promoCode + '\'' +
                    ", verifiedByTrueCaller=" + verifiedByTrueCaller +
                    ", isFbLogin=" + isFbLogin +
                    '}';
        }
    }
}
