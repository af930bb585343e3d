/*
 * Splits the page's inner width into equal column cells, separated by a gap shared by every grid.
 * Every cell is as tall as the tallest child measured at the cell width. Children fill cells left
 * to right, then downward, and the row count is the larger of the given rows and the rows the
 * children need.
 */
package unnamed;

/**
 * Places children in cells of equal size, row by row. The grid grows rows when it has more
 * children than cells.
 */
public final class GridLayout extends Layout {
    private static int defaultGap;

    private final int rows;
    private final int columns;

    public GridLayout(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    /**
     * Sets the space between cells of every grid.
     */
    public static void setDefaultGap(int gap) {
        defaultGap = gap;
    }

    private int rowCount(Page page) {
        // Ceiling division: 7 children in 3 columns need (7 + 2) / 3 = 3 rows.
        return Math.max(rows, (page.getNodeCount() + columns - 1) / columns);
    }

    private int cellWidth(Page page) {
        // With inner width 100, 3 columns and a gap of 5, each cell is (100 - 10) / 3 = 30 wide.
        return (page.innerWidth() - (columns - 1) * defaultGap) / columns;
    }

    private int cellHeight(Page page) {
        int height = 0;
        for (int i = 0; i < page.getNodeCount(); i++) {
            // outerHeight sets each child's width as it measures; in layout, place then sets the
            // final bounds.
            height = Math.max(height, outerHeight(page.getNode(i), cellWidth(page)));
        }
        return height;
    }

    void layout(Page page) {
        int width = cellWidth(page);
        int height = cellHeight(page);
        for (int i = 0; i < page.getNodeCount(); i++) {
            place(page.getNode(i), page.pad(1) + i % columns * (width + defaultGap),
                    page.pad(0) + i / columns * (height + defaultGap), width, height);
        }
    }

    int getTargetWidth(Page page) {
        int width = 0;
        for (int i = 0; i < page.getNodeCount(); i++) {
            width = Math.max(width, outerWidth(page.getNode(i)));
        }
        return columns * width + (columns - 1) * defaultGap;
    }

    int getTargetHeight(Page page) {
        int count = rowCount(page);
        return count * cellHeight(page) + (count - 1) * defaultGap;
    }
}
