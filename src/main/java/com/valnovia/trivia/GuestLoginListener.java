package com.valnovia.trivia;

import unnamed.Context;
import unnamed.LinkHandler;

final class GuestLoginListener implements LinkHandler {
    private final HeadingPanel guestLoginListener;

    GuestLoginListener(HeadingPanel headingPanel, GameState gameState) {
        this.guestLoginListener = headingPanel;
    }

    public final void perform(Context context) {
        GameState.stopped = false;
        HeadingPanel.getOwner(this.guestLoginListener).awaitingAnswer = true;
        if (GameEvents.questionText.trim().length() < 2) {
            GameEvents.questionNumber = 1;
            GameEvents.finished = true;
            HeadingPanel.getOwner(this.guestLoginListener).gameState.loadQuestion();
        }
        HeadingPanel.getOwner(this.guestLoginListener).parseQuestion();
        HeadingPanel.getOwner(this.guestLoginListener).showQuestion();
    }
}
