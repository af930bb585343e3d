package unnamed;

/**
 * The host of a task queue, told how its downloads go.
 */
public interface Listener {
    void setStatus(int status);

    void onDrained();

    void refresh();
}
