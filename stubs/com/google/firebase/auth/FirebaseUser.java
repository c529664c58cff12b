/* Stands in for Firebase Auth's FirebaseUser; j() is isAnonymous under its R8 name. */
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract boolean j();

    public abstract String getUid();
}
