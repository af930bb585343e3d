package unnamed;

import java.util.Vector;

/**
 * The base of everything drawn on a screen. A node's position is relative to its parent page.
 */
public class Node {
    /** Background of the focused node. */
    static final int FOCUS_COLOR = 0xC8DCF8;

    private Bounds bounds = new Bounds();
    private Page page;
    private final Style style;
    String text;
    private boolean focusable;
    private boolean focus;
    private boolean visible = true;
    private boolean enabled = true;
    private boolean expanded;
    private final Vector focusListeners = new Vector();

    public Node() {
        style = new Style(2);
    }

    public int getX() {
        return bounds.getX();
    }

    public void setX(int x) {
        bounds.setX(x);
    }

    public int getY() {
        return bounds.getY();
    }

    public void setY(int y) {
        bounds.setY(y);
    }

    public int getWidth() {
        return bounds.getSize().getWidth();
    }

    public void setWidth(int width) {
        bounds.getSize().setWidth(width);
    }

    public int getHeight() {
        return bounds.getSize().getHeight();
    }

    public void setHeight(int height) {
        bounds.getSize().setHeight(height);
    }

    public void setSize(Size size) {
        bounds = new Bounds(getX(), getY(), size);
    }

    /**
     * @return true when the point, in the parent's frame, lies on this node
     */
    boolean contains(int x, int y) {
        return bounds.contains(x, y);
    }

    /**
     * @return the preferred width, padding included
     */
    public int getTargetWidth() {
        return getContentWidth() + pad(1) + pad(3);
    }

    /**
     * @return the preferred height at the current width, padding included
     */
    public int getTargetHeight() {
        return getContentHeight() + pad(0) + pad(2);
    }

    int getContentWidth() {
        return 0;
    }

    int getContentHeight() {
        return 0;
    }

    final int pad(int side) {
        return getStyle().getPadding(side);
    }

    public int getAbsoluteX() {
        return page == null ? getX() : page.getAbsoluteX() + getX();
    }

    public int getAbsoluteY() {
        return page == null ? getY() : page.getAbsoluteY() - page.scrollY + getY();
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * @return the screen this node is on, or null
     */
    public EventQueue getQueue() {
        Node n = this;
        while (n != null && !(n instanceof EventQueue)) {
            n = n.page;
        }
        return (EventQueue) n;
    }

    public Style getStyle() {
        return style;
    }

    /**
     * Gives this node the look of the named kind of node.
     */
    public void setUIID(String id) {
        if ("TitleArea".equals(id)) {
            style.setBgColor(0x1F3F7F);
            style.setBgTransparency(255);
        } else if ("QuestionBg".equals(id)) {
            style.setBgColor(0xE8EEF8);
            style.setBgTransparency(255);
        } else if ("ListRendererFocus".equals(id)) {
            style.setBgColor(0x6C9BD2);
        } else if ("HTMLLink".equals(id)) {
            style.setFgColor(0x0000CC);
        }
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    public String getText() {
        return text;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    boolean isFocusable() {
        return focusable && visible && enabled;
    }

    /**
     * Marks this node as focused or not and tells its focus listeners of a change.
     */
    public void setFocus(boolean focus) {
        if (this.focus == focus) {
            return;
        }
        this.focus = focus;
        for (int i = 0; i < focusListeners.size(); i++) {
            FocusListener l = (FocusListener) focusListeners.elementAt(i);
            if (focus) {
                l.onFocus(this);
            } else {
                l.onBlur(this);
            }
        }
    }

    public boolean hasFocus() {
        return focus;
    }

    public void addFocusListener(FocusListener listener) {
        focusListeners.addElement(listener);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    boolean isVisible() {
        return visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    boolean isEnabled() {
        return enabled;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Adds an option to the soft keys of this node's screen.
     */
    public void addOption(Option option) {
        EventQueue queue = getQueue();
        if (!queue.options.contains(option)) {
            queue.options.addElement(option);
        }
        repaint();
    }

    /**
     * Makes the option the one the left soft key runs on this node's screen.
     */
    public void setOption(Option option) {
        getQueue().defaultOption = option;
        repaint();
    }

    /**
     * Places the children of a page; a plain node has none.
     */
    public void layout() {
    }

    public void repaint() {
        Display.getInstance().repaint();
    }

    /**
     * Paints this node at its place in the parent's frame.
     */
    public void paint(Event g) {
        if (!visible) {
            return;
        }
        getStyle().paintBackground(g, getX(), getY(), getWidth(), getHeight());
        if (focus && isFocusable()) {
            g.fillRect(getX(), getY(), getWidth(), getHeight(), FOCUS_COLOR, 255);
        }
        paintContent(g);
    }

    void paintContent(Event g) {
    }

    public void handleKeyPress(int keyCode) {
    }

    public void handleKeyRelease(int keyCode) {
    }

    /**
     * Handles a tap at a point in the parent's frame.
     */
    public void handlePointer(int x, int y) {
    }

    /**
     * Called when the screen of this node is shown.
     */
    protected void onActivate() {
    }

    /**
     * Called when the screen of this node is replaced.
     */
    protected void onDeactivate() {
    }
}
