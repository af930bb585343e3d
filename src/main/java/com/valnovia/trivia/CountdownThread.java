/*
 * Runs a countdown on its own thread that ticks every 300 ms and pushes the remaining value to a
 * gauge. When the count runs out it calls the owner's onTimeOut once. The shared static
 * GameState.stopped flag ends the loop without that callback.
 */
package com.valnovia.trivia;

import unnamed.Gauge;

final class CountdownThread extends Thread {
    private final Gauge gauge;
    private final GameState owner;
    private int remaining;
    private boolean running;

    CountdownThread(GameState gameState, Gauge gauge) {
        this.owner = gameState;
        this.gauge = gauge;
        // The gauge shows 100 down to 0, so there are 101 sleeps of 300 ms, about 30.3 seconds,
        // before the timeout.
        this.remaining = 100;
        this.running = true;
    }

    public final void run() {
        try {
            while (!GameState.stopped) {
                sleep(300);
                this.gauge.setProgress(this.remaining);
                // The running flag limits the timeout to one call. The gauge has already been set
                // to 0 when it fires.
                if (this.remaining <= 0 && this.running) {
                    this.running = false;
                    this.owner.onTimeOut();
                    return;
                }
                this.remaining--;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
