/*
 * Shows a vector of items as a vertical stack of cells that the renderer builds, each laid out at
 * the list's width. The selected index is kept here, and items that are Selectable are also told
 * when they gain or lose the selection. Measuring, painting and tap hit-testing all rebuild cells
 * through cell, so the renderer must be set before any of them. All three see the same cell
 * heights.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A list of items drawn by a cell renderer. UP and DOWN move the selection within the list;
 * FIRE or a tap on an item runs the action listeners.
 */
public class ListView extends Node {
    private final Vector items;
    private int selected;
    private CellRenderer renderer;
    private final Vector listeners = new Vector();

    public ListView(Vector items) {
        this.items = items;
        setFocusable(true);
        // On an empty list select ignores index 0, so selected keeps its initial 0.
        select(0);
    }

    public void setRenderer(CellRenderer renderer) {
        this.renderer = renderer;
    }

    public void addActionListener(LinkHandler listener) {
        listeners.addElement(listener);
    }

    /**
     * Selects an item; an index outside the list is ignored.
     */
    public void select(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        // The item selected so far is cleared before the index moves to the new one.
        if (items.elementAt(selected) instanceof Selectable) {
            ((Selectable) items.elementAt(selected)).setSelected(false);
        }
        selected = index;
        if (items.elementAt(index) instanceof Selectable) {
            ((Selectable) items.elementAt(index)).setSelected(true);
        }
        repaint();
    }

    public int getSelectedIndex() {
        return selected;
    }

    public Selectable getSelection() {
        return (Selectable) items.elementAt(selected);
    }

    /**
     * @return the renderer's cell for an item, laid out at the list's width
     */
    private Node cell(int index) {
        Node cell = renderer.getListCellComponent(this, items.elementAt(index), index, index == selected);
        // Before the list has a width of its own, each cell takes its own preferred width.
        cell.setWidth(getWidth() > 0 ? getWidth() : cell.getTargetWidth());
        cell.setHeight(cell.getTargetHeight());
        cell.layout();
        return cell;
    }

    public int getTargetWidth() {
        int width = 0;
        for (int i = 0; i < items.size(); i++) {
            width = Math.max(width, cell(i).getTargetWidth());
        }
        return width;
    }

    public int getTargetHeight() {
        int height = 0;
        for (int i = 0; i < items.size(); i++) {
            height += cell(i).getHeight();
        }
        return height;
    }

    public void paint(Event g) {
        int y = getY();
        for (int i = 0; i < items.size(); i++) {
            Node cell = cell(i);
            // Cells paint in their own frame, so the origin moves to the cell's top-left corner
            // and back afterward. The focus component is drawn over the selected cell only while
            // the list has focus.
            g.translate(getX(), y);
            cell.paint(g);
            if (i == selected && hasFocus()) {
                Node focus = renderer.getFocusComponent();
                focus.setWidth(cell.getWidth());
                focus.setHeight(cell.getHeight());
                focus.paint(g);
            }
            g.translate(-getX(), -y);
            y += cell.getHeight();
        }
    }

    public void handleKeyPress(int keyCode) {
        int action = Display.getInstance().getGameAction(keyCode);
        if (action == Canvas.UP) {
            // At either end, select ignores the out-of-range index, so the selection stays where
            // it is.
            select(selected - 1);
        } else if (action == Canvas.DOWN) {
            select(selected + 1);
        } else if (action == Canvas.FIRE) {
            fire();
        }
    }

    /**
     * Selects the item under a tap, in the parent's frame, and runs the action listeners.
     */
    public void handlePointer(int x, int y) {
        int top = getY();
        for (int i = 0; i < items.size(); i++) {
            int height = cell(i).getHeight();
            // Rows are walked down from the list's top, adding cell heights, until one holds the
            // tap's y; a tap below the last cell does nothing.
            if (y >= top && y < top + height) {
                select(i);
                fire();
                return;
            }
            top += height;
        }
    }

    private void fire() {
        for (int i = 0; i < listeners.size(); i++) {
            ((LinkHandler) listeners.elementAt(i)).perform(new Context(this, selected));
        }
    }
}
