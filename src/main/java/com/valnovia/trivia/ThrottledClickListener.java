package com.valnovia.trivia;

import unnamed.Context;
import unnamed.LinkHandler;

final class ThrottledClickListener implements LinkHandler {
    private final HeaderForm throttledClickListener;

    ThrottledClickListener(HeaderForm headerForm, GameState gameState) {
        this.throttledClickListener = headerForm;
    }

    public final void perform(Context context) {
        GameState.stopped = true;
        if (System.currentTimeMillis() - HeaderForm.getOwner(this.throttledClickListener).startTime > 1000) {
            HeaderForm.getOwner(this.throttledClickListener).startTime = System.currentTimeMillis();
            HeaderForm.getOwner(this.throttledClickListener).nextQuestion();
        }
    }
}
