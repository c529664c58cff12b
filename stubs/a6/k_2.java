/* Stands in for Firebase's network exception (R8-renamed a6.k): a request failed for want of a network. */
package a6;

public class k_2 extends Exception {
    public k_2(String message) {
        super(message);
    }
}
