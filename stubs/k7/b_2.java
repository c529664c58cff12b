/* Stands in for a library controller (R8-renamed k7.b): its state n and the listener l told of that state. */
package k7;

import java.util.function.Consumer;

public class b_2 {
    public final c_2 n = new c_2();
    public Consumer<c_2> l;
}
