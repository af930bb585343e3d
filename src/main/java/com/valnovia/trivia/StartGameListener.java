/*
 * Leaves the current game for the main menu. It sets the shared stop flag and clears
 * awaiting-answer. If the question text is under two characters, it resets to question 1. It then
 * records the current question, resets game events and opens the menu.
 */
package com.valnovia.trivia;

import unnamed.Context;
import unnamed.LinkHandler;

final class StartGameListener implements LinkHandler {
    private final HeadingPanel panel;

    StartGameListener(HeadingPanel headingPanel, GameState gameState) {
        this.panel = headingPanel;
    }

    public final void perform(Context context) {
        // Setting stopped ends any CountdownThread loop without a timeout call.
        GameState.stopped = true;
        HeadingPanel.getOwner(this.panel).awaitingAnswer = false;
        if (GameEvents.questionText.trim().length() < 2) {
            GameEvents.questionNumber = 1;
        }
        ValnoviaTrivia.midlet.setCurrentQuestion();
        GameEvents.resetState();
        new MainMenu();
    }
}
