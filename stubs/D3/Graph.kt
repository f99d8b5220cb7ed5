// Stand-in: a marker interface of the dependency graph (no member is called).
package D3

interface a_2
