package unnamed;

/**
 * Marks an object that takes part in a screen's animation register or attaches to a browser.
 */
public interface Callback {
}
