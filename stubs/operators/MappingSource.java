/* Stands in for RxJava's map operators (R8-renamed): kind 2 collects all items into one list and
   maps that list (toList), any other kind maps each item. */
package operators;

import java.util.ArrayList;
import java.util.List;

public final class MappingSource extends Source {
    private final Source source;
    private final functions.Mapper mapper;
    private final int kind;

    public MappingSource(Source source, functions.Mapper mapper, int kind) {
        this.source = source;
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    public List<Object> items() {
        List<Object> items = new ArrayList<>();
        if (kind == 2) {
            items.add(mapper.apply(source.items()));
        } else {
            for (Object item : source.items()) {
                items.add(mapper.apply(item));
            }
        }
        return items;
    }
}
