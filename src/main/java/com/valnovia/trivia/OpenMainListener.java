package com.valnovia.trivia;

import unnamed.Context;
import unnamed.LinkHandler;

final class OpenMainListener implements LinkHandler {

    public final void actionPerformed(Context taskContext) {
        new MainMenu();
    }

    OpenMainListener(RegistrationScreen registrationScreen) {
    }
}
