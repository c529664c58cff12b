/* Stands in for Firebase Auth's FirebaseAuth, with the R8-renamed fields the app reads: a the app,
   e the backend that signs in, f the current user, i the tenant id. Anonymous sign-in completes
   locally with a new uid; no server is asked. */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.internal.zzaa;
import com.google.firebase.auth.internal.zzu;

import java.util.UUID;

import i6.b_2;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public final Object a;
    public final Backend e = new Backend();
    public FirebaseUser f;
    public String i;

    FirebaseAuth(Object app) {
        a = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        if (base.AppInitializer.app == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        if (instance == null) instance = new FirebaseAuth(base.AppInitializer.app);
        return instance;
    }

    public static final class Backend {
        /** signInAnonymously: a new anonymous user, handed to the callback, in a completed task */
        public Task zza(Object app, b_2 callback, String tenantId) {
            zzaa user = new zzaa(UUID.randomUUID().toString().replace("-", ""));
            callback.zza(user);
            return Tasks.forResult(new zzu(user));
        }
    }
}
