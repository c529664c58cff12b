/* Stands in for protobuf-lite's ProtobufList (R8-renamed): a repeated field's items. */
package com.google.protobuf;

import java.util.ArrayList;
import java.util.Collection;

public class g0_2 extends ArrayList<Object> {
    public g0_2(Collection<?> items) {
        super(items);
    }
}
