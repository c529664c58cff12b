/* Stands in for Material's navigation item-selected listener (R8-renamed h5.h): the listener the
   navigation bar holds; the app's ConsentListener is the one it is given. */
package h5;

public interface h_2 {
}
