/* Stands in for RxJava's Functions.Identity (R8-renamed). */
package mappers;

public enum DefaultMapper implements functions.Mapper {
    INSTANCE;

    @Override
    public Object apply(Object value) {
        return value;
    }
}
