// Stand-in: a ViewModel whose clearing calls d().
package androidx.lifecycle

open class f0_2 : ViewModel() {
    override fun onCleared() = d()

    open fun d() {}
}
