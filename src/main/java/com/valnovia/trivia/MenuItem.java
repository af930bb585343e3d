package com.valnovia.trivia;

import unnamed.Image;

final class MenuItem
{
    private String text;

    private Image icon;

    public MenuItem(MainMenu menu, String string, Image image)
    {
        this.text = string;
        this.icon = image;
    }

    public final String getText()
    {
        return this.text;
    }

    public final Image getIcon()
    {
        return this.icon;
    }
}
