// Stand-ins: marker interfaces of the dependency graph (no member is called).
package B3

interface a_2

interface c_2

interface e_2

interface h_2
