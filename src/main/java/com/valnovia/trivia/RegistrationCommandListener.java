/*
 * Routes task commands from the registration screen by id. Id 1 rebuilds and shows the
 * registration form, and every other id is ignored. The screen reference is fixed at construction.
 */
package com.valnovia.trivia;

import unnamed.Context;
import unnamed.LinkHandler;
import unnamed.Task;

final class RegistrationCommandListener implements LinkHandler {
    private final RegistrationScreen screen;

    RegistrationCommandListener(RegistrationScreen registrationScreen) {
        this.screen = registrationScreen;
    }

    public final void perform(Context context) {
        Task task = context.getTask();
        switch (task.getId()) {
            case 1:
                this.screen.buildForm();
                return;
            default:
                return;
        }
    }
}
