// Stand-in for com.google.firebase.auth.GetTokenResult (firebase-auth is not served by any registry here).
package com.google.firebase.auth;

/**
 * Holds the ID token of a FirebaseUser.
 */
public class GetTokenResult {

    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
