/*
 * Handles skip clicks. Each click sets the shared stop flag, but the game advances only when more
 * than 1000 ms have passed since the owner's startTime.
 */
package com.valnovia.trivia;

import unnamed.Context;
import unnamed.LinkHandler;

final class ThrottledClickListener implements LinkHandler {
    private final HeaderForm form;

    ThrottledClickListener(HeaderForm headerForm, GameState gameState) {
        this.form = headerForm;
    }

    public final void perform(Context context) {
        GameState.stopped = true;
        // A click 600 ms after startTime only stops the countdown. A click at 1200 ms also resets
        // startTime and moves to the next question.
        if (System.currentTimeMillis() - HeaderForm.getOwner(this.form).startTime > 1000) {
            HeaderForm.getOwner(this.form).startTime = System.currentTimeMillis();
            HeaderForm.getOwner(this.form).nextQuestion();
        }
    }
}
