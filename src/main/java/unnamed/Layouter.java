package unnamed;

/**
 * Lays out a target within given bounds.
 */
public interface Layouter {
    /**
     * Lays out the given target within the given bounds.
     *
     * @param target the target being laid out
     * @param size the bounds to lay out in
     */
    void layout(Event target, Bounds size);
}
