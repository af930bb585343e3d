/*
 * Decides at startup whether the user must register, and shows an email sign-up form when needed.
 * The constructor reads the last record of the "registration" record store. With no record it
 * builds the form, and a record starting with "OK|" opens the main menu. Any other record is
 * fetched as a URL; a reply starting with "OK|" is saved over the record before the menu opens.
 * fetchUrl and saveRegistration are static and keep no state, so they can be called without an
 * instance.
 */
package com.valnovia.trivia;

import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

import unnamed.BoxLayout;
import unnamed.BrowserHost;
import unnamed.Callback;
import unnamed.CheckBox;
import unnamed.Context;
import unnamed.EventQueue;
import unnamed.FlowLayout;
import unnamed.GridLayout;
import unnamed.Image;
import unnamed.Label;
import unnamed.LinkHandler;
import unnamed.Option;
import unnamed.Page;
import unnamed.TextField;

public final class RegistrationScreen implements LinkHandler, Callback {
    /**
     * Sign-up address built from the aid, pid and sid values in MessageBundle. It ends with
     * "&uem=", so an email value has to be appended.
     */
    String registerUrl = "http://apps.registration.example/reguser/regv2.mobi?aid=" + MessageBundle.getString("aid") + "&pid=" + MessageBundle.getString("pid") + "&sid=" + MessageBundle.getString("sid") + "&uem=";
    Question screen;
    /**
     * Set by isRegistered to the text of the last record read. It stays null when the store is
     * empty or cannot be read.
     */
    private String storedRecord = null;
    String termsUrl = "http://apps.registration.example/reguser/termsandprivacy.html";
    BrowserHost form;

    /**
     * Does nothing. Actions on the form are handled by the separate listeners attached in
     * buildForm.
     */
    public final void perform(Context taskContext) {
    }

    RegistrationScreen() {
        if (!isRegistered()) {
            buildForm();
        } else if (!this.storedRecord.startsWith("OK|")) {
            String result = fetchUrl(this.storedRecord);
            // A failed fetch returns null. That, or any reply without the prefix, shows the form
            // again and leaves the stored record as it was.
            if (result == null || !result.startsWith("OK|")) {
                buildForm();
                return;
            }
            // Saving just "OK|" replaces the pending record, so the next launch skips both the
            // fetch and the form.
            saveRegistration("OK|");
            new MainMenu();
        } else {
            new MainMenu();
        }
    }

    /**
     * Builds and shows a new form on each call. It holds a logo, a setup banner, an email field,
     * an opt-in checkbox that starts selected, a submit/skip row, and a terms button.
     */
    public final void buildForm() {
        Image mobiLogoImage = null;
        Image submitImage = null;
        Image submitFocusImage = null;
        Image setupImage = null;
        Image skipImage = null;
        Image skipFocusImage = null;
        Image backgroundImage = null;
        Image termsImage = null;
        Image termsFocusImage = null;
        // All images load in one try block that swallows errors. The first failure leaves that
        // image, and every image listed after it, null.
        try {
            backgroundImage = Image.createImage("/icons/back_ground.png");
            termsImage = Image.createImage("/icons/tclink.png");
            termsFocusImage = Image.createImage("/icons/tclink_focus.png");
            mobiLogoImage = Image.createImage("/icons/mobilogo.png");
            setupImage = Image.createImage("/icons/setup.png");
            skipImage = Image.createImage("/icons/skip_blue.png");
            skipFocusImage = Image.createImage("/icons/skip_green.png");
            submitImage = Image.createImage("/icons/submit_blue.png");
            submitFocusImage = Image.createImage("/icons/submit_green.png");
        } catch (Exception e) {
        }
        EventQueue screen = new EventQueue();
        FlowLayout layout = new FlowLayout(4);
        layout.setAlign(4);
        screen.getStyle().setBgImage(backgroundImage);
        screen.getStyle().setBackgroundType((byte) 2);
        screen.setLayout(layout);
        Page borderPanel = new Page();
        borderPanel.setLayout(new BoxLayout(2));
        Label headLabel = new Label(mobiLogoImage);
        headLabel.setUIID("User");
        headLabel.getStyle().setAlignment(4);
        borderPanel.addComponent(headLabel);
        Label bullet = new Label(setupImage);
        bullet.setUIID("User");
        bullet.getStyle().setAlignment(4);
        borderPanel.addComponent(bullet);
        TextField emailText = new TextField();
        emailText.setHint("enter your email");
        emailText.setSingleLine(true);
        borderPanel.addComponent(emailText);
        CheckBox imageCheckbox = new CheckBox("Yes! Email me updates & special offers");
        imageCheckbox.setSelected(true);
        imageCheckbox.getUnselectedStyle().setFgColor(8421504);
        imageCheckbox.getSelectedStyle().setFgColor(16711680);
        imageCheckbox.getSelectedStyle().setBgTransparency(0);
        imageCheckbox.getUnselectedStyle().setBgTransparency(0);
        imageCheckbox.getPressedStyle().setBgTransparency(0);
        borderPanel.addComponent(imageCheckbox);
        Page buttonPanel = new Page();
        // One row of two cells, filled in the order components are added: submit first, then skip.
        buttonPanel.setLayout(new GridLayout(1, 2));
        Option submitOption = new Option(submitImage);
        submitOption.setUIID("DemoButton");
        submitOption.setRolloverIcon(submitFocusImage);
        // The submit listener receives the email field and the checkbox. Skip goes to
        // NewGameListener, and the terms button to StartupCommandListener.
        submitOption.addActionListener(new EmailSubmitListener(this, emailText, imageCheckbox));
        Option backToFrontButton = new Option(skipImage);
        backToFrontButton.setUIID("DemoButton");
        backToFrontButton.setRolloverIcon(skipFocusImage);
        backToFrontButton.addActionListener(new NewGameListener(this));
        buttonPanel.addComponent(submitOption);
        buttonPanel.addComponent(backToFrontButton);
        borderPanel.addComponent(buttonPanel);
        Option termsOption = new Option(termsImage);
        termsOption.setUIID("DemoButton");
        termsOption.setRolloverIcon(termsFocusImage);
        termsOption.addActionListener(new StartupCommandListener(this));
        borderPanel.addComponent(termsOption);
        screen.addComponent(borderPanel);
        screen.show();
    }

