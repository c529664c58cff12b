/* Stands in for RxJava's Flowable (R8-renamed), reduced to a finite list: items() runs the chain. */
package operators;

import java.util.List;

public abstract class Source {
    public abstract List<Object> items();

    public Source compose(functions.Mapper mapper) {
        // Maps each item; RxJava's compose applies it to the whole Flowable.
        return new MappingSource(this, mapper, 0);
    }
}
