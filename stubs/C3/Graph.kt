// Stand-in: the graph's module that holds the application context.
package C3

import android.content.Context

class a_2(@JvmField val context: Context)
