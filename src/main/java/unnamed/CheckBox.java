package unnamed;

/**
 * An option with a box that FIRE or a tap checks and unchecks. Its text takes the selected
 * style while it has focus and the unselected style otherwise.
 */
public class CheckBox extends Option implements Preferences {
    private final Style selectedStyle = new Style(2);
    private final Style unselectedStyle = new Style(2);
    private final Style pressedStyle = new Style(2);

    public CheckBox(String text) {
        super(text);
    }

    public Style getStyle() {
        return hasFocus() ? selectedStyle : unselectedStyle;
    }

    public Style getSelectedStyle() {
        return selectedStyle;
    }

    public Style getUnselectedStyle() {
        return unselectedStyle;
    }

    public Style getPressedStyle() {
        return pressedStyle;
    }

    /**
     * @return true while the box is checked
     */
    public boolean isAutoLogin() {
        return isSelected();
    }

    void fire(Context context) {
        setSelected(!isSelected());
        super.fire(context);
    }

    private static int box() {
        return Event.FONT.getHeight() - 2;
    }

    int getContentWidth() {
        return box() + 3 + super.getContentWidth();
    }

    int getContentHeight() {
        return Math.max(box(), super.getContentHeight());
    }

    void paintContent(Event g) {
        int x = getX() + pad(1);
        int y = getY() + (getHeight() - box()) / 2;
        g.setColor(getStyle().getFgColor());
        g.drawRect(x, y, box() - 1, box() - 1);
        if (isSelected()) {
            g.drawLine(x + 2, y + box() / 2, x + box() / 2 - 1, y + box() - 3);
            g.drawLine(x + box() / 2 - 1, y + box() - 3, x + box() - 3, y + 2);
        }
        paintLabel(g, x + box() + 3, getY() + pad(0), getWidth() - pad(1) - pad(3) - box() - 3);
    }
}
