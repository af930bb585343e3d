/*
 * Lays out a page's children by their constraints. The north and south rows take the full inner
 * width, and west, centre and east share the band between them. Each pass maps constraints to
 * places through nodes and then measures. The target-size methods use the same measures as layout.
 */
package unnamed;

/**
 * Places children by the constraints "North" and "South" across the top and bottom, "West"
 * and "East" at the sides between them, and "Center" in the rest.
 */
public final class BorderLayout extends Layout {
    private static final String[] PLACES = new String[]{"North", "South", "West", "East", "Center"};

    /**
     * @return the children in the order of PLACES; missing places are null
     */
    private static Node[] nodes(Page page) {
        // A child whose constraint names no place is left out. When two children share a place,
        // the later one wins.
        Node[] nodes = new Node[5];
        for (int i = 0; i < page.getNodeCount(); i++) {
            Node node = page.getNode(i);
            for (int k = 0; k < 5; k++) {
                if (PLACES[k].equals(page.getConstraint(node))) {
                    nodes[k] = node;
                }
            }
        }
        return nodes;
    }

    private static int width(Node node) {
        return node == null ? 0 : outerWidth(node);
    }

    private static int height(Node node, int width) {
        return node == null ? 0 : outerHeight(node, width);
    }

    void layout(Page page) {
        Node[] n = nodes(page);
        int x = page.pad(1);
        int y = page.pad(0);
        int width = page.innerWidth();
        int north = height(n[0], width);
        int south = height(n[1], width);
        // For example, an inner height of 80 with north 20 and south 10 leaves a middle of 50. If
        // north and south together exceed the inner height, middle goes negative.
        int middle = page.innerHeight() - north - south;
        int west = width(n[2]);
        int east = width(n[3]);
        if (n[0] != null) {
            place(n[0], x, y, width, north);
        }
        if (n[1] != null) {
            place(n[1], x, y + north + middle, width, south);
        }
        if (n[2] != null) {
            place(n[2], x, y + north, west, middle);
        }
        if (n[3] != null) {
            place(n[3], x + width - east, y + north, east, middle);
        }
        if (n[4] != null) {
            // The centre spans what the sides leave. An inner width of 100 with west 15 and east
            // 25 puts it at x+15 and 60 wide, and puts east at x+75.
            place(n[4], x + west, y + north, width - west - east, middle);
        }
    }

    int getTargetWidth(Page page) {
        Node[] n = nodes(page);
        return Math.max(Math.max(width(n[0]), width(n[1])), width(n[2]) + width(n[4]) + width(n[3]));
    }

    int getTargetHeight(Page page) {
        Node[] n = nodes(page);
        int width = page.innerWidth();
        // The centre's height is measured at the width layout gives it. The middle band is the
        // tallest of west, centre and east.
        int center = width - width(n[2]) - width(n[3]);
        int middle = Math.max(Math.max(height(n[2], width(n[2])), height(n[3], width(n[3]))), height(n[4], center));
        return height(n[0], width) + height(n[1], width) + middle;
    }
}
