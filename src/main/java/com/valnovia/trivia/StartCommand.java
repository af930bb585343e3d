/*
 * A start command that moves to the next question once the quiz status is set, and otherwise
 * starts a CounterThread that is given this command.
 */
package com.valnovia.trivia;

import unnamed.Context;
import unnamed.Image;
import unnamed.Task;

final class StartCommand
    extends Task
{
    private final GameState owner;

    StartCommand(GameState owner,
        String name,
        Image icon)
    {
        super(name, icon);
        this.owner = owner;
    }

    public final void perform(Context context)
    {
        if (GameEvents.quizStatus != -1) {
            owner.nextQuestion();
        } else {
            CounterThread counterthread = new CounterThread(this);
            counterthread.start();
        }
    }

    /**
     * Gives code that holds only the command a way to reach its game state.
     */
    static GameState getOwner(StartCommand command)
    {
        return command.owner;
    }

}
