// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth is not served by any registry here).
// Its uid and ID token are derived from the e-mail it was signed in with, so they are the same on
// every run.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * A user signed in by the stand-in FirebaseAuth.
 */
public class FirebaseUser {

    private final String uid;

    /**
     * The uid is a name-based UUID (32 hex digits, no dashes) of the lower-cased e-mail, so the
     * same address always gives the same uid and the uid is not the e-mail itself.
     */
    FirebaseUser(String email) {
        this.uid = UUID.nameUUIDFromBytes(email.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
    }

    public String getUid() {
        return uid;
    }

    /**
     * A completed task holding the token "stand-in-token." + uid. forceRefresh makes no
     * difference: the token never expires.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("stand-in-token." + uid));
    }
}
