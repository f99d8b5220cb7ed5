// Stand-in: the key map of the view models that the graph builds.
package E3;

import java.util.Map;

public final class b_2 {
    public final Map<String, Boolean> map;

    public b_2(Map<String, Boolean> map) {
        this.map = map;
    }
}
