package com.valnovia.trivia;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * Cache record store implementation, which is used to store cookies, form
 * data and history data.
 */
public final class CacheStore {

    /** Keys of records from cache store. */
    private static Vector keys;
    /** Cache store names. */
    private static String indexStoreName = "cacheidx", recordStoreName = "cache";
    /**
     * Index i here matches storeEnabled[i] and caches[i]: 0 cookies, 1 form data, 2 history, 3
     * record cache. caches has no slot 3.
     */
    private static String[] storeNames = new String[]{
        "cookies", "formdata", "history", recordStoreName
    };
    private static boolean[] storeEnabled = new boolean[]{
        true, true, true, true
    };
    /** Caches of cookies, form data and history. */
    private static Hashtable[] caches = new Hashtable[]{new Hashtable(), new Hashtable(), new Hashtable()};

    /**
     * Returns cache of cookies.
     *
     * @return cache of cookies.
     */
    public static Hashtable getCookies() {
        return loadCookies(0);
    }

    /**
     * Puts cookie with specified domain and name into the in-memory cookie cache.
     *
     * @param domain domain of cookie.
     * @param name name of cookie.
     * @param value value of cookie.
     */
    public static void putCookie(String domain, String name, String value) {
        if (storeEnabled[0]) {
            Hashtable ck = (Hashtable) caches[0].get(domain);
            if (ck == null) {
                ck = new Hashtable();
                caches[0].put(domain, ck);
            }
            ck.put(name, value);
        }
    }

    /**
     * Loads keys list of records from rms cache store.
     */
    private static void loadIndex() {
        if (!storeEnabled[3]) return;
        try {
            keys = new Vector();
            RecordStore i = RecordStore.openRecordStore(indexStoreName, true);
            int n = i.getNumRecords();
            for (int j = 0; j < n; j++) {
                // Assumes record ids run 1..n without gaps. Otherwise getRecord throws and the
                // index is dropped, so no key is matched to another key's record.
                byte[] rec = i.getRecord(j + 1);
                DataInputStream dis = new DataInputStream(new
                        ByteArrayInputStream(rec));
                String key = dis.readUTF();
                keys.addElement(key);
            }
            i.closeRecordStore();
        }catch(Exception e){e.printStackTrace(); keys = null;}
    }

    /**
     * Reads record from rms cache store.
     *
     * @param key key of record.
     * @return input stream of record which was read from rms.
     */
    public static ByteArrayInputStream readRecord(String key) {
        if (!storeEnabled[3]) return null;

        if (keys == null) {
            loadIndex();
            if (keys == null) {
                return null;
            }
        }

        int index = keys.indexOf(key);
        if (index == -1) {
            return null;
        }
        try {
            RecordStore r = RecordStore.openRecordStore(recordStoreName, true);
            byte[] rec = r.getRecord(index + 1);
            r.closeRecordStore();
            return rec == null ? null : new ByteArrayInputStream(rec);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes record to rms cache store. A key already stored keeps its record
     * unless replace is set.
     *
     * @param key key of record.
     * @param record record to write.
     * @param replace whether to overwrite the record of a key already stored.
     */
    public static void writeRecord(String key, byte[] record, boolean replace) {
        if (!storeEnabled[3]) return;

        if (keys == null) {
            loadIndex();
            if (keys == null) {
                return;
            }
        }

        int index = keys.indexOf(key);
        if (index != -1 && !replace) {
            return;
        }
        try {
            RecordStore r = RecordStore.openRecordStore(recordStoreName, true);
            if (index == -1) {
                // The data record is added before its key, keeping the key's position equal to the
                // data's record id minus 1.
                r.addRecord(record, 0, record.length);
            } else {
                r.setRecord(index + 1, record, 0, record.length);
            }
            r.closeRecordStore();
            if (index != -1) {
                return;
            }
            keys.addElement(key);
            RecordStore indexStore = RecordStore.openRecordStore(indexStoreName, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeUTF(key);
            byte[] rec = baos.toByteArray();
            indexStore.addRecord(rec, 0, rec.length);
            indexStore.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the history records from rms and returns them.
     *
     * @return history cache.
     */
    public static Hashtable getHistory() {
        // Each record holds a url and a title as UTF strings. Titles are grouped per url in record
        // order. caches[2] is reset to empty, dropping values added by addFormData before this
        // call.
        if (!storeEnabled[2]) return new Hashtable();

        try {
            RecordStore r = RecordStore.openRecordStore(storeNames[2], true);
            Hashtable ck = new Hashtable();
            int n = r.getNumRecords();
            for (int i = 0; i < n; i++) {
                byte[] rec = r.getRecord(i + 1);
                DataInputStream dis = new DataInputStream(new
                        ByteArrayInputStream(rec));
                String url = dis.readUTF();
                String title = dis.readUTF();
                Vector vh = (Vector) ck.get(url);
                if (vh == null) {
                    vh = new Vector();
                    ck.put(url, vh);
                }
                vh.addElement(title);
            }
            r.closeRecordStore();
            caches[2] = new Hashtable();
            return ck;
        } catch (Exception e) {
            e.printStackTrace();
            return new Hashtable();
        }
    }

    /**
     * Adds a value under the given url to the in-memory cache kept for the
     * history store.
     *
     * @param url url of data.
     * @param requestData data to add.
     */
    public static void addFormData(String url, String requestData) {
        if (!storeEnabled[2]) return;

        Vector fd = (Vector) caches[2].get(url);
        if (fd == null) {
            fd = new Vector();
            caches[2].put(url, fd);
        }
        fd.addElement(requestData);
    }

    /**
     * Loads cookies from rms cache store.
     *
     * @param limit not used.
     * @return cache of cookies loaded from cache store.
     */
    private static Hashtable loadCookies(int limit) {
        // Each record holds domain, name and value as UTF strings. A later record with the same
        // domain and name overwrites the earlier one. caches[0] is replaced on every call,
        // dropping cookies put only in memory.
        if (!storeEnabled[0]) return new Hashtable();

        try {
            RecordStore r = RecordStore.openRecordStore(storeNames[0], true);
            caches[0] = new Hashtable();
            Hashtable ck = new Hashtable();
            int n = r.getNumRecords();
            for (int i = 0; i < n; i++) {
                byte[] rec = r.getRecord(i + 1);
                DataInputStream dis = new DataInputStream(new
                        ByteArrayInputStream(rec));
                String domain = dis.readUTF();
                String name = dis.readUTF();
                String value = dis.readUTF();
                Hashtable h1 = (Hashtable) caches[0].get(domain);
                Hashtable h2 = (Hashtable) ck.get(domain);
                // h1 and h2 are created together, so a domain is present in both tables or in
                // neither.
                if (h1 == null) {
                    h1 = new Hashtable();
                    h2 = new Hashtable();
                    caches[0].put(domain, h1);
                    ck.put(domain, h2);
                }
                h1.put(name, value);
                h2.put(name, value);
            }
            r.closeRecordStore();
            return ck;
        } catch (Exception e) {
            e.printStackTrace();
            return new Hashtable();
        }
    }
}
