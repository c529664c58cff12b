/* Stands in for RxJava's FlowableElementAtMaybe at index 0 (firstElement, R8-renamed): the first
   item, or none. */
package operators;

import java.util.List;

public final class WrappingSource extends Source {
    private final Source source;

    public WrappingSource(Source source) {
        this.source = source;
    }

    @Override
    public List<Object> items() {
        List<Object> items = source.items();
        return items.isEmpty() ? items : List.of(items.get(0));
    }
}
