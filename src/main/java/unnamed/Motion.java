package unnamed;

/**
 * Moves a node from a source to a target.
 */
public interface Motion {
    void init(Node source, Node target);

    void begin();

    /**
     * @return true while the motion runs
     */
    boolean advance();

    void end();

    void handleEvent(Event event);
}
