/* Stands in for an R8 switch-map helper (R8-renamed s.h): b gives an enum constant's ordinal. */
package s;

public final class h_2 {
    public static int b(Enum<?> value) {
        return value.ordinal();
    }
}
