/* Stands in for App Check's token-refresh failure holder (R8-renamed j6.b): b is the refresher to reschedule. */
package j6;

public class b_2 {
    public final c_2 b;

    public b_2(c_2 refresher) {
        b = refresher;
    }
}
