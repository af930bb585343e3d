package com.valnovia.trivia;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class MessageBundle
{
    private static boolean loaded = false;

    private static String locale = null;

    private static void parseLines(Vector vector)
    {
        for (Enumeration enumeration = vector.elements();
            enumeration.hasMoreElements();) {
            String string = (String) enumeration.nextElement();
            int n = string.indexOf('=');
            if (n == -1) {
                continue;
            }
            String string1 = string.substring(0, n);
            String string2 = string.substring(n + 1, string.length());
            properties.put(string1.trim(), string2.trim());
        }
    }

    public static String getString(String string)
    {
        String string1 = lookup(string);
        if (string1 == null) {
            string1 = "???" + string + "???";
        }
        return string1;
    }

    private static String lookup(String string)
    {
        try {
            if (!loaded) {
                loaded = true;
                String localeName = getString("locale");
                localeName.trim();
                try {
                    InputStream inputstream = properties.getClass()
                        .getResourceAsStream("/message.properties");
                    StringBuffer buffer = new StringBuffer();
                    Vector vector = new Vector();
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
                    vector.addElement(buffer.toString());
                    parseLines(vector);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            return null;
        }
        return (String) properties.get(string);
    }

    private static Hashtable properties = new Hashtable();

}
