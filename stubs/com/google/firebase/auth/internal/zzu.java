/* Stands in for Firebase Auth's AuthResult (R8 name zzu): the signed-in user. */
package com.google.firebase.auth.internal;

public class zzu {
    private final zzaa user;

    public zzu(zzaa user) {
        this.user = user;
    }

    public zzaa getUser() {
        return user;
    }
}
