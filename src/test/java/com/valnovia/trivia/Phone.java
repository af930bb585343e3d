package com.valnovia.trivia;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.TextBox;

import org.junit.Assert;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.classloader.MIDletClassLoader;
import org.microemu.app.util.MIDletResourceLoader;

import unnamed.Display;
import unnamed.EventQueue;
import unnamed.Node;
import unnamed.Page;

/**
 * Runs a test class inside the emulator: starts the stand-in registration server, starts the
 * MIDlet headless with record stores in memory, and loads the test class through the MIDlet's
 * class loader, as the phone loads the program, so the test sees the running program. Its static methods press keys, tap and
 * look at the screen as a user would.
 */
public final class Phone extends BlockJUnit4ClassRunner {
    static final int UP = -1;
    static final int DOWN = -2;
    static final int FIRE = -5;
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;

    /** Classes the test and the runner or the emulator must share. */
    private static final String[] SHARED = new String[]{"org.junit.Test", "org.junit.Before", "org.junit.runner.RunWith",
        "org.microemu.MIDletBridge", "org.microemu.MIDletAccess", "org.microemu.DisplayAccess"};

    public Phone(Class test) throws Exception {
        super(inEmulator(test));
    }

    private static Class inEmulator(Class test) throws Exception {
        if (MIDletResourceLoader.classLoader == null) {
            ServerSocket free = new ServerSocket(0);
            String port = String.valueOf(free.getLocalPort());
            free.close();
            final Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "stubs/RegServer.java", port).inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread() {
                public void run() {
                    server.destroy();
                }
            });
            for (int i = 0; i < 100; i++) {
                try {
                    new Socket("127.0.0.1", Integer.parseInt(port)).close();
                    break;
                } catch (Exception e) {
                    Thread.sleep(200);
                }
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[]{"--quiet", ValnoviaTrivia.class.getName()});
        }
        MIDletClassLoader loader = (MIDletClassLoader) MIDletResourceLoader.classLoader;
        for (int i = 0; i < SHARED.length; i++) {
            loader.disableClassPreporcessing(SHARED[i]);
        }
        loader.addClassURL(test.getName());
        return loader.loadClass(test.getName());
    }

    private static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess(ValnoviaTrivia.midlet).getDisplayAccess();
    }

    /**
     * Waits until the phone has handled the events sent so far, or five seconds once it has
     * stopped handling them.
     */
    static void settle() {
        final boolean[] done = new boolean[1];
        javax.microedition.lcdui.Display.getDisplay(ValnoviaTrivia.midlet).callSerially(new Runnable() {
            public void run() {
                synchronized (done) {
                    done[0] = true;
                    done.notify();
                }
            }
        });
        synchronized (done) {
            if (!done[0]) {
                try {
                    done.wait(5000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Presses and releases keys, one after the other.
     */
    static void keys(int[] codes) {
        for (int i = 0; i < codes.length; i++) {
            access().keyPressed(codes[i]);
            access().keyReleased(codes[i]);
            settle();
        }
    }

    static void key(int code) {
        keys(new int[]{code});
    }

    /**
     * Taps the middle of a node.
     */
    static void tap(Node node) {
        int x = node.getAbsoluteX() + node.getWidth() / 2;
        int y = node.getAbsoluteY() + node.getHeight() / 2;
        access().pointerPressed(x, y);
        access().pointerReleased(x, y);
        settle();
    }

    /**
     * Types text into the phone's editor opened by a field, and confirms it.
     */
    static void type(String text) {
        javax.microedition.lcdui.Display phone = javax.microedition.lcdui.Display.getDisplay(ValnoviaTrivia.midlet);
        while (!(phone.getCurrent() instanceof TextBox)) {
            settle();
        }
        TextBox box = (TextBox) phone.getCurrent();
        box.setString(text);
        Display.getInstance().commandAction(null, box);
        while (phone.getCurrent() != Display.getInstance()) {
            settle();
        }
    }

    /**
     * Waits for the splash to end, then shows a new registration form as the start does.
     */
    static void form() {
        while (screen() instanceof SplashScreen) {
            sleep(100);
        }
        new RegistrationScreen();
    }

    /**
     * Opens the main menu from a new registration form by Skip.
     */
    static void menu() {
        form();
        keys(new int[]{DOWN, DOWN, DOWN, FIRE});
    }

    /**
     * Types an email into the registration form's field and presses Submit.
     */
    static void submit(String email) {
        key(FIRE);
        type(email);
        keys(new int[]{DOWN, DOWN, FIRE});
    }

    static EventQueue screen() {
        return Display.getInstance().getCurrent();
    }

    /**
     * @return the shown screen or its node whose text is the given one, or null
     */
    static Node find(String text) {
        return find(screen(), text);
    }

    static Node find(Node node, String text) {
        if (text.equals(node.getText())) {
            return node;
        }
        for (int i = 0; node instanceof Page && i < ((Page) node).getNodeCount(); i++) {
            Node found = find(((Page) node).getNode(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Waits up to five seconds for a screen showing the text.
     */
    static Node await(String text) {
        for (int i = 0; i < 50; i++) {
            Node node = find(text);
            if (node != null) {
                return node;
            }
            sleep(100);
        }
        Assert.fail("no screen shows " + text);
        return null;
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
