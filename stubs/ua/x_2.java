/* Stands in for an R8-merged helper (R8-renamed ua.x): n checks a value is not null. */
package ua;

public final class x_2 {
    public static void n(Object value) {
        if (value == null) throw new NullPointerException();
    }
}
