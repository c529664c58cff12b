/* Stands in for a library mode holder (R8-renamed n1.b): e sets its mode. */
package n1;

public interface b_2 {
    void e(i7.u_2 mode);
}
