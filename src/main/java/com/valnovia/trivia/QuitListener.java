/*
 * Ends the application by calling destroyApp(true) on the shared midlet whenever the command
 * fires.
 */
package com.valnovia.trivia;

import unnamed.Context;
import unnamed.LinkHandler;

final class QuitListener
    implements LinkHandler
{

    QuitListener(MainMenu menu)
    {
    }

    public final void perform(Context context)
    {
        ValnoviaTrivia.midlet.destroyApp(true);
    }
}
