/*
 * Builds a form with a title bar above a content page. The title bar holds the upper-cased title
 * and, unless the quiz status is -1, a skip button. Clicks on that button go through
 * ThrottledClickListener, which reaches the owning game state through the static getOwner
 * accessor.
 */
package com.valnovia.trivia;

import java.io.IOException;

import unnamed.BorderLayout;
import unnamed.EventQueue;
import unnamed.Image;
import unnamed.Label;
import unnamed.Option;
import unnamed.Page;

final class HeaderForm extends EventQueue {
    private Page contentPanel;
    private final GameState owner;
    private Page titlePanel;

    public HeaderForm(GameState gameState, String title) {
        this.owner = gameState;
        this.contentPanel = new Page();
        this.titlePanel = new Page(new BorderLayout());
        super.getContentPane().setLayout(new BorderLayout());
        super.getContentPane().add("North", this.titlePanel);
        super.getContentPane().add("Center", this.contentPanel);
        Label titleLabel = new Label(title.toUpperCase());
        // The title panel and label both get zero padding, and the panel also gets zero margin, so
        // the title area's styling comes from the "TitleArea" UIID set below.
        this.titlePanel.getStyle().setPadding(0, 0, 0, 0);
        this.titlePanel.getStyle().setMargin(0, 0, 0, 0);
        titleLabel.getStyle().setFgColor(16777215);
        titleLabel.getStyle().setPadding(0, 0, 0, 0);
        titleLabel.getStyle().setMargin(0, 0, 25, 0);
        titleLabel.getStyle().setBgTransparency(0);
        titleLabel.getStyle().setAlignment(4);
        this.titlePanel.setUIID("TitleArea");
        Image skipImage = null;
        try {
            // Image paths are built from ValnoviaTrivia.folder. If loading throws, the exception
            // is printed and skipImage may stay null. The button is still built with that value.
            skipImage = Image.createImage(ValnoviaTrivia.folder + "/skips.png");
            Image.createImage(ValnoviaTrivia.folder + "/skipu.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Option skipButton = new Option(skipImage);
        skipButton.addActionListener(new ThrottledClickListener(this, gameState));
        // The label goes in the centre, so the skip button, when added, sits to its east.
        this.titlePanel.add("Center", titleLabel);
        // The skip button is only shown while a question is active.
        if (GameEvents.quizStatus != -1) {
            this.titlePanel.add("East", skipButton);
        }
    }

    /**
     * Static accessor that gives ThrottledClickListener the private owner.
     */
    static GameState getOwner(HeaderForm headerForm) {
        return headerForm.owner;
    }
}
