// Stand-in: a sparse array: i holds the values, j their count, e whether removed slots wait to be packed.
package r;

public final class q0_2 {
    public Object[] i;
    public int j;
    public boolean e;

    public q0_2(int capacity) {
        i = new Object[capacity];
    }

    public int g() {
        return j;
    }

    public Object h(int index) {
        return i[index];
    }
}
