// Stand-in for Firebase Auth's FirebaseAuth (firebase-auth is not served): a plain sign-in kept in
// memory per FirebaseApp. No user until signInAnonymously() or signInWithCustomToken(); auth state
// listeners are told at once when added and on every sign-in and sign-out.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();
    private static final String UID_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        synchronized (INSTANCES) {
            String key = app == null ? FirebaseApp.DEFAULT_APP_NAME : app.getName();
            FirebaseAuth auth = INSTANCES.get(key);
            if (auth == null) {
                auth = new FirebaseAuth();
                INSTANCES.put(key, auth);
            }
            return auth;
        }
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Keeps a signed-in anonymous user; otherwise signs in a new one with a fresh uid. */
    public Task<AuthResult> signInAnonymously() {
        FirebaseUser user = currentUser;
        if (user == null || !user.isAnonymous()) {
            StringBuilder uid = new StringBuilder();
            for (int i = 0; i < 28; i++) {
                uid.append(UID_CHARACTERS.charAt(RANDOM.nextInt(UID_CHARACTERS.length())));
            }
            user = new FirebaseUser(uid.toString(), true);
            signIn(user);
        }
        FirebaseUser signedIn = user;
        // The task is already complete when it is returned, whereas Firebase finishes a sign-in
        // asynchronously after the server answers.
        return Tasks.forResult(() -> signedIn);
    }

    /** Signs in the user named by the token's "uid" claim (a JWT: header.payload.signature). */
    public Task<AuthResult> signInWithCustomToken(String token) {
        String uid;
        try {
            // Only the payload is decoded; the signature and expiry are never checked. Firebase
            // has its servers verify a custom token before it signs anyone in.
            String[] parts = token.split("\\.");
            String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
                    StandardCharsets.UTF_8);
            uid = new JSONObject(payload).getString("uid");
        } catch (Exception e) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CUSTOM_TOKEN",
                    "The custom token is not a token with a uid claim."));
        }
        FirebaseUser user = new FirebaseUser(uid, false);
        signIn(user);
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        if (currentUser != null) {
            currentUser = null;
            notifyListeners();
        }
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        // This call, like every later notification, runs on the calling thread. Firebase delivers
        // auth state callbacks on the main thread.
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void signIn(FirebaseUser user) {
        currentUser = user;
        notifyListeners();
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            listener.onAuthStateChanged(this);
        }
    }
}
