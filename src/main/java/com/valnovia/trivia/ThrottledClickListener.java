package com.valnovia.trivia;

import unnamed.Context;
import unnamed.LinkHandler;

final class ThrottledClickListener implements LinkHandler {
    private final HeaderForm throttledClickListener;

    ThrottledClickListener(HeaderForm headerForm, GameState gameState) {
        this.throttledClickListener = headerForm;
    }

    public final void actionPerformed(Context context) {
        GameState.stopped = true;
        if (System.currentTimeMillis() - HeaderForm.getOwner(this.throttledClickListener).lastClickTime > 1000) {
            HeaderForm.getOwner(this.throttledClickListener).lastClickTime = System.currentTimeMillis();
            HeaderForm.getOwner(this.throttledClickListener).skipQuestion();
        }
    }
}
