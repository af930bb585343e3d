package com.valnovia.trivia;

import unnamed.BorderLayout;
import unnamed.Context;
import unnamed.EventQueue;
import unnamed.LinkHandler;
import unnamed.Task;

final class StartupCommandListener
    implements LinkHandler
{
    private final RegistrationScreen app;

    StartupCommandListener(RegistrationScreen app)
    {
        this.app = app;
    }

    public final void perform(Context context)
    {
        RegistrationScreen screen = this.app;
        EventQueue form = new EventQueue();
        form.setLayout(new BorderLayout());
        form.setShowTitle(false);

        Form container = new Form();
        screen.form = container;

        Question detail = new Question(container);
        screen.screen = detail;
        screen.screen.getStyle().setMargin(0, 0, 3, 3);
        screen.screen.setScrollableY(true);

        screen.screen.attach(screen);
        form.add("Center", screen.screen);
        RefreshThread worker = new RefreshThread(screen);
        worker.start();
        form.setCommand(new Task("Back", 1));
        form.setListener(new RegistrationCommandListener(
            screen));
        form.show();
    }
}
