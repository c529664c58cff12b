/* Stands in for RxJava's MaybeEmitter (R8-renamed); a type only. */
package reactive;

public interface ResultEmitter {
}
