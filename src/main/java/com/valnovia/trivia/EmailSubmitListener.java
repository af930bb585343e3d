/*
 * Validates the email typed on the registration screen, sends it to the registration URL, and
 * picks the next screen from the server's reply. A reply starting with "OK|" is saved and shows a
 * message that the address is already registered, with a button that opens the main menu. A plain
 * "OK" reply shows a welcome image with an Exit command that goes back. Any other reply goes
 * straight back, while a null reply or an address that fails the check leaves the current screen
 * as it is.
 */
package com.valnovia.trivia;

import java.io.IOException;

import unnamed.BoxLayout;
import unnamed.Context;
import unnamed.Display;
import unnamed.EventQueue;
import unnamed.FormField;
import unnamed.FlowLayout;
import unnamed.Image;
import unnamed.Label;
import unnamed.LinkHandler;
import unnamed.Option;
import unnamed.Page;
import unnamed.Preferences;
import unnamed.Task;
import unnamed.TextInput;

final class EmailSubmitListener
    implements LinkHandler
{
    private final TextInput emailField;

    private final Preferences prefs;

    private final RegistrationScreen app;

    EmailSubmitListener(RegistrationScreen app, TextInput emailField, Preferences prefs)
    {
        this.app = app;
        this.emailField = emailField;
        this.prefs = prefs;
    }

    public final void perform(Context context)
    {
        String email = this.emailField.getValue();
        String trimmedEmail = email.trim();
        int length = trimmedEmail.length();
        boolean matches = false;
        if (trimmedEmail != null && length != 0) {
            int n = trimmedEmail.indexOf('@');
            if ((n != -1)
                && (n + 1 != length)) {
                String domain = trimmedEmail.substring(
                        n + 1, trimmedEmail.length());
                int dot2 = domain.indexOf('.');
                if (dot2 != -1
                    && dot2 != 0
                    && dot2 + 1 != domain.length()) {
                    matches = true;
                }
            }
        }
        if (matches) {
            // The trimmed address is appended directly to registerUrl, so that URL must already
            // end where the email value belongs.
            String urlPrefix = this.app.registerUrl + this.emailField.getValue().trim();
            // When auto-login is on, "&al=1" is added as one more query parameter.
            if (this.prefs.isAutoLogin()) {
                urlPrefix = urlPrefix + "&al=1";
            }
            String content = RegistrationScreen.fetchUrl(urlPrefix);
            System.out.println(" status : " + content);
            if (content != null) {
                // This test must come before the plain "OK" test, because every "OK|" reply also
                // starts with "OK".
                if (content.startsWith("OK|")) {
                    RegistrationScreen.saveRegistration(content);
                    // The greeting field is added hidden, so this screen shows only the
                    // registration message and the button.
                    FormField tf = new FormField("It's great to see you again!");
                    EventQueue form = new EventQueue();
                    FlowLayout layout = new FlowLayout(4);
                    layout.setAlign(4);
                    Image bgIcon1 = null;
                    Image bgIcon2 = null;
                    try {
                        Image image1 = Image.createImage("/icons/back_ground.png");
                        form.getStyle().setBgImage(image1);
                        bgIcon1 = Image.createImage("/icons/login_blue.png");
                        bgIcon2 = Image.createImage("/icons/login_green.png");
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    form.getStyle().setAlignment(2);
                    form.setLayout(layout);
                    Page container = new Page();
                    container.setLayout(new BoxLayout(2));
                    tf.setUIID("User");
                    tf.setCentered(true);
                    tf.setEnabled(false);
                    tf.setVisible(false);
                    tf.getStyle().setPadding(4);
                    container.addComponent(tf);
                    FormField tf2 = new FormField("Our records show that your email address was already registered with an active Valnovia account.");
                    tf2.setUIID("User");
                    tf2.setEnabled(false);
                    tf2.setCentered(true);
                    container.addComponent(tf2);
                    // The button starts with the blue image, then setIcon switches it to the green
                    // one; if an image failed to load, the matching value stays null.
                    Option submit = new Option(bgIcon1);
                    submit.setUIID("DemoButton");
                    submit.setIcon(bgIcon2);
                    submit.addActionListener(new OpenMainListener(this.app));
                    container.addComponent(submit);
                    form.addComponent(container);
                    form.show();
                } else if (content.startsWith("OK")) {
                    // Here the saved value is the request URL, not the server reply.
                    RegistrationScreen.saveRegistration(urlPrefix);
                    Label tf = null;
                    EventQueue form = new EventQueue();
                    FlowLayout layout = new FlowLayout(4);
                    layout.setAlign(4);
                    try {
                        Image image1 = Image.createImage("/icons/back_ground.png");
                        form.getStyle().setBgImage(image1);
                        tf = new Label(Image.createImage("/icons/welcome.png"));
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    tf.setUIID("User");
                    tf.getStyle().setPadding(4);
                    form.getStyle().setAlignment(2);
                    form.setLayout(layout);
                    form.addComponent(tf);
                    // Id 1 is the case that BackCommandListener handles by going back, so Exit
                    // returns to the previous screen.
                    form.setCommand(new Task("Exit", 1));
                    form.setListener(new BackCommandListener(
                        this.app));
                    form.show();
                } else {
                    Display.getInstance()
                        .goBack();
                }
            }
        }
    }
}
