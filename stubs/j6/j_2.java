/* Stands in for reCAPTCHA's config-fetch exception (R8-renamed j6.j). */
package j6;

public class j_2 extends Exception {
    public j_2(String message) {
        super(message);
    }
}
