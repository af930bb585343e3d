package unnamed;

/**
 * Colours, spacing, alignment and background of a node. Sides are indexed top 0, left 1,
 * bottom 2, right 3.
 */
public final class Style {
    private final int[] margin = new int[4];
    private final int[] padding = new int[4];
    private int alignment = 1;
    private int fgColor;
    private int bgColor = 0xFFFFFF;
    private int bgTransparency;
    private Image bgImage;
    private byte backgroundType;

    Style(int padding) {
        setPadding(padding);
    }

    public void setMargin(int side, int value) {
        margin[side] = value;
    }

    public void setMargin(int top, int bottom, int left, int right) {
        margin[0] = top;
        margin[1] = left;
        margin[2] = bottom;
        margin[3] = right;
    }

    public void setPadding(int top, int bottom, int left, int right) {
        padding[0] = top;
        padding[1] = left;
        padding[2] = bottom;
        padding[3] = right;
    }

    public void setPadding(int all) {
        setPadding(all, all, all, all);
    }

    int getMargin(int side) {
        return margin[side];
    }

    int getPadding(int side) {
        return padding[side];
    }

    /**
     * @param alignment 1 left, 3 right, 4 centre
     */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    int getAlignment() {
        return alignment;
    }

    public void setFgColor(int color) {
        fgColor = color;
    }

    public int getFgColor() {
        return fgColor;
    }

    void setBgColor(int color) {
        bgColor = color;
    }

    /**
     * @param transparency 0 for no background up to 255 for an opaque one
     */
    public void setBgTransparency(int transparency) {
        bgTransparency = transparency;
    }

    public void setBgImage(Image image) {
        bgImage = image;
    }

    /**
     * @param type 2 tiles the background image; otherwise it is drawn once, centred
     */
    public void setBackgroundType(byte type) {
        backgroundType = type;
    }

    /**
     * Paints the background within the given rectangle.
     */
    void paintBackground(Event g, int x, int y, int width, int height) {
        g.fillRect(x, y, width, height, bgColor, bgTransparency);
        if (bgImage == null) {
            return;
        }
        int w = bgImage.getWidth();
        int h = bgImage.getHeight();
        if (backgroundType != 2) {
            g.drawImage(bgImage, x + (width - w) / 2, y + (height - h) / 2);
            return;
        }
        for (int ty = y; ty < y + height; ty += h) {
            for (int tx = x; tx < x + width; tx += w) {
                g.drawImage(bgImage, tx, ty);
            }
        }
    }
}
