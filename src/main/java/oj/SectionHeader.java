/*
 * A section heading row in an article list, with layout id 1 and the section's name and index.
 */
package oj;

public final class SectionHeader implements ListEntry {
    public final String name;
    public final int index;

    public SectionHeader(String name, int index) {
        this.name = name;
        this.index = index;
    }

    @Override
    public int viewType() {
        return 1;
    }
}
