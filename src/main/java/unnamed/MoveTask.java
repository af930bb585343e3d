package unnamed;

/**
 * Resizes a node along a width and a height transition.
 */
final class MoveTask implements Callback {
    private final Node node;
    private final Transition width;
    private final Transition height;

    MoveTask(Node node, Transition width, Transition height) {
        this.node = node;
        this.width = width;
        this.height = height;
    }

    void step() {
        node.setWidth(width.getValue());
        node.setHeight(height.getValue());
        node.repaint();
    }
}
