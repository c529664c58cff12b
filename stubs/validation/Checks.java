/* Stands in for RxJava's ObjectHelper (R8-renamed). */
package validation;

public final class Checks {
    public static int verifyPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }
}
