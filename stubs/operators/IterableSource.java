/* Stands in for RxJava's FlowableFromIterable (R8-renamed): the given items. */
package operators;

import java.util.ArrayList;
import java.util.List;

public final class IterableSource extends Source {
    private final Iterable<?> source;

    public IterableSource(Iterable<?> source, int kind) {
        this.source = source;
    }

    @Override
    public List<Object> items() {
        List<Object> items = new ArrayList<>();
        source.forEach(items::add);
        return items;
    }
}
