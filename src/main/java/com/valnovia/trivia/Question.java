/*
 * A Browser page that refuses to be dismissed; activation, deactivation and key presses and
 * releases are passed straight to Browser, with no handling of its own.
 */
package com.valnovia.trivia;

import unnamed.Browser;
import unnamed.BrowserHost;

public final class Question extends Browser {

    private ButtonPainter form = null;

    Question(BrowserHost host) {
        super(host);
    }

    protected final void onActivate() {
        super.onActivate();
    }

    protected final void onDeactivate() {
        super.onDeactivate();
    }

    public final boolean isDismissable() {
        return false;
    }

    public final void handleKeyPress(int key) {
        super.handleKeyPress(key);

    }

    public final void handleKeyRelease(int key) {
        super.handleKeyRelease(key);
    }
}
