/* Stands in for a small LRU cache (R8-renamed g.j): b keeps the entries in access order, h stores one and drops
   the least recently used beyond maxSize. kind tells R8-merged users apart; the cache does not use it. */
package g;

import java.util.LinkedHashMap;
import java.util.Map;

public class j_2 {
    public final LinkedHashMap<Object, Object> b;

    public j_2(int maxSize, int kind) {
        b = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
                return size() > maxSize;
            }
        };
    }

    public synchronized Object h(Object key, Object value) {
        return b.put(key, value);
    }
}
