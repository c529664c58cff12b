/* Stands in for RxJava's Flowable buffer-size default (R8-renamed). */
package reactive;

public final class StreamDefaults {
    public static final int BUFFER_SIZE = 128;
}
