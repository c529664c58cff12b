/* Stands in for RxJava's Disposable (R8-renamed). */
package disposables;

public interface DisposableHandle {
    /**
     * RxJava's Disposable also has isDisposed, which is left out here.
     */
    void dispose();
}
