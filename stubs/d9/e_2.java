/* Stands in for RxJava's FlowableEmitter (R8-renamed d9.e): c emits a value downstream. */
package d9;

public interface e_2 {
    void c(String value);
}
