package com.valnovia.trivia;

final class StartupThread extends Thread {
    private final GameState owner;

    StartupThread(GameState gameState) {
        this.owner = gameState;
    }

    public final void run() {
        try {
            GameEvents.retryCount++;
            this.owner.display.refresh();
        } catch (Exception e) {
            GameEvents.retryCount = 1;
            this.owner.display.refresh();
        }
    }
}
