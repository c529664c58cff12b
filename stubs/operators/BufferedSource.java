/* Stands in for RxJava's FlowableFlattenIterable (R8-renamed): each item is an Iterable whose
   elements are passed on in order; the buffer size is a prefetch hint. */
package operators;

import java.util.ArrayList;
import java.util.List;

public final class BufferedSource extends Source {
    private final Source source;

    public BufferedSource(Source source, int bufferSize) {
        // bufferSize is ignored; RxJava prefetches that many.
        this.source = source;
    }

    @Override
    public List<Object> items() {
        List<Object> items = new ArrayList<>();
        for (Object item : source.items()) {
            ((Iterable<?>) item).forEach(items::add);
        }
        return items;
    }
}
