package unnamed;

/**
 * A line of text with an optional icon, aligned within the label by its style.
 */
public class Label extends Node {
    private Image icon;
    private int gap = 2;
    private int textPosition = 3;

    public Label() {
    }

    public Label(String text) {
        this.text = text;
    }

    public Label(Image icon) {
        this.icon = icon;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
        repaint();
    }

    /**
     * @return the icon drawn now
     */
    Image currentIcon() {
        return icon;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    /**
     * @param position 3 puts the text right of the icon, 1 left of it
     */
    public void setTextPosition(int position) {
        textPosition = position;
    }

    private int textWidth() {
        return text == null || text.length() == 0 ? 0 : Event.FONT.stringWidth(text);
    }

    private int labelWidth() {
        Image i = currentIcon();
        int width = textWidth();
        return i == null ? width : i.getWidth() + (width > 0 ? gap + width : 0);
    }

    int getContentWidth() {
        return labelWidth();
    }

    int getContentHeight() {
        Image i = currentIcon();
        return Math.max(i == null ? 0 : i.getHeight(), textWidth() > 0 ? Event.FONT.getHeight() : 0);
    }

    void paintContent(Event g) {
        paintLabel(g, getX() + pad(1), getY() + pad(0), getWidth() - pad(1) - pad(3));
    }

    /**
     * Paints the icon and the text in a box of the given width from the given corner.
     */
    final void paintLabel(Event g, int x, int y, int width) {
        int space = width - labelWidth();
        int align = getStyle().getAlignment();
        if (space > 0 && align != 1) {
            x += align == 4 ? space / 2 : space;
        }
        int height = getHeight() - pad(0) - pad(2);
        Image i = currentIcon();
        int textX = x;
        if (i != null) {
            int iconX = x;
            if (textPosition == 1 && textWidth() > 0) {
                iconX += textWidth() + gap;
            } else {
                textX += i.getWidth() + gap;
            }
            g.drawImage(i, iconX, y + (height - i.getHeight()) / 2);
        }
        if (textWidth() > 0) {
            g.setColor(getStyle().getFgColor());
            g.drawString(text, textX, y + (height - Event.FONT.getHeight()) / 2);
        }
    }
}
