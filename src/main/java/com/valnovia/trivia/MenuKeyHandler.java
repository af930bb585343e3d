/*
 * A text field that turns a fire key or a pointer tap into a choice for the game. Both paths set
 * the shared stopped flag and then pass the value of the field found at a position to
 * GameState.selectOption with the stored items.
 */
package com.valnovia.trivia;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import unnamed.Display;
import unnamed.FormField;

final class MenuKeyHandler
    extends FormField
{
    private final Vector items;

    private final GameState owner;

    MenuKeyHandler(GameState owner,
        String text,
        Vector items)
    {
        super(text);
        this.owner = owner;
        this.items = items;
    }

    /**
     * Other game actions are ignored, and the key press picks the field at this component's own x
     * and y.
     */
    public final void handleKeyPress(int keyCode)
    {
        Display display = Display.getInstance();
        int action = display.getGameAction(keyCode);
        switch (action) {
            // FIRE selects the entry under the current position
            case Canvas.FIRE:
                GameState.stopped = true;
                FormField ui = (FormField) getPage().childAt(getX(), getY());
                GameState.selectOption(this.owner, this.items, ui.getValue());
        }
    }

    /**
     * A tap picks whichever field lies under the tapped point.
     */
    public final void handlePointer(int x, int y)
    {
        GameState.stopped = true;
        FormField ui = (FormField) getPage().childAt(x, y);
        GameState.selectOption(this.owner, this.items, ui.getValue());
    }
}
