package unnamed;

/**
 * Bounds describes the top left position along with the size.
 */
public final class Bounds {
    /**
     * The x axis coordinate for this object
     */
    private int x;

    /**
     * The y axis coordinate for this object
     */
    private int y;

    /**
     * The dimension for this object
     */
    private Size size;

    /**
     * Default constructor
     */
    public Bounds() {
        size = new Size();
    }

    /**
     * Creates a bounds object with the given position and dimension
     *
     * @param x    The x position
     * @param y    The y position
     * @param size The dimension
     */
    public Bounds(int x, int y, Size size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    /**
     * Creates a bounds object with the given position and a new dimension
     *
     * @param x     the x position for the object
     * @param y     the y position for the object
     * @param width the width
     * @param height the height
     */
    public Bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        size = new Size(width, height);
    }

    /**
     * Creates a bounds object with values copied from the given parameter
     *
     * @param b The source object
     */
    public Bounds(Bounds b) {
        this(b.x, b.y, b.size.getWidth(), b.size.getHeight());
    }

    /**
     * The dimension for this object
     *
     * @return The dimension of the object
     */
    public Size getSize() {
        return size;
    }

    /**
     * The x axis coordinate for this object
     *
     * @return The x axis coordinate for this object
     */
    public int getX() {
        return x;
    }

    /**
     * The y axis coordinate for this object
     *
     * @return The y axis coordinate for this object
     */
    public int getY() {
        return y;
    }

    public String toString() {
        return ("x = " + x + " y = " + y + " size = " + size);
    }

    /**
     * The x axis coordinate for this object
     *
     * @param x the x coordinate
     */
    public void setX(int x) {
        this.x = x;
    }

    /**
     * The y axis coordinate for this object
     *
     * @param y the y coordinate
     */
    public void setY(int y) {
        this.y = y;
    }

    /**
     * Returns true if the given rectangle is contained within this object
     *
     * @param ox the x axis coordinate
     * @param oy the y axis coordinate
     * @param width the width
     * @param height the height
     * @return true if the object is contained within
     */
    public boolean contains(int ox, int oy, int width, int height) {
        if (x <= ox && y <= oy
                && x + size.getWidth() >= ox + width
                && y + size.getHeight() >= oy + height) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true if the given point is contained within this object
     *
     * @param ox the x axis coordinate
     * @param oy the y axis coordinate
     * @return true if the point is contained within
     */
    public boolean contains(int ox, int oy) {
        if (x <= ox && y <= oy && x + size.getWidth() >= ox
                && y + size.getHeight() >= oy) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tests the given rectangle against this object with {@link #intersects}
     *
     * @param ox the x axis coordinate
     * @param oy the y axis coordinate
     * @param width the width
     * @param height the height
     * @return true if the rectangle overlaps this object
     */
    public boolean intersects(int ox, int oy, int width, int height) {
        int w = size.getWidth();
        int h = size.getHeight();
        return intersects(x, y, w, h, ox, oy, width, height);
    }

    /**
     * Tests whether two rectangles overlap. Rectangles with a non-positive width or height never overlap.
     *
     * @param x1a     the x axis position for rectangle1
     * @param y1a     the y axis position for rectangle1
     * @param width1a the width of rectangle1
     * @param height1a the height of rectangle1
     * @param x1b     the x axis position for rectangle2
     * @param y1b     the y axis position for rectangle2
     * @param width1b the width of rectangle2
     * @param height1b the height of rectangle2
     * @return true if the rectangles overlap
     */
    public static boolean intersects(int x1a, int y1a, int width1a, int height1a, int x1b, int y1b, int width1b, int height1b) {
        if (width1b <= 0 || height1b <= 0 || width1a <= 0 || height1a <= 0) {
            return false;
        }
        int x2 = width1b + x1b;
        int y2 = height1b + y1b;
        int x2ct = width1a + x1a;
        int y2ct = height1a + y1a;

        // A rectangle whose far edge ends before the other one starts does not overlap it
        if ((x2 >= x1b && x2 <= x1a) || (y2 >= y1b && y2 <= y1a) ||
                (x2ct >= x1a && x2ct <= x1b) || (y2ct >= y1a && y2ct <= y1b)) {
            return false;
        }
        return true;
    }
}
