/*
 * Immutable row item for sortable lists: an id, a display color, a name and two extra strings,
 * stored as given.
 */
package taltelin.msugar.helpers.drag;

public class TestCat{
    final public int id;
    final public int color;
    final public String name;
    final public String t1;
    final public String t2;
    public TestCat(int id, int randomColor, String probe, String t1, String t2){
        this.id = id;
        this.color = randomColor;
        this.name = probe;
        this.t1 = t1;
        this.t2 = t2;

    }
}
