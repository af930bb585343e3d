/*
 * Waits half a second on its own thread, then clears the shared stopped flag and asks the game
 * state to show its question.
 */
package com.valnovia.trivia;

final class ResetFlagThread
    extends Thread
{
    private final GameState owner;

    ResetFlagThread(GameState owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        try {
            sleep(500L);
            GameState.stopped = false;
            this.owner.showQuestion();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
