package com.valnovia.trivia;

final class ResetFlagThread
    extends Thread
{
    private final GameState screen;

    ResetFlagThread(GameState screen)
    {
        this.screen = screen;
    }

    public final void run()
    {
        try {
            sleep(500L);
            GameState.stopped = false;
            this.screen.showQuestion();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
