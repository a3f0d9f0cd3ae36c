// Stand-in for Firebase Auth's FirebaseAuthWebException: a failed web sign-in flow.
package com.google.firebase.auth;

public class FirebaseAuthWebException extends FirebaseAuthException {
    public FirebaseAuthWebException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
