/*
 * Builds the terms screen when its command fires. A new Form and a Question that wraps it are
 * stored in the app, styled and attached to it, and the Question is placed in the center. The load
 * runs on a RefreshThread, so show() is called without waiting for it to finish. A Back command
 * with id 1 is handled by RegistrationCommandListener.
 */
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
        EventQueue form = new EventQueue();
        form.setLayout(new BorderLayout());
        form.setShowTitle(false);

        Form container = new Form();
        this.app.form = container;

        Question detail = new Question(container);
        this.app.screen = detail;
        this.app.screen.getStyle().setMargin(0, 0, 3, 3);
        this.app.screen.setScrollableY(true);

        this.app.screen.attach(this.app);
        form.add("Center", this.app.screen);
        RefreshThread worker = new RefreshThread(this.app);
        worker.start();
        form.setCommand(new Task("Back", 1));
        form.setListener(new RegistrationCommandListener(
            this.app));
        form.show();
    }
}
