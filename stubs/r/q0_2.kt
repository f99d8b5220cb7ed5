// Stand-in: a sparse array: i holds the values, j their count, e whether removed slots wait to be packed.
package r

class q0_2(capacity: Int) {
    @JvmField
    var i = arrayOfNulls<Any>(capacity)

    @JvmField
    var j = 0

    @JvmField
    var e = false

    fun g() = j

    fun h(index: Int) = i[index]
}
