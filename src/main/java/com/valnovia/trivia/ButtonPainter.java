/*
 * Paints a small marker in a layout cell: a triangle filled with one of two colors, chosen by
 * whether a node is highlighted, then three outline strokes in color 0.
 */
package com.valnovia.trivia;

import unnamed.Bounds;
import unnamed.Event;
import unnamed.Node;
import unnamed.Layouter;

final class ButtonPainter implements Layouter {
    private int offsetX;
    private int offsetY;
    private Node highlighted;

    public final void layout(Event graphics, Bounds bounds) {
        // The offsets are private and not assigned in this class, so they keep their default of
        // zero and the drawing starts at the bounds origin.
        int xc = this.offsetX + bounds.getX();
        int yc = this.offsetY + bounds.getY();
        if (this.highlighted != null) {
            graphics.setColor(5592405);
        } else {
            graphics.setColor(11184810);
        }
        graphics.fillTriangle(xc, yc, xc, yc, xc, yc);
        graphics.setColor(0);
        graphics.drawLine(xc, yc, xc, yc);
        graphics.drawLine(xc, yc, xc, yc);
        graphics.drawLine(xc, yc, xc, yc);
    }
}
