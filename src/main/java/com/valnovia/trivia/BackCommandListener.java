/*
 * Handles a command event by going back to the previous display when the command's id is 1, which
 * is the id of the Exit command created in EmailSubmitListener; any other id does nothing.
 */
package com.valnovia.trivia;

import unnamed.Context;
import unnamed.Display;
import unnamed.LinkHandler;
import unnamed.Task;

final class BackCommandListener
    implements LinkHandler
{

    BackCommandListener(RegistrationScreen regscreen)
    {
    }

    public final void perform(Context context)
    {
        Task task = context.getTask();
        switch (task.getId()) {
            case 1:
                Display.getInstance()
                    .goBack();
                break;
        }
    }
}
