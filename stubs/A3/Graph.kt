// Stand-ins: marker interfaces of the dependency graph (no member is called), and the lifecycle object of
// what an activity retains.
package A3

interface a_2

interface h_2

class i_2
