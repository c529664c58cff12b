/* Stands in for the builder interface of m7.i_2 (R8-renamed m7.k); it declares nothing MessageHandler overrides. */
package m7;

public interface k_2 {
}
