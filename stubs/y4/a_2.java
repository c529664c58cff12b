/* Stands in for a library callback (R8-renamed y4.a): a runs it. */
package y4;

public interface a_2 {
    void a();
}
