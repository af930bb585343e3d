/*
 * Constructs a new MainMenu each time the command fires, without looking at the context.
 */
package com.valnovia.trivia;

import unnamed.Context;
import unnamed.LinkHandler;

final class NewGameListener
    implements LinkHandler
{

    NewGameListener(RegistrationScreen regscreen)
    {
    }

    public final void perform(Context context)
    {
        new MainMenu();
    }
}
