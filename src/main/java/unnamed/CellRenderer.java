package unnamed;

/**
 * Draws the cells of a list.
 */
public interface CellRenderer {
    Node getListCellComponent(ListView list, Object value, int index, boolean isSelected);

    Node getFocusComponent();
}
