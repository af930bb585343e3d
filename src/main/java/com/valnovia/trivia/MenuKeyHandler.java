package com.valnovia.trivia;

import java.util.Vector;

import unnamed.Display;
import unnamed.FormField;

final class MenuKeyHandler
    extends FormField
{
    private final Vector items;

    private final GameState owner;

    MenuKeyHandler(GameState owner,
        String string,
        Vector vector)
    {
        super(string);
        this.owner = owner;
        this.items = vector;
    }

    public final void handleKeyPress(int keyCode)
    {
        Display luthier = Display.getInstance();
        int n = luthier.getGameAction(keyCode);
        switch (n) {
            // game action 8 selects the entry under the current position
            case 8:
                GameState.stopped = true;
                FormField ui = (FormField) getPage().childAt(getX(), getY());
                GameState.selectOption(this.owner, this.items, ui.getValue());
        }
    }

    public final void handlePointer(int x, int y)
    {
        GameState.stopped = true;
        FormField ui = (FormField) getPage().childAt(x, y);
        GameState.selectOption(this.owner, this.items, ui.getValue());
    }
}
