package unnamed;

/**
 * Told when a node gains or loses focus.
 */
public interface FocusListener {
    void onFocus(Node component);

    void onBlur(Node component);
}
