/*
 * Looks up text strings by key from /message.properties, read once on the first lookup into a
 * shared static table.
 */
package com.valnovia.trivia;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class MessageBundle
{
    private static boolean loaded = false;

    private static String locale = null;

    /**
     * Each line is split at its first '='. For "title = Quiz = Go" the key is "title" and the
     * value is "Quiz = Go", both trimmed. Lines without '=' are skipped, and a later duplicate key
     * overwrites the earlier one.
     */
    private static void parseLines(Vector lines)
    {
        for (Enumeration enumeration = lines.elements();
            enumeration.hasMoreElements();) {
            String line = (String) enumeration.nextElement();
            int n = line.indexOf('=');
            if (n == -1) {
                continue;
            }
            String key = line.substring(0, n);
            String value = line.substring(n + 1, line.length());
            properties.put(key.trim(), value.trim());
        }
    }

    /**
     * A missing key comes back as "???" + key + "???", so the caller never gets null.
     */
    public static String getString(String key)
    {
        String value = lookup(key);
        if (value == null) {
            value = "???" + key + "???";
        }
        return value;
    }

    private static String lookup(String key)
    {
        try {
            if (!loaded) {
                // The flag is set before any reading, so the nested getString call below does not
                // start the load again. It also means a load that fails partway is never retried.
                loaded = true;
                String localeName = getString("locale");
                localeName.trim();
                try {
                    InputStream inputstream = properties.getClass()
                        .getResourceAsStream("/message.properties");
                    StringBuffer buffer = new StringBuffer();
                    Vector vector = new Vector();
                    // The file is read one byte at a time and split only on '\n', so a trailing
                    // '\r' stays in the line until parseLines trims it.
                    int n = inputstream.read();
                    while (n != -1) {
                        char c = (char) n;
                        if (c == '\n') {
                            vector.addElement(buffer.toString());
                            buffer = new StringBuffer();
                        } else {
                            buffer.append(c);
                        }
                        n = inputstream.read();
                    }
                    inputstream.close();
                    // This adds the final line even when the file does not end with a newline.
                    vector.addElement(buffer.toString());
                    parseLines(vector);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            return null;
        }
        return (String) properties.get(key);
    }

    private static Hashtable properties = new Hashtable();

}
