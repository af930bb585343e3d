package unnamed;

/**
 * Handles an action: a button press, a list choice or a soft-key command.
 */
public interface LinkHandler {
    void perform(Context context);
}
