package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A screen: a title, a content pane and a bar with the soft keys. It keeps the focus, moving
 * it with UP and DOWN, and runs the animations registered with it.
 */
public class EventQueue extends Page implements Runnable {
    private final Page contentPane = new Page();
    private boolean showTitle = true;
    private boolean cyclicFocus = true;
    int tintColor;
    private Node focused;
    final Vector options = new Vector();
    Option defaultOption;
    private Task command;
    private LinkHandler listener;
    private final Vector register = new Vector();
    private Thread runner;

    public EventQueue() {
        super.add(null, contentPane);
        contentPane.setScrollableY(true);
        getStyle().setBgTransparency(255);
    }

    public Page getContentPane() {
        return contentPane;
    }

    public void setLayout(Layout layout) {
        contentPane.setLayout(layout);
    }

    public void add(Object constraint, Node node) {
        contentPane.add(constraint, node);
    }

    public void show() {
        Display.getInstance().show(this, true);
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setCyclicFocus(boolean cyclicFocus) {
        this.cyclicFocus = cyclicFocus;
    }

    /**
     * Sets the colour, alpha included, that darkens this screen under a dialog.
     */
    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    /**
     * Sets the command of the right soft key, run by the listener.
     */
    public void setCommand(Task command) {
        this.command = command;
        repaint();
    }

    public void setListener(LinkHandler listener) {
        this.listener = listener;
    }

    int titleHeight() {
        return showTitle && text != null ? Event.FONT.getHeight() + 4 : 0;
    }

    int barHeight() {
        return Event.FONT.getHeight() + 4;
    }

    public void layout() {
        setX(0);
        setY(0);
        setWidth(Display.getInstance().getDisplayWidth());
        setHeight(Display.getInstance().getDisplayHeight());
        layoutContent();
    }

    final void layoutContent() {
        contentPane.setX(0);
        contentPane.setY(titleHeight());
        contentPane.setWidth(getWidth());
        contentPane.setHeight(getHeight() - titleHeight() - barHeight());
        contentPane.layout();
    }

    void paintContent(Event g) {
        super.paintContent(g);
        if (titleHeight() > 0) {
            g.fillRect(getX(), getY(), getWidth(), titleHeight(), 0x1F3F7F, 255);
            g.setColor(0xFFFFFF);
            g.drawString(text, getX() + (getWidth() - Event.FONT.stringWidth(text)) / 2, getY() + 2);
        }
        if (barHeight() > 0) {
            int y = getY() + getHeight() - barHeight();
            g.fillRect(getX(), y, getWidth(), barHeight(), 0x404040, 255);
            g.setColor(0xFFFFFF);
            Option option = leftOption();
            if (option != null && option.getText() != null) {
                g.drawString(option.getText(), getX() + 2, y + 2);
            }
            if (command != null) {
                g.drawString(command.name, getX() + getWidth() - 2 - Event.FONT.stringWidth(command.name), y + 2);
            }
        }
    }

    private Option leftOption() {
        return defaultOption != null || options.isEmpty() ? defaultOption : (Option) options.elementAt(0);
    }

    /**
     * Runs the soft keys (-6 left, -7 right), moves the focus with UP and DOWN unless a list
     * has it, and hands other keys to the focused node.
     */
    public void handleKeyPress(int keyCode) {
        int action = Display.getInstance().getGameAction(keyCode);
        if (keyCode == -6 && leftOption() != null) {
            leftOption().fire(new Context(leftOption()));
        } else if (keyCode == -7 && command != null && listener != null) {
            listener.perform(new Context(command));
        } else if ((action == Canvas.UP || action == Canvas.DOWN) && !(focused instanceof ListView)) {
            moveFocus(action == Canvas.DOWN ? 1 : -1);
        } else if (focused != null) {
            focused.handleKeyPress(keyCode);
        }
    }

    public void handleKeyRelease(int keyCode) {
        if (focused != null) {
            focused.handleKeyRelease(keyCode);
        }
    }

    /**
     * Runs a soft key when the bar is tapped, and hands other taps to the content.
     */
    public void handlePointer(int x, int y) {
        if (barHeight() > 0 && y >= getY() + getHeight() - barHeight()) {
            handleKeyPress(x < getX() + getWidth() / 2 ? -6 : -7);
        } else {
            super.handlePointer(x, y);
        }
    }

    private static void collect(Page page, Vector nodes) {
        for (int i = 0; i < page.getNodeCount(); i++) {
            Node node = page.getNode(i);
            if (node instanceof Page) {
                if (node.isVisible() && node.isEnabled()) {
                    collect((Page) node, nodes);
                }
            } else if (node.isFocusable()) {
                nodes.addElement(node);
            }
        }
    }

    /**
     * Moves the focus to the next (1) or previous (-1) node that takes focus.
     */
    final void moveFocus(int step) {
        Vector nodes = new Vector();
        collect(contentPane, nodes);
        if (nodes.isEmpty()) {
            return;
        }
        int index = nodes.indexOf(focused);
        index = index < 0 ? 0 : index + step;
        if (index < 0 || index >= nodes.size()) {
            if (!cyclicFocus) {
                return;
            }
            index = (index + nodes.size()) % nodes.size();
        }
        setFocused((Node) nodes.elementAt(index));
    }

    final Node getFocused() {
        return focused;
    }

    /**
     * Focuses a node of this screen and scrolls it into view.
     */
    final void setFocused(Node node) {
        if (focused != null) {
            focused.setFocus(false);
        }
        focused = node;
        if (node != null) {
            node.setFocus(true);
            for (Page page = node.getPage(); page != null; page = page.getPage()) {
                page.scrollToVisible(node);
            }
        }
        repaint();
    }

    public synchronized void enqueue(Callback callback) {
        register.addElement(callback);
    }

    public synchronized void remove(Callback callback) {
        register.removeElement(callback);
    }

    /**
     * Removes a finished animation and shows the screen as it has ended.
     */
    public void release(Callback callback) {
        remove(callback);
        repaint();
    }

    /**
     * Runs the registered animations until none is left.
     */
    public synchronized void start() {
        if (runner == null && !register.isEmpty()) {
            runner = new Thread(this);
            runner.start();
        }
    }

    public void run() {
        while (true) {
            Object[] tasks;
            synchronized (this) {
                if (register.isEmpty()) {
                    runner = null;
                    return;
                }
                tasks = new Object[register.size()];
                register.copyInto(tasks);
            }
            for (int i = 0; i < tasks.length; i++) {
                if (tasks[i] instanceof AnimationTask) {
                    ((AnimationTask) tasks[i]).step();
                }
            }
            repaint();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
