/*
 * Breaks the page's children into rows: a row takes nodes while their outer widths, each capped at
 * the inner width, still fit that width, and the node that would overflow starts the next row.
 * layout places the rows top to bottom, shifts them as a block by valign, and shifts each row by
 * orientation. getTargetHeight repeats the same row breaking to total the row heights, so its loop
 * and layout's loops must break rows identically. Measuring a height through outerHeight also sets
 * the node's width.
 */
package unnamed;

/**
 * Places children left to right in rows that wrap at the page's width. Each row is aligned
 * by the orientation, and the rows together by the vertical alignment (1 top, 3 bottom,
 * 4 centre).
 */
public final class FlowLayout extends Layout {
    private final int orientation;
    private int valign = 1;

    public FlowLayout(int orientation) {
        this.orientation = orientation;
    }

    public void setAlign(int valign) {
        this.valign = valign;
    }

    void layout(Page page) {
        int width = page.innerWidth();
        // The block shift uses the total from getTargetHeight: with valign 4 and 40 pixels of
        // spare height, the rows start 20 pixels below the top padding.
        int y = page.pad(0) + offset(valign, page.innerHeight() - getTargetHeight(page));
        int first = 0;
        while (first < page.getNodeCount()) {
            int last = first;
            int rowWidth = 0;
            int rowHeight = 0;
            while (last < page.getNodeCount()) {
                Node node = page.getNode(last);
                int w = Math.min(outerWidth(node), width);
                // The last > first test keeps at least one node in every row, so first always
                // advances and the outer loop ends.
                if (last > first && rowWidth + w > width) {
                    break;
                }
                rowWidth += w;
                rowHeight = Math.max(rowHeight, outerHeight(node, w));
                last++;
            }
            // With inner width 100 and outer widths 60, 50 and 30, the rows are [60] and [50, 30];
            // centring (4) the second row starts at pad(1) + (100 - 80) / 2 = pad(1) + 10.
            int x = page.pad(1) + offset(orientation, width - rowWidth);
            for (int i = first; i < last; i++) {
                Node node = page.getNode(i);
                int w = Math.min(outerWidth(node), width);
                place(node, x, y, w, rowHeight);
                x += w;
            }
            y += rowHeight;
            first = last;
        }
    }

    private static int offset(int align, int space) {
        // No spare space, or alignment 1, gives no shift; 4 takes half the space, and any other
        // value takes all of it.
        if (space <= 0 || align == 1) {
            return 0;
        }
        return align == 4 ? space / 2 : space;
    }

    int getTargetWidth(Page page) {
        int width = 0;
        for (int i = 0; i < page.getNodeCount(); i++) {
            width += outerWidth(page.getNode(i));
        }
        return width;
    }

    int getTargetHeight(Page page) {
        int width = page.innerWidth();
        int height = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        for (int i = 0; i < page.getNodeCount(); i++) {
            Node node = page.getNode(i);
            int w = Math.min(outerWidth(node), width);
            if (i > 0 && rowWidth + w > width) {
                height += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, outerHeight(node, w));
        }
        return height + rowHeight;
    }
}
