/* Stands in for Firebase Auth's sign-in result callback (R8-renamed i6.b): makes the signed-in user
   the current one. */
package i6;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class b_2 {
    private final FirebaseAuth auth;

    public b_2(FirebaseAuth auth) {
        this.auth = auth;
    }

    public void zza(FirebaseUser user) {
        // Only sets the user; Firebase Auth also persists it and notifies listeners.
        auth.f = user;
    }
}
