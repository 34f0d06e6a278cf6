// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth is not served by any registry here).
// The app uses it only as the result type of a sign-in task; the user is read from
// FirebaseAuth.getCurrentUser().
package com.google.firebase.auth;

/**
 * Result of a successful sign-in.
 */
public class AuthResult {

    /**
     * Firebase's AuthResult is an interface with getUser(); this stub is a class without it.
     */
    AuthResult() {
    }
}
