/*
 * Moves the main menu's button selection back to the first entry and copies that entry's label
 * into the root screen's text.
 */
package com.valnovia.trivia;

import unnamed.Context;
import unnamed.LinkHandler;

final class ScoreRefreshListener
    implements LinkHandler
{
    private final MainMenu owner;

    ScoreRefreshListener(MainMenu owner)
    {
        this.owner = owner;
    }

    public final void perform(Context context)
    {
        owner.mainButtons.select(0);
        owner.rootScreen.setText(owner.mainButtons.getSelection()
            .getLabel());
    }
}
