/* Stands in for an R8-merged lambda class handed to the transport as its schedule callback. */
package com.applovin.exoplayer2.m;

public final class t {
    public final int kind;

    public t(int kind) {
        this.kind = kind;
    }
}
