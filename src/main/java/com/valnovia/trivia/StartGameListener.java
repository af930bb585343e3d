package com.valnovia.trivia;

import unnamed.Context;
import unnamed.LinkHandler;

final class StartGameListener implements LinkHandler {
    private final HeadingPanel startGameListener;

    StartGameListener(HeadingPanel headingPanel, GameState gameState) {
        this.startGameListener = headingPanel;
    }

    public final void actionPerformed(Context context) {
        GameState.stopped = true;
        HeadingPanel.getOwner(this.startGameListener).enabled = false;
        if (GameEvents.playerName.trim().length() < 2) {
            GameEvents.retryCount = 1;
        }
        ValnoviaTrivia.midlet.setCurrentQuestion();
        GameEvents.startGame();
        new MainMenu();
    }
}
