/* Stands in for an RxJava Function (R8-renamed h9.c); it is the app's functions.Mapper. */
package h9;

public interface c_2 extends functions.Mapper {
}
