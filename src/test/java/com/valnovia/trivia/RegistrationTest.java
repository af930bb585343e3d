package com.valnovia.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.EventQueue;
import unnamed.Node;
import unnamed.Page;

@RunWith(Phone.class)
public class RegistrationTest {
    private static final String CHECKBOX = "Yes! Email me updates & special offers";

    /**
     * Opens a fresh registration form, as the start does on a store with no registration.
     */
    @Before
    public void form() throws Exception {
        RecordStore.openRecordStore("registration", true).closeRecordStore();
        RecordStore.deleteRecordStore("registration");
        Phone.form();
        Phone.await(CHECKBOX);
    }

    private static String stored() throws Exception {
        RecordStore store = RecordStore.openRecordStore("registration", true);
        try {
            return store.getNumRecords() == 0 ? null : new String(store.getRecord(store.getNextRecordID() - 1));
        } finally {
            store.closeRecordStore();
        }
    }

    /**
     * @return the welcome screen: the one with the Exit command and no text field
     */
    private static boolean onWelcome() {
        return Phone.find(CHECKBOX) == null && Phone.screen().getContentPane().getNode(0) instanceof unnamed.Label;
    }

    @Test
    public void newEmailIsPendingUntilConfirmed() throws Exception {
        Phone.submit("ann@example.org");
        assertTrue(onWelcome());
        assertEquals("http://apps.registration.example/reguser/regv2.mobi?aid=valnovia-trivia&pid=1001"
                + "&sid=javame&uem=ann@example.org&al=1", stored());
        Phone.key(Phone.RIGHT_SOFT);
        assertNotNull(Phone.find(CHECKBOX));
    }

    @Test
    public void knownEmailLogsInToTheMainMenu() throws Exception {
        Phone.submit("bob@example.org");
        Phone.keys(new int[]{Phone.RIGHT_SOFT, Phone.FIRE});
        Node greeting = Phone.find("It's great to see you again!");
        assertNotNull(greeting);
        assertTrue(stored().startsWith("OK|1000"));
        Phone.key(Phone.FIRE);
        assertNotNull(Phone.find("Play"));
    }

    @Test
    public void malformedEmailsAreNotSent() throws Exception {
        EventQueue form = Phone.screen();
        String[] emails = new String[]{"", "   ", "ann", "ann@", "ann@example", "ann@.org", "ann@example."};
        for (int i = 0; i < emails.length; i++) {
            Phone.submit(emails[i]);
            Phone.keys(new int[]{Phone.UP, Phone.UP});
            assertSame(emails[i], form, Phone.screen());
        }
        assertNull(stored());
    }

    @Test
    public void unreachableServerChangesNothing() throws Exception {
        EventQueue form = Phone.screen();
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            Phone.submit("cy@example.org");
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertSame(form, Phone.screen());
        assertNull(stored());
    }

    @Test
    public void pendingRegistrationIsCheckedOnTheNextStart() throws Exception {
        String url = "http://apps.registration.example/reguser/regv2.mobi?aid=a&pid=p&sid=s&uem=dee@example.org";
        RegistrationScreen.saveRegistration(url);
        new RegistrationScreen();
        assertNotNull(Phone.find(CHECKBOX));
        assertEquals(url, stored());

        new RegistrationScreen();
        assertNotNull(Phone.find("Play"));
        assertEquals("OK|", stored());
    }

    @Test
    public void onlyTheLastRegistrationStateIsKept() throws Exception {
        RegistrationScreen.saveRegistration("http://apps.registration.example/pending");
        RegistrationScreen.saveRegistration("OK|100009");
        RecordStore store = RecordStore.openRecordStore("registration", true);
        assertEquals(1, store.getNumRecords());
        store.closeRecordStore();
        assertEquals("OK|100009", stored());
    }

    @Test
    public void skipOpensTheMainMenu() {
        Phone.keys(new int[]{Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE});
        assertNotNull(Phone.find("Play"));
    }

    @Test
    public void termsLinkBrowsesTheTermsPage() {
        Phone.keys(new int[]{Phone.UP, Phone.FIRE});
        Phone.await("Terms of Use");
        Page browser = (Page) Phone.screen().getContentPane().getNode(0);

        Phone.keys(new int[]{Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE});
        Node heading = browser.getNode(browser.getNodeCount() - 3);
        assertEquals("Privacy Policy", heading.getText());
        assertTrue(heading.hasFocus());

        Phone.keys(new int[]{Phone.UP, Phone.FIRE});
        Phone.await("Contact");
        Phone.key(Phone.RIGHT_SOFT);
        assertNotNull(Phone.find(CHECKBOX));
    }
}
