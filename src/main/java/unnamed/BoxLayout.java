/*
 * Stacks a page's children along one axis from the page's padded origin: axis 1 lays them in a
 * row, and any other value lays them in a column. The layout and both target-size methods walk the
 * children in the same order with the same measures.
 */
package unnamed;

/**
 * Places children in a row (axis 1) at their widths, or in a column (axis 2) at the page's
 * width.
 */
public final class BoxLayout extends Layout {
    private final int axis;

    public BoxLayout(int axis) {
        this.axis = axis;
    }

    void layout(Page page) {
        int x = page.pad(1);
        int y = page.pad(0);
        for (int i = 0; i < page.getNodeCount(); i++) {
            Node node = page.getNode(i);
            if (axis == 1) {
                int width = outerWidth(node);
                place(node, x, y, width, page.innerHeight());
                x += width;
            } else {
                int height = outerHeight(node, page.innerWidth());
                place(node, x, y, page.innerWidth(), height);
                y += height;
            }
        }
    }

    int getTargetWidth(Page page) {
        int width = 0;
        for (int i = 0; i < page.getNodeCount(); i++) {
            int w = outerWidth(page.getNode(i));
            // A row's width is the sum of its children, so 30 and 40 give 70. A column's width is
            // that of its widest child.
            width = axis == 1 ? width + w : Math.max(width, w);
        }
        return width;
    }

    int getTargetHeight(Page page) {
        int height = 0;
        for (int i = 0; i < page.getNodeCount(); i++) {
            Node node = page.getNode(i);
            // Each child's height is measured at the width it will get in layout.
            int h = outerHeight(node, axis == 1 ? outerWidth(node) : page.innerWidth());
            height = axis == 1 ? Math.max(height, h) : height + h;
        }
        return height;
    }
}
