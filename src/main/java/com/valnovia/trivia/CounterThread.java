package com.valnovia.trivia;

/**
 * Shows the final statistics after the time-out popup of the round's last question.
 */
final class CounterThread extends Thread {
    private final StartCommand command;

    CounterThread(StartCommand command) {
        this.command = command;
    }

    public final void run() {
        StartCommand.getOwner(this.command).showAnswer(-1);
    }
}
