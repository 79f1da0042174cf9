/*
 * Holds one sortable entry's id, color, name, t1 and t2 in final fields. The copy constructor
 * duplicates all five fields, and the adapters insert such a copy when moving an entry.
 */
package taltelin.msugar.helpers.sort;

public class TestCat {
    public final int id;
    public final int color;
    public final String name;
    public final String t1;
    public final String t2;

    public TestCat(int id, int color, String name, String t1, String t2) {
        this.id = id;
        this.color = color;
        this.name = name;
        this.t1 = t1;
        this.t2 = t2;
    }

    public TestCat(TestCat cat) {
        this.id = cat.id;
        this.color = cat.color;
        this.name = cat.name;
        this.t1 = cat.t1;
        this.t2 = cat.t2;
    }
}
