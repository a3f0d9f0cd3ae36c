// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException: malformed or wrong credentials (such as a bad custom token).
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
