// Stand-in for Branch's BranchError. The stand-in Branch never fails, so nothing creates one.
package io.branch.referral;

public class BranchError {

    private final String message;

    BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
