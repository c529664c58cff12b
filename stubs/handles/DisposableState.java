/* Stands in for RxJava's DisposableHelper (R8-renamed): the shared "disposed" marker. */
package handles;

public enum DisposableState implements disposables.DisposableHandle {
    DISPOSED;

    @Override
    public void dispose() {
    }
}
