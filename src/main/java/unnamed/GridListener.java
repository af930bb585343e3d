package unnamed;

/**
 * Told about changes of a grid.
 */
public interface GridListener {
}
