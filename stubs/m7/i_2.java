/* Stands in for a library settings builder (R8-renamed m7.i): flags, counts and ratios set by MessageHandler. */
package m7;

public class i_2 {
    public Boolean i, j, k;
    public Integer c, d, e, f, g, h;
    public Float a, b;
}
