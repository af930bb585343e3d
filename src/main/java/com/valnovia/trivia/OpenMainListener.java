/*
 * Opens the main menu each time its action fires. The registration screen passed to the
 * constructor is not kept.
 */
package com.valnovia.trivia;

import unnamed.Context;
import unnamed.LinkHandler;

final class OpenMainListener implements LinkHandler {

    public final void perform(Context taskContext) {
        new MainMenu();
    }

    OpenMainListener(RegistrationScreen registrationScreen) {
    }
}
