/*
 * An immutable page description with its id, name, width and height, the values ReplicaData keeps
 * by page number.
 */
package replica;

public final class PageInfo {
    public final String id;
    public final String name;
    public final int width;
    public final int height;

    public PageInfo(String id, String name, int width, int height) {
        this.id = id;
        this.name = name;
        this.width = width;
        this.height = height;
    }
}
