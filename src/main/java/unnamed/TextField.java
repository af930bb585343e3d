package unnamed;

/**
 * A framed text field, showing a hint while it is empty.
 */
public class TextField extends FormField implements TextInput {
    private String hint;

    public TextField() {
        getStyle().setMargin(2, 2, 2, 2);
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * @param singleLine true to show the first line only
     */
    public void setSingleLine(boolean singleLine) {
        setGrowByContent(!singleLine);
    }

    void paintContent(Event g) {
        g.fillRect(getX(), getY(), getWidth(), getHeight(), 0xFFFFFF, hasFocus() ? 0 : 255);
        g.setColor(0x808080);
        g.drawRect(getX(), getY(), getWidth() - 1, getHeight() - 1);
        if (getValue().length() == 0 && hint != null) {
            g.drawString(hint, getX() + pad(1), getY() + pad(0));
        } else {
            super.paintContent(g);
        }
    }
}
