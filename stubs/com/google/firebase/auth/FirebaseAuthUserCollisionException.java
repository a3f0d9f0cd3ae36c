// Stand-in for Firebase Auth's FirebaseAuthUserCollisionException: an account that already exists (the email is in use).
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
