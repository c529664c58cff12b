/* Stands in for RxJava's Function interface (R8-renamed): maps one value to another. */
package functions;

public interface Mapper {
    Object apply(Object value);
}
