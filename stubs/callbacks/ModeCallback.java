/* Stands in for an R8-merged lambda class used as a Comparator; it orders items by their natural
   order. */
package callbacks;

import java.util.Comparator;

public final class ModeCallback implements Comparator<Object> {
    public final int kind;

    public ModeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object a, Object b) {
        return ((Comparable<Object>) a).compareTo(b);
    }
}
