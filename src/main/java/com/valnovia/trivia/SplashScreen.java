/*
 * A splash form that loads a landscape and a portrait title image when it is constructed. Each
 * time it is activated, it sets the shared label's icon to the image that matches the display
 * orientation. If loading throws, the exception is printed, and the image that failed plus any
 * loaded after it stay null.
 */
package com.valnovia.trivia;

import java.io.IOException;

import unnamed.Display;
import unnamed.EventQueue;
import unnamed.Image;
import unnamed.Label;

final class SplashScreen extends EventQueue {
    private final Label label;
    private Image landscapeImage;
    private Image portraitImage;

    SplashScreen(ValnoviaTrivia midlet, Label label) {
        this.label = label;
        this.landscapeImage = null;
        this.portraitImage = null;
        try {
            this.landscapeImage = Image.createImage("/splashtitle.png");
            this.portraitImage = Image.createImage("/splashtitle1.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Pick the splash image that matches the current screen orientation.
    protected final void onActivate() {
        // A square display counts as portrait, because only a width greater than the height
        // selects the landscape image.
        if (Display.getInstance().getDisplayWidth() > Display.getInstance().getDisplayHeight()) {
            this.label.setIcon(this.landscapeImage);
        } else {
            this.label.setIcon(this.portraitImage);
        }
    }
}
