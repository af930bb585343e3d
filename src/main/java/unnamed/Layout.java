package unnamed;

/**
 * Places the children of a page within the page's padding. Children keep their margins.
 */
public abstract class Layout {

    abstract void layout(Page page);

    /**
     * @return the width the children want, without the page's padding
     */
    abstract int getTargetWidth(Page page);

    /**
     * @return the height the children want at the page's width, without its padding
     */
    abstract int getTargetHeight(Page page);

    static int outerWidth(Node node) {
        return node.getTargetWidth() + node.getStyle().getMargin(1) + node.getStyle().getMargin(3);
    }

    /**
     * @return the height of a node, margins included, when given the width
     */
    static int outerHeight(Node node, int width) {
        Style s = node.getStyle();
        node.setWidth(width - s.getMargin(1) - s.getMargin(3));
        return node.getTargetHeight() + s.getMargin(0) + s.getMargin(2);
    }

    /**
     * Gives a node the rectangle, in its page's frame, less its margins.
     */
    static void place(Node node, int x, int y, int width, int height) {
        Style s = node.getStyle();
        node.setX(x + s.getMargin(1));
        node.setY(y + s.getMargin(0));
        node.setWidth(width - s.getMargin(1) - s.getMargin(3));
        node.setHeight(height - s.getMargin(0) - s.getMargin(2));
    }
}
