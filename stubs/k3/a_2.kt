// Stand-in: a builder of an unmodifiable map of an expected size.
package k3

import java.util.Collections

class a_2(expectedSize: Int) {
    private val map = LinkedHashMap<String, Boolean>(expectedSize)

    fun e(key: String, value: Boolean) = apply { map[key] = value }

    fun c(): Map<String, Boolean> = Collections.unmodifiableMap(map)
}
