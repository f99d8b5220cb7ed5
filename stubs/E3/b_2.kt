// Stand-in: the key map of the view models that the graph builds.
package E3

class b_2(val map: Map<String, Boolean>)
