/* Stands in for RxJava's MaybeObserver (R8-renamed). */
package reactive;

public interface ResultObserver {
    void onSuccess(Object value);

    void onError(Throwable error);

    void onComplete();
}
