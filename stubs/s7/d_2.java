/* Stands in for a library pair (R8-renamed s7.d): a key a and its value b. */
package s7;

public class d_2 {
    public final String a;
    public final y7.a_2 b;

    public d_2(String key, y7.a_2 value) {
        a = key;
        b = value;
    }
}
