/*
 * Builds a screen whose content pane has a title bar across its top, holding the upper-cased title
 * in the middle, a Next option at the right and a Menu option at the left. Both options' listeners
 * get this panel and the game state, and reach the state back through getOwner.
 */
package com.valnovia.trivia;

import unnamed.BorderLayout;
import unnamed.EventQueue;
import unnamed.Label;
import unnamed.Option;
import unnamed.Page;

/**
 * The answer screen: a title with the Next and Menu buttons above the content.
 */
final class HeadingPanel extends EventQueue {
    private final GameState owner;

    HeadingPanel(GameState gameState, String title) {
        this.owner = gameState;
        Page titlePanel = new Page(new BorderLayout());
        // The content pane is switched to BorderLayout so that the title panel can take its North
        // place.
        super.getContentPane().setLayout(new BorderLayout());
        super.getContentPane().add("North", titlePanel);
        titlePanel.setUIID("TitleArea");
        // The title must not be null, since it is upper-cased here.
        Label titleLabel = new Label(title.toUpperCase());
        titleLabel.getStyle().setFgColor(16777215);
        titleLabel.getStyle().setAlignment(4);
        Option next = new Option("Next");
        next.getStyle().setFgColor(16777215);
        next.addActionListener(new GuestLoginListener(this, gameState));
        Option menu = new Option("Menu");
        menu.getStyle().setFgColor(16777215);
        menu.addActionListener(new StartGameListener(this, gameState));
        titlePanel.add("Center", titleLabel);
        titlePanel.add("East", next);
        titlePanel.add("West", menu);
    }

    static GameState getOwner(HeadingPanel headingPanel) {
        return headingPanel.owner;
    }
}
