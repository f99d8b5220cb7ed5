package collections

object ListOps {
    /** The first [n] items of [list]. */
    fun <T> limit(list: List<T>, n: Int): List<T> = list.take(n)
}
