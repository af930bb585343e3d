/*
 * A menu entry that holds a text and an icon and keeps its own selected flag for the Selectable
 * interface.
 */
package com.valnovia.trivia;

import unnamed.Image;
import unnamed.Selectable;

final class MenuItem
    implements Selectable
{
    private String text;

    private Image icon;

    private boolean selected;

    /**
     * The menu argument is not kept.
     */
    public MenuItem(MainMenu menu, String text, Image icon)
    {
        this.text = text;
        this.icon = icon;
    }

    public final String getText()
    {
        return this.text;
    }

    public final Image getIcon()
    {
        return this.icon;
    }

    /**
     * Returns the same text as getText, which is how the entry shows up as a Selectable.
     */
    public final String getLabel()
    {
        return this.text;
    }

    public final void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public final boolean isSelected()
    {
        return this.selected;
    }
}
