// Stand-ins: a provider of one object of the graph, a wrapper that makes it create once and then return the
// same object (dagger's DoubleCheck), and the key map of the view models that the graph builds.
package E3

import dagger.internal.DoubleCheck
import dagger.internal.Provider

fun interface c_2 : Provider<Any>

object a_2 {
    @JvmStatic
    fun a(provider: c_2): c_2 = DoubleCheck.provider<Any>(provider).let { once -> c_2 { once.get() } }
}

class b_2(val map: Map<String, Boolean>)
