/* Stands in for RxJava's Scheduler (R8-renamed); a type only. */
package operators;

public interface SharedSource {
}
