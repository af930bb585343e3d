/*
 * Loads the registration app's termsUrl into its current screen on a separate thread.
 */
package com.valnovia.trivia;

final class RefreshThread
    extends Thread
{
    private final RegistrationScreen app;

    RefreshThread(RegistrationScreen app)
    {
        this.app = app;
    }

    public final void run()
    {
        this.app.screen.load(this.app.termsUrl);
    }
}
