/* Stands in for a library helper (R8-renamed k7.d): a hands a controller's state to its listener. */
package k7;

import java.util.function.Consumer;

public final class d_2 {
    public static void a(c_2 state, Consumer<c_2> listener) {
        listener.accept(state);
    }
}
