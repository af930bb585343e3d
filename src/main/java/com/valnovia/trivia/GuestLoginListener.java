package com.valnovia.trivia;

import unnamed.Context;
import unnamed.LinkHandler;

final class GuestLoginListener implements LinkHandler {
    private final HeadingPanel guestLoginListener;

    GuestLoginListener(HeadingPanel headingPanel, GameState gameState) {
        this.guestLoginListener = headingPanel;
    }

    public final void actionPerformed(Context context) {
        GameState.stopped = false;
        HeadingPanel.getOwner(this.guestLoginListener).enabled = true;
        if (GameEvents.playerName.trim().length() < 2) {
            GameEvents.retryCount = 1;
            GameEvents.guest = true;
            HeadingPanel.getOwner(this.guestLoginListener).display.refresh();
        }
        HeadingPanel.getOwner(this.guestLoginListener).buildCategoryPanel();
        HeadingPanel.getOwner(this.guestLoginListener).buildExitDialog();
    }
}
