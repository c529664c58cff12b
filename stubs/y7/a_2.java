/* Stands in for a library value type (R8-renamed y7.a), the value of an s7.d_2 pair. */
package y7;

public class a_2 {
}
