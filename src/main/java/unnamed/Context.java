package unnamed;

/**
 * Instances of this class carry information about the event being processed: its target, an index and a count.
 */
public final class Context {
    /**
     * Stores the target of the event
     */
    private Object target;

    /**
     * Stores the index passed with the event
     */
    private int index = -1;

    private int count = -1;

    /**
     * A flag that indicates the event has already been handled
     */
    private boolean handled;

    /**
     * Creates a context for the given target
     *
     * @param target The target for the context
     */
    public Context(Object target) {
        this.target = target;
    }

    /**
     * Creates a context for the given target and index
     *
     * @param target the target
     * @param index  The index of the current target
     */
    public Context(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    /**
     * Creates a context for the given target, index and count
     *
     * @param target the target component
     * @param index  the index of the target
     * @param count  the count for the event
     */
    public Context(Object target, int index, int count) {
        this.target = target;
        this.index = index;
        this.count = count;
    }

    /**
     * Creates a context for the given task; the node is not stored
     *
     * @param task   the target task
     * @param target the target node
     * @param index  the index of the target
     * @param count  the count for the event
     */
    public Context(Task task, Node target, int index, int count) {
        this.target = task;
        this.index = index;
        this.count = count;
    }

    /**
     * Returns the target for the given event
     *
     * @return the event target
     */
    public Object getTarget() {
        return target;
    }

    /**
     * Returns the index passed with the event
     *
     * @return the index of the target
     */
    public int getIndex() {
        return index;
    }

    /**
     * If the target is a {@link Task} this method returns it
     *
     * @return the command associated with the event, or null
     */
    public Task getTask() {
        if (target instanceof Task) {
            return (Task) target;
        }
        return null;
    }

    /**
     * Marks the current event as handled.
     */
    public void markHandled() {
        handled = true;
    }

    /**
     * Indicates whether the event was marked as handled
     *
     * @return true if the event handling has already been completed
     */
    public boolean isHandled() {
        return handled;
    }

    /**
     * Returns the code passed with the event, stored in the same place as the index
     *
     * @return the code of the event
     */
    public int getCode() {
        return index;
    }

    /**
     * Returns the count passed with the event
     *
     * @return the count for the event
     */
    public int getCount() {
        return count;
    }
}
