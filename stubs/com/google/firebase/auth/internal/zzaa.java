/* Stands in for Firebase Auth's internal user (R8 name zzaa): an anonymous user with its uid; p is
   its "new user" flag. */
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

public class zzaa extends FirebaseUser {
    private final String uid;
    public boolean p = true;

    public zzaa(String uid) {
        this.uid = uid;
    }

    @Override
    public boolean j() {
        return true;
    }

    @Override
    public String getUid() {
        return uid;
    }
}
