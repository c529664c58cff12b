/* Stands in for an R8-merged helper (R8-renamed j0.c): o gives an enum constant's name. */
package j0;

public final class c_2 {
    public static String o(Enum<?> value) {
        return value.name();
    }
}
