/*
 * Shows a text wrapped into lines by the shared font, and opens the display's editor on it after
 * FIRE or a tap while it is editable. lines does the wrapping. getContentHeight measures the lines
 * at the current width, or at the preferred width before a width is set. paintContent draws the
 * same lines, either all of them or only the first, as growByContent says.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A text area: its text wraps at its width, and while it is editable FIRE or a tap lets the
 * user change it.
 */
public class FormField extends Node {
    private boolean growByContent = true;
    private boolean editable = true;
    private boolean selectable;
    private boolean centered;

    public FormField() {
        this("");
    }

    public FormField(String text) {
        this.text = text;
        setFocusable(true);
    }

    public String getValue() {
        return text;
    }

    /**
     * @param grow true to show every line of the text, false for its first line only
     */
    public void setGrowByContent(boolean grow) {
        growByContent = grow;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    /**
     * @return the lines of the text wrapped at the given width
     */
    Vector lines(int width) {
        Vector lines = new Vector();
        String rest = text == null ? "" : text;
        // Each pass takes one line. end moves back to the last space before it, or back by one
        // character when there is none, until the prefix fits or one character is left. So every
        // line holds at least one character and the loop always ends. Trimming then drops the
        // spaces at the break.
        while (rest.length() > 0) {
            int end = rest.length();
            while (end > 1 && Event.FONT.stringWidth(rest.substring(0, end)) > width) {
                int space = rest.lastIndexOf(' ', end - 1);
                end = space > 0 ? space : end - 1;
            }
            lines.addElement(rest.substring(0, end));
            rest = rest.substring(end).trim();
        }
        return lines;
    }

    int getContentWidth() {
        return text == null ? 0 : Event.FONT.stringWidth(text);
    }

    int getContentHeight() {
        int width = (getWidth() > 0 ? getWidth() : getTargetWidth()) - pad(1) - pad(3);
        int count = growByContent ? lines(width).size() : 1;
        // An empty text still takes the height of one line.
        return Math.max(count, 1) * Event.FONT.getHeight();
    }

    void paintContent(Event g) {
        int width = getWidth() - pad(1) - pad(3);
        Vector lines = lines(width);
        int count = growByContent ? lines.size() : Math.min(lines.size(), 1);
        g.setColor(getStyle().getFgColor());
        for (int i = 0; i < count; i++) {
            String line = (String) lines.elementAt(i);
            // When centred, each line is shifted by half the width it leaves free in the content
            // box.
            int x = centered ? (width - Event.FONT.stringWidth(line)) / 2 : 0;
            g.drawString(line, getX() + pad(1) + x, getY() + pad(0) + i * Event.FONT.getHeight());
        }
    }

    public void handleKeyPress(int keyCode) {
        if (Display.getInstance().getGameAction(keyCode) == Canvas.FIRE) {
            edit();
        }
    }

    public void handlePointer(int x, int y) {
        edit();
    }

    private void edit() {
        if (editable) {
            Display.getInstance().edit(this);
        }
    }
}
