// Stand-in for Firebase Auth's FirebaseAuthEmailException: a failure to send an email.
package com.google.firebase.auth;

public class FirebaseAuthEmailException extends FirebaseAuthException {
    public FirebaseAuthEmailException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
