package unnamed;

/**
 * Interface for components that can be "selected" (e.g. you can select a menu option from a list).
 */
public interface Selectable {
    /**
     * The name of the selectable item
     *
     * @return the text describing the selectable item
     */
    String getLabel();

    /**
     * Sets whether the item is selected
     *
     * @param selected whether the element is selected
     */
    void setSelected(boolean selected);

    /**
     * Indicates whether the item is selected
     *
     * @return true for a selected item, false otherwise
     */
    boolean isSelected();
}
