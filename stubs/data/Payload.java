/* Stands in for an R8-renamed library value type (the fixed value a mapper returns). */
package data;

public interface Payload {
}
