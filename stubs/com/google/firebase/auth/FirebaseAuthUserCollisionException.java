// Stand-in for Firebase Auth's FirebaseAuthUserCollisionException: sign-up with an email already taken.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends Exception {

    public FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
