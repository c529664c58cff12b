/* Stands in for a library mode enum (R8-renamed i7.u). */
package i7;

public enum u_2 {
    AUTO
}
