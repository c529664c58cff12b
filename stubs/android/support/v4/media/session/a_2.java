/* Stands in for an R8-merged helper class (R8-renamed android.support.v4.media.session.a): r checks a value is not null. */
package android.support.v4.media.session;

public final class a_2 {
    public static void r(Object value) {
        if (value == null) throw new NullPointerException();
    }
}