    /**
     * Returns the whole response body as a string, or null if any exception occurs while
     * connecting or reading.
     */
    public static String fetchUrl(String url) {
        StringBuffer content = new StringBuffer();
        try {
            HttpConnection httpConnection = (HttpConnection) Connector.open(url);
            InputStream dataIn = httpConnection.openInputStream();
            httpConnection.getLength();
            while (true) {
                int ch = dataIn.read();
                if (ch == -1) {
                    break;
                }
                // Each byte becomes one char; for example, byte 0x41 becomes 'A'. Multi-byte
                // characters are not decoded, so only single-byte text comes back unchanged.
                content.append((char) ch);
            }
            dataIn.close();
            httpConnection.close();
            return content.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Opens the store, creating it if absent, and returns true when it holds at least one record.
     * A store error before reading finishes yields false. The store is closed in finally whether
     * or not reading succeeded.
     */
    private boolean isRegistered() {
        boolean registered = false;
        RecordStore recordStore = null;
        try {
            recordStore = RecordStore.openRecordStore("registration", true);
            if (recordStore.getNumRecords() > 0) {
                RecordEnumeration re = recordStore.enumerateRecords(null, null, false);
                // The last record read is kept as the stored registration state.
                while (re.hasNextElement()) {
                    this.storedRecord = new String(re.nextRecord());
                }
                registered = true;
            }
        } catch (RecordStoreException e3) {
            e3.printStackTrace();
        } finally {
            try {
                if (recordStore != null) {
                    recordStore.closeRecordStore();
                }
            } catch (RecordStoreNotOpenException e4) {
                e4.printStackTrace();
            } catch (RecordStoreException e5) {
                e5.printStackTrace();
            }
        }
        return registered;
    }

    /**
     * Replaces the stored status. It deletes the first enumerated record, if any, and then adds
     * resultStatus as a new record. A store that held one record therefore holds one again.
     */
    public static void saveRegistration(String resultStatus) {
        RecordStore recordStore = null;
        try {
            recordStore = RecordStore.openRecordStore("registration", true);
            // Replace the existing record with the new status.
            if (recordStore.getNumRecords() > 0) {
                RecordEnumeration re = recordStore.enumerateRecords(null, null, false);
                recordStore.deleteRecord(re.nextRecordId());
            }
            // getBytes uses the platform default encoding. isRegistered decodes with new String,
            // which also uses the default, so the text round-trips.
            byte[] data = resultStatus.getBytes();
            recordStore.addRecord(data, 0, data.length);
        } catch (RecordStoreException e3) {
            e3.printStackTrace();
        } finally {
            try {
                if (recordStore != null) {
                    recordStore.closeRecordStore();
                }
            } catch (RecordStoreNotOpenException e4) {
                e4.printStackTrace();
            } catch (RecordStoreException e5) {
                e5.printStackTrace();
            }
        }
    }
}
