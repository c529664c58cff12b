/* Stands in for AppCompat's MenuBuilder (R8-renamed k.o); only its type is used. */
package k;

public class o_2 {
}
