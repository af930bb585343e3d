/*
 * Checks the program's stored data through the emulator's record stores: how cache records are
 * written, how cookies and history are read back, and how messages come from the bundle. The
 * helper add writes records straight into a store, so the reads are checked against data the
 * program did not write.
 */
package com.valnovia.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Phone.class)
public class LibraryTest {

    /**
     * Adds a record of UTF strings to a record store.
     */
    private static void add(String store, String[] values) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int i = 0; i < values.length; i++) {
            out.writeUTF(values[i]);
        }
        // Opening with create set to true makes the store on first use, so each call appends one
        // more record in call order.
        RecordStore records = RecordStore.openRecordStore(store, true);
        records.addRecord(bytes.toByteArray(), 0, bytes.size());
        records.closeRecordStore();
    }

    private static String read(ByteArrayInputStream in) {
        // Takes everything the stream still holds and makes a string of it in the platform's
        // default encoding.
        byte[] bytes = new byte[in.available()];
        in.read(bytes, 0, bytes.length);
        return new String(bytes);
    }

    @Test
    public void recordsAreReplacedOnlyWhenAsked() {
        // A write with true replaces an existing record and one with false only fills a missing
        // key: page keeps "first", logo becomes "new image", icon gets "small".
        assertNull(CacheStore.readRecord("page"));
        CacheStore.writeRecord("page", "first".getBytes(), true);
        CacheStore.writeRecord("logo", "image".getBytes(), false);
        CacheStore.writeRecord("logo", "new image".getBytes(), true);
        CacheStore.writeRecord("page", "second".getBytes(), false);
        CacheStore.writeRecord("icon", "small".getBytes(), false);
        assertEquals("first", read(CacheStore.readRecord("page")));
        assertEquals("new image", read(CacheStore.readRecord("logo")));
        assertEquals("small", read(CacheStore.readRecord("icon")));
    }

    @Test
    public void cookiesAndHistoryComeFromTheirStores() throws Exception {
        CacheStore.addFormData("http://apps.registration.example/form", "uem=ann");
        CacheStore.putCookie("memory.example", "session", "1");
        add("cookies", new String[]{"apps.example", "id", "old"});
        add("cookies", new String[]{"apps.example", "lang", "en"});
        add("cookies", new String[]{"apps.example", "id", "new"});
        // Later records win per host and name, so id reads "new"; the cookie given to putCookie is
        // not among those read from the store.
        Hashtable cookies = CacheStore.getCookies();
        assertEquals("new", ((Hashtable) cookies.get("apps.example")).get("id"));
        assertEquals("en", ((Hashtable) cookies.get("apps.example")).get("lang"));
        assertNull(cookies.get("memory.example"));

        add("history", new String[]{"http://a.example/", "A"});
        add("history", new String[]{"http://b.example/", "B"});
        add("history", new String[]{"http://a.example/", "A again"});
        // History groups titles by url in record order, so the repeated url has two titles, the
        // second "A again".
        Vector a = (Vector) CacheStore.getHistory().get("http://a.example/");
        assertEquals(2, a.size());
        assertEquals("A again", a.elementAt(1));
    }

    @Test
    public void messagesComeFromTheBundleFile() {
        assertEquals("valnovia-trivia", MessageBundle.getString("aid"));
        assertEquals("javame", MessageBundle.getString("sid"));
        // An unknown key comes back wrapped in three question marks on each side.
        assertEquals("???nokey???", MessageBundle.getString("nokey"));
    }
}
