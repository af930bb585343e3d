/*
 * Shows a single centered message in the given container. Old content is cleared and animated out
 * first, then the new read-only field is added in the center and animated.
 */
package com.valnovia.trivia;

import unnamed.Context;
import unnamed.FormField;
import unnamed.LinkHandler;
import unnamed.Page;

final class MessageShowListener
    implements LinkHandler
{

    private final Page container;

    private final String message;

    private boolean done;

    private final MainMenu owner;

    MessageShowListener(MainMenu owner, Page container, String message)
    {
        this.owner = owner;
        this.container = container;
        this.message = message;
        this.done = false;
    }

    public final void perform(Context context)
    {
        if (container.size() > 0) {
            container.clear();
            MainMenu.animateMove(this.owner, this.container);
            container.repaint();
        }
        FormField tf = new FormField(message);
        tf.setCentered(true);
        tf.setEnabled(false);
        container.add("Center", tf);
        MainMenu.animateMove(this.owner, this.container);
        container.repaint();
    }
}
