// Stand-in: a builder of an unmodifiable map of an expected size.
package k3;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class a_2 {
    private final LinkedHashMap<String, Boolean> map;

    public a_2(int expectedSize) {
        map = new LinkedHashMap<>(expectedSize);
    }

    public a_2 e(String key, Boolean value) {
        map.put(key, value);
        return this;
    }

    public Map<String, Boolean> c() {
        return Collections.unmodifiableMap(map);
    }
}
