package com.valnovia.trivia;

import unnamed.Context;
import unnamed.LinkHandler;
import unnamed.Task;

final class RegistrationCommandListener implements LinkHandler {
    private final RegistrationScreen registrationCommandListener;

    RegistrationCommandListener(RegistrationScreen registrationScreen) {
        this.registrationCommandListener = registrationScreen;
    }

    public final void perform(Context context) {
        Task task = context.getTask();
        switch (task.getId()) {
            case 1:
                this.registrationCommandListener.buildForm();
                return;
            default:
                return;
        }
    }
}
