/*
 * Sets up a component each time it gains focus: the stored option is added to it and made its
 * current option, and its text is set to the label of the main menu's selected button; losing
 * focus changes nothing.
 */
package com.valnovia.trivia;

import unnamed.FocusListener;
import unnamed.Node;
import unnamed.Option;

final class ComponentInitListener
    implements FocusListener
{
    private final Option command;

    private final MainMenu owner;

    ComponentInitListener(MainMenu owner, Option command)
    {
        this.owner = owner;
        this.command = command;
    }

    public final void onFocus(Node component)
    {
        component.addOption(this.command);
        component.setOption(this.command);
        component.setText(this.owner.mainButtons.getSelection()
            .getLabel());
    }

    public final void onBlur(Node component)
    {
    }
}
