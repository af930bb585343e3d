package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The drawing surface handed to nodes while they paint, wrapping the phone's graphics.
 */
public final class Event {
    /** The font every node draws its text with. */
    static final Font FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    private final Graphics g;

    Event(Graphics g) {
        this.g = g;
        g.setFont(FONT);
    }

    public void setColor(int color) {
        g.setColor(color);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
        g.fillTriangle(x1, y1, x2, y2, x3, y3);
    }

    public void drawRect(int x, int y, int width, int height) {
        g.drawRect(x, y, width, height);
    }

    /**
     * Fills a rectangle with a colour of the given opacity, 0 leaving it as it is and 255
     * covering it.
     */
    public void fillRect(int x, int y, int width, int height, int color, int alpha) {
        if (alpha >= 255) {
            g.setColor(color);
            g.fillRect(x, y, width, height);
        } else if (alpha > 0 && width > 0 && height > 0) {
            int[] pixels = new int[width * height];
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = (alpha << 24) | (color & 0xFFFFFF);
            }
            g.drawImage(javax.microedition.lcdui.Image.createRGBImage(pixels, width, height, true), x, y,
                    Graphics.TOP | Graphics.LEFT);
        }
    }

    public void drawString(String text, int x, int y) {
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawImage(Image image, int x, int y) {
        g.drawImage(image.image, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void translate(int x, int y) {
        g.translate(x, y);
    }

    /**
     * Narrows the drawing area to the given rectangle and returns the one it replaces, for
     * {@link #setClip(int[])}.
     */
    int[] clip(int x, int y, int width, int height) {
        int[] old = new int[]{g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight()};
        g.clipRect(x, y, width, height);
        return old;
    }

    void setClip(int[] clip) {
        g.setClip(clip[0], clip[1], clip[2], clip[3]);
    }
}
