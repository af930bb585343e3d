/*
 * Advances to the next question on a separate thread by incrementing the shared question number
 * and loading that question. If loading throws, it starts again from question 1.
 */
package com.valnovia.trivia;

final class StartupThread extends Thread {
    private final GameState owner;

    StartupThread(GameState gameState) {
        this.owner = gameState;
    }

    public final void run() {
        try {
            GameEvents.questionNumber++;
            this.owner.gameState.loadQuestion();
        } catch (Exception e) {
            GameEvents.questionNumber = 1;
            // This retry is outside the try, so a second failure ends the thread.
            this.owner.gameState.loadQuestion();
        }
    }
}
