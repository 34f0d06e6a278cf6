// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served by any registry here).
// It talks to no server: it signs in any non-empty e-mail/password pair, locally, and answers with
// real play-services-tasks Tasks, already complete.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Local e-mail/password sign-in. The signed-in user is kept for the life of the process.
 */
public class FirebaseAuth {

    private static final Object LOCK = new Object();
    private static FirebaseAuth sInstance;
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /**
     * Get the singleton for this class
     */
    public static FirebaseAuth getInstance() {
        synchronized (LOCK) {
            if (sInstance == null) {
                sInstance = new FirebaseAuth();
            }
        }
        return sInstance;
    }

    /**
     * The signed-in user, or null before a successful sign-in.
     */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * An empty or null e-mail or password gives a failed task (IllegalArgumentException), and the
     * current user is left as it was. Otherwise the user for that e-mail becomes the current user
     * before the task is returned, so listeners already see it through getCurrentUser().
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        // Firebase throws this IllegalArgumentException at once; this stub returns a failed task
        // instead.
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        currentUser = new FirebaseUser(email);
        return Tasks.forResult(new AuthResult());
    }
}
