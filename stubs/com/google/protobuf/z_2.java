/* Stands in for protobuf-lite's GeneratedMessageLite.Builder (R8-renamed): b is the message being
   built, c() is copy-on-write, a() builds. */
package com.google.protobuf;

public class z_2 {
    public Object b;

    public z_2(Object message) {
        this.b = message;
    }

    /**
     * Does nothing here; protobuf-lite copies an already built message first.
     */
    public void c() {
        // Copy-on-write: each builder here builds one message once, so there is no built copy to keep.
    }

    public Object a() {
        return b;
    }
}
