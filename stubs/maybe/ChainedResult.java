/* Stands in for RxJava's MaybeFlatten (R8-renamed): maps the source's one item, if any. */
package maybe;

import java.util.List;

public final class ChainedResult {
    private final operators.Source source;
    private final functions.Mapper mapper;

    public ChainedResult(operators.Source source, functions.Mapper mapper, int kind) {
        this.source = source;
        this.mapper = mapper;
    }

    /** The mapped item, or null when the source has none. */
    public Object get() {
        List<Object> items = source.items();
        // Returns the mapped value; RxJava's MaybeFlatten subscribes to the returned source.
        return items.isEmpty() ? null : mapper.apply(items.get(0));
    }
}
