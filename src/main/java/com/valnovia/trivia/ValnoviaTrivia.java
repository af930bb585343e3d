/*
 * Starts the game. It binds the toolkit display, shows a splash with a centred label, and from a
 * second thread waits two seconds before building the registration screen. It also stores the
 * current question in the record store, keeping one record per chapter and lesson.
 */
package com.valnovia.trivia;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.BorderLayout;
import unnamed.Display;
import unnamed.Label;

/**
 * The MIDlet: shows the splash, then the registration screen.
 */
public final class ValnoviaTrivia extends MIDlet implements Runnable {

    /**
     * Set to the running instance at the start of startApp.
     */
    static ValnoviaTrivia midlet;

    /** The folder of the game's images. */
    static String folder = "/images";

    protected void startApp() {
        midlet = this;
        // The display must be bound to this MIDlet before any screen is shown, since screens paint
        // on its canvas.
        Display.init(this);
        Label label = new Label();
        label.getStyle().setAlignment(4);
        SplashScreen splash = new SplashScreen(this, label);
        splash.setLayout(new BorderLayout());
        splash.add("Center", label);
        splash.show();
        // The wait runs on a new thread, so startApp returns while the splash is up.
        new Thread(this).start();
    }

    /**
     * Leaves the splash for the registration screen after two seconds.
     */
    public void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new RegistrationScreen();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    /**
     * Saves the current question of the chapter and lesson as "chapter!!lesson||question@@",
     * replacing their earlier record.
     */
    void setCurrentQuestion() {
        // For chapter 2, lesson 5 and question 7, the key is "2!!5||" and the stored record is
        // "2!!5||7@@".
        String key = GameEvents.chapter + "!!" + GameEvents.lesson + "||";
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore("triviadatabase", true);
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            Vector old = new Vector();
            // All matching ids are gathered before any is deleted, so the enumeration is read
            // through before the store changes. Afterwards, only the new record starts with the
            // key.
            while (records.hasNextElement()) {
                int id = records.nextRecordId();
                if (new String(store.getRecord(id)).startsWith(key)) {
                    old.addElement(new Integer(id));
                }
            }
            for (int i = 0; i < old.size(); i++) {
                store.deleteRecord(((Integer) old.elementAt(i)).intValue());
            }
            byte[] data = (key + GameEvents.questionNumber + "@@").getBytes();
            store.addRecord(data, 0, data.length);
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }
}
