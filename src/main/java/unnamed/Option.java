package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A button: FIRE or a tap runs its action listeners.
 */
public class Option extends Label {
    private Image rolloverIcon;
    private boolean selected;
    private boolean expandable = true;
    private boolean hasChildren = true;
    private final Vector listeners = new Vector();

    public Option(String text) {
        super(text);
        setFocusable(true);
    }

    public Option(Image icon) {
        super(icon);
        setFocusable(true);
    }

    /**
     * Sets the icon shown while the button has focus.
     */
    public void setRolloverIcon(Image icon) {
        rolloverIcon = icon;
    }

    Image currentIcon() {
        return hasFocus() && rolloverIcon != null ? rolloverIcon : super.currentIcon();
    }

    public void addActionListener(LinkHandler listener) {
        listeners.addElement(listener);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        repaint();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    /**
     * Runs the action listeners.
     */
    void fire(Context context) {
        for (int i = 0; i < listeners.size(); i++) {
            ((LinkHandler) listeners.elementAt(i)).perform(context);
        }
    }

    public void handleKeyPress(int keyCode) {
        if (Display.getInstance().getGameAction(keyCode) == Canvas.FIRE) {
            fire(new Context(this));
        }
    }

    /**
     * Runs the action listeners with the tap's screen position as the context's index and
     * count.
     */
    public void handlePointer(int x, int y) {
        Page page = getPage();
        fire(new Context(this, page.getAbsoluteX() + x, page.getAbsoluteY() - page.scrollY + y));
    }
}
