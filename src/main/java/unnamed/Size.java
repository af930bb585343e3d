/*
 * Holds a width and a height; the empty constructor leaves both at zero, and either can be changed
 * later.
 */
package unnamed;

/**
 * The width and height of a node.
 */
public final class Size {
    private int width;
    private int height;

    public Size() {
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Width 4 and height 2 give "width = 4 height = 2".
     */
    public String toString() {
        return "width = " + width + " height = " + height;
    }
}
