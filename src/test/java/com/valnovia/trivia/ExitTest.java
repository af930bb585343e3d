/*
 * Opens the main menu, titled Play, and presses the left soft key; half a second later the
 * emulator's current MIDlet must differ from the program's own.
 */
package com.valnovia.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.microemu.MIDletBridge;

@RunWith(Phone.class)
public class ExitTest {

    @Test
    public void exitOptionEndsTheMidlet() {
        Phone.menu();
        assertEquals("Play", Phone.screen().getText());
        Phone.key(Phone.LEFT_SOFT);
        Phone.sleep(500);
        assertNotSame(ValnoviaTrivia.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
