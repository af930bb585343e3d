package unnamed;

/**
 * A model of values addressed by row and column.
 */
public interface Grid
{
    /**
     * The number of elements in the grid
     * 
     * @return the size of the data backing this grid
     */
    int size();

    /**
     * Indicates the currently focused index in the model
     * 
     * @return the focused index
     */
    int getFocusedIndex();

    /**
     * Returns a label for the given index
     * 
     * @param index the index
     * @return a display friendly representation of the given index
     */
    String getLabel(int index);

    /**
     * Indicates whether this model wraps around its edges.
     * 
     * @return true for a model where one edge is connected to the other
     */
    boolean isWrapping();

    /**
     * Returns the model value of the cell in the given grid
     * 
     * @param row the row index
     * @param column the column index
     * @return object corresponding to the value in the given cell
     */
    Object getCell(int row, int column);

    /**
     * Sets the value of the given cell
     * 
     * @param row the row index
     * @param column the column index
     * @param value the new value for the cell
     */
    void setCell(int row, int column, Object value);

    /**
     * Adds a listener to the model
     * 
     * @param l the listener
     */
    void addListener(GridListener l);

    /**
     * Removes the listener
     * 
     * @param l the listener
     */
    void removeListener(GridListener l);
}
