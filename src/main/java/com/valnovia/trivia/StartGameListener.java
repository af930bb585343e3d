package com.valnovia.trivia;

import unnamed.Context;
import unnamed.LinkHandler;

final class StartGameListener implements LinkHandler {
    private final HeadingPanel startGameListener;

    StartGameListener(HeadingPanel headingPanel, GameState gameState) {
        this.startGameListener = headingPanel;
    }

    public final void perform(Context context) {
        GameState.stopped = true;
        HeadingPanel.getOwner(this.startGameListener).awaitingAnswer = false;
        if (GameEvents.questionText.trim().length() < 2) {
            GameEvents.questionNumber = 1;
        }
        ValnoviaTrivia.midlet.setCurrentQuestion();
        GameEvents.resetState();
        new MainMenu();
    }
}
