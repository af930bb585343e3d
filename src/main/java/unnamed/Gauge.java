/*
 * Draws a fixed 6-pixel bar: a filled part in proportion to progress, under an outline spanning
 * the full inner width.
 */
package unnamed;

/**
 * A bar showing a progress from 0 to 100.
 */
public class Gauge extends Node {
    private int progress;

    public void setProgress(int progress) {
        this.progress = progress;
        repaint();
    }

    int getContentHeight() {
        return 6;
    }

    void paintContent(Event g) {
        int x = getX() + pad(1);
        int y = getY() + pad(0);
        int width = getWidth() - pad(1) - pad(3);
        // Negative progress fills nothing; with an inner width of 80, progress 25 fills 20 pixels.
        g.fillRect(x, y, width * Math.max(progress, 0) / 100, 6, 0x2E8B57, 255);
        g.setColor(0x404040);
        g.drawRect(x, y, width - 1, 5);
    }
}
