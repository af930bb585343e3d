/*
 * Resumes play when its action fires. It clears the shared stop flag and marks the owner as
 * awaiting an answer. If the question text is shorter than two characters after trimming, it marks
 * the game finished and reloads from question 1. It then parses and shows the question.
 */
package com.valnovia.trivia;

import unnamed.Context;
import unnamed.LinkHandler;

final class GuestLoginListener implements LinkHandler {
    private final HeadingPanel panel;

    GuestLoginListener(HeadingPanel headingPanel, GameState gameState) {
        this.panel = headingPanel;
    }

    public final void perform(Context context) {
        GameState.stopped = false;
        HeadingPanel.getOwner(this.panel).awaitingAnswer = true;
        if (GameEvents.questionText.trim().length() < 2) {
            GameEvents.questionNumber = 1;
            GameEvents.finished = true;
            HeadingPanel.getOwner(this.panel).gameState.loadQuestion();
        }
        HeadingPanel.getOwner(this.panel).parseQuestion();
        HeadingPanel.getOwner(this.panel).showQuestion();
    }
}
