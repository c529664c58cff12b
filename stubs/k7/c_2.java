/* Stands in for a library controller's state (R8-renamed k7.c): its two parts p and q (q a mode holder). */
package k7;

public class c_2 {
    public Object p;
    public Object q;
}
