package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A node holding other nodes, placed by its layout. A page that scrolls vertically shows the
 * part of its children from scrollY down.
 */
public class Page extends Node {
    private static boolean busy;

    private final Vector children = new Vector();
    private final Hashtable constraints = new Hashtable();
    private Layout layout;
    private boolean scrollableY;
    int scrollY;
    private Vector animations;

    public Page() {
        this(new FlowLayout(1));
    }

    public Page(Layout layout) {
        this.layout = layout;
        getStyle().setPadding(0);
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void addComponent(Node node) {
        add(null, node);
    }

    /**
     * Adds a node with a constraint of the layout, such as "Center" for a BorderLayout.
     */
    public void add(Object constraint, Node node) {
        children.addElement(node);
        if (constraint != null) {
            constraints.put(node, constraint);
        }
        node.setPage(this);
    }

    Object getConstraint(Node node) {
        return constraints.get(node);
    }

    public void clear() {
        children.removeAllElements();
        constraints.clear();
        scrollY = 0;
    }

    public int size() {
        return getNodeCount();
    }

    public int getNodeCount() {
        return children.size();
    }

    public Node getNode(int index) {
        return (Node) children.elementAt(index);
    }

    /**
     * @return the child at a point of this page's frame, the last added on top, or null
     */
    public Node childAt(int x, int y) {
        for (int i = getNodeCount() - 1; i >= 0; i--) {
            Node node = getNode(i);
            if (node.contains(x, y)) {
                return node;
            }
        }
        return null;
    }

    public void setScrollableY(boolean scrollableY) {
        this.scrollableY = scrollableY;
    }

    public int getTargetWidth() {
        return layout.getTargetWidth(this) + pad(1) + pad(3);
    }

    public int getTargetHeight() {
        return layout.getTargetHeight(this) + pad(0) + pad(2);
    }

    /**
     * @return the width the children share
     */
    final int innerWidth() {
        return (getWidth() > 0 ? getWidth() : getTargetWidth()) - pad(1) - pad(3);
    }

    final int innerHeight() {
        return getHeight() - pad(0) - pad(2);
    }

    public void layout() {
        layout.layout(this);
        for (int i = 0; i < getNodeCount(); i++) {
            getNode(i).layout();
        }
        scrollTo(scrollY);
    }

    /**
     * Scrolls to the given offset, kept within the children's extent.
     */
    final void scrollTo(int y) {
        scrollY = scrollableY ? Math.max(0, Math.min(y, getTargetHeight() - getHeight())) : 0;
    }

    /**
     * Scrolls the least that brings a node inside this page into view.
     */
    final void scrollToVisible(Node node) {
        int y = node.getAbsoluteY() - getAbsoluteY() + scrollY;
        if (y + node.getHeight() > scrollY + getHeight()) {
            scrollTo(y + node.getHeight() - getHeight());
        }
        if (y < scrollY) {
            scrollTo(y);
        }
    }

    void paintContent(Event g) {
        int[] clip = g.clip(getX(), getY(), getWidth(), getHeight());
        g.translate(getX(), getY() - scrollY);
        for (int i = 0; i < getNodeCount(); i++) {
            getNode(i).paint(g);
        }
        g.translate(-getX(), scrollY - getY());
        g.setClip(clip);
    }

    /**
     * Hands a tap to the child under it, focusing that child if it takes focus.
     */
    public void handlePointer(int x, int y) {
        x -= getX();
        y += scrollY - getY();
        Node node = childAt(x, y);
        if (node == null || !node.isVisible() || !node.isEnabled()) {
            return;
        }
        if (node.isFocusable() && !(node instanceof Page)) {
            getQueue().setFocused(node);
        }
        node.handlePointer(x, y);
    }

    protected void onActivate() {
        for (int i = 0; i < getNodeCount(); i++) {
            getNode(i).onActivate();
        }
    }

    protected void onDeactivate() {
        for (int i = 0; i < getNodeCount(); i++) {
            getNode(i).onDeactivate();
        }
    }

    public static Vector getAnimations(Page page) {
        return page.animations;
    }

    public static void setAnimations(Page page, Vector animations) {
        page.animations = animations;
    }

    /**
     * Marks that the shown screen must be laid out again before it is next painted.
     */
    public static void setBusy(boolean busy) {
        Page.busy = busy;
    }

    static boolean isBusy() {
        return busy;
    }

    /**
     * Ends a moving animation: the source takes the place of the target, and unless more
     * animations follow, the page is laid out again.
     */
    public void finishAnimation(Node source, Node target, boolean pending) {
        int index = children.indexOf(target);
        if (index >= 0) {
            children.setElementAt(source, index);
            source.setPage(this);
        }
        if (!pending) {
            layout();
        }
        repaint();
    }

    /**
     * Lays out this page's screen again and moves the children of this page from their old
     * places to their new ones over the given time, returning when they have arrived.
     */
    public void animateLayout(int duration) {
        int count = getNodeCount();
        int[][] from = new int[4][count];
        for (int i = 0; i < count; i++) {
            Node node = getNode(i);
            from[0][i] = node.getX();
            from[1][i] = node.getY();
            from[2][i] = node.getWidth();
            from[3][i] = node.getHeight();
        }
        EventQueue queue = getQueue();
        queue.layout();
        Transition[][] matrix = new Transition[4][count];
        for (int i = 0; i < count; i++) {
            Node node = getNode(i);
            int[] to = new int[]{node.getX(), node.getY(), node.getWidth(), node.getHeight()};
            for (int k = 0; k < 4; k++) {
                matrix[k][i] = Transition.createLinear(from[k][i], to[k], duration);
                matrix[k][i].start();
            }
        }
        AnimationTask task = new AnimationTask(this, duration, matrix);
        queue.enqueue(task);
        queue.start();
        task.run();
    }
}
