package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * The full-screen canvas the toolkit draws on. It paints the current screen and hands it the
 * keys and taps, and keeps the screens shown before it for {@link #goBack()}.
 */
public final class Display extends Canvas implements CommandListener {
    private static Display instance;

    private javax.microedition.lcdui.Display display;
    private EventQueue current;
    private EventQueue first;
    private final Vector history = new Vector();
    private FormField editing;

    private Display() {
        setFullScreenMode(true);
    }

    public static synchronized Display getInstance() {
        if (instance == null) {
            instance = new Display();
        }
        return instance;
    }

    /**
     * Puts the toolkit's canvas on the MIDlet's display.
     */
    public static void init(MIDlet midlet) {
        getInstance().display = javax.microedition.lcdui.Display.getDisplay(midlet);
        getInstance().display.setCurrent(getInstance());
    }

    public int getDisplayWidth() {
        return getWidth();
    }

    public int getDisplayHeight() {
        return getHeight();
    }

    public EventQueue getCurrent() {
        return current;
    }

    /**
     * Shows a screen, keeping the one it replaces for goBack when asked to; the first screen
     * shown is never kept.
     */
    void show(EventQueue screen, boolean remember) {
        EventQueue previous = current;
        if (previous != null) {
            previous.setFocus(false);
            previous.onDeactivate();
            if (remember && previous != first && !(previous instanceof Dialog)) {
                history.addElement(previous);
            }
        } else {
            first = screen;
        }
        current = screen;
        screen.onActivate();
        screen.setFocus(true);
        screen.layout();
        if (screen.getFocused() == null) {
            screen.moveFocus(1);
        }
        repaint();
    }

    /**
     * Shows the screen shown before the current one, if there is one.
     */
    public void goBack() {
        if (!history.isEmpty()) {
            EventQueue screen = (EventQueue) history.lastElement();
            history.removeElementAt(history.size() - 1);
            show(screen, false);
        }
    }

    /**
     * Lets the user change a field's text in the phone's text editor.
     */
    void edit(FormField field) {
        editing = field;
        TextBox box = new TextBox(null, field.getValue(), 256, javax.microedition.lcdui.TextField.ANY);
        box.addCommand(new Command("OK", Command.OK, 1));
        box.setCommandListener(this);
        display.setCurrent(box);
    }

    public void commandAction(Command command, Displayable displayable) {
        editing.setText(((TextBox) displayable).getString());
        display.setCurrent(this);
    }

    protected void paint(Graphics g) {
        EventQueue screen = current;
        if (screen == null) {
            return;
        }
        if (Page.isBusy()) {
            Page.setBusy(false);
            screen.layout();
        }
        screen.paint(new Event(g));
    }

    protected void keyPressed(int keyCode) {
        if (current != null) {
            current.handleKeyPress(keyCode);
            repaint();
        }
    }

    protected void keyReleased(int keyCode) {
        if (current != null) {
            current.handleKeyRelease(keyCode);
        }
    }

    protected void pointerPressed(int x, int y) {
        if (current != null) {
            current.handlePointer(x, y);
            repaint();
        }
    }

    protected void sizeChanged(int width, int height) {
        if (current != null) {
            current.layout();
        }
    }
}
