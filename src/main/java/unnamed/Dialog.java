package unnamed;

/**
 * A box shown over the current screen, which it darkens with that screen's tint colour.
 * Choosing one of its buttons closes it and runs that button's task.
 */
public class Dialog extends EventQueue implements LinkHandler {
    private EventQueue owner;
    private Transition transition;
    private Task[] tasks;
    private final Page buttons = new Page(new FlowLayout(4));

    public Dialog() {
        setShowTitle(false);
        setLayout(new BoxLayout(2));
        getStyle().setBgColor(0x303030);
    }

    /**
     * Shows a dialog with a body and a button per task, sliding in along the transition.
     *
     * @param title the title, or null for none
     * @param type the kind of dialog, not used
     * @param icon not used
     * @param timeout not used: the dialog stays until a button is chosen
     */
    public static void showDialog(String title, Node body, Task defaultTask, Task[] tasks, int type,
            Image icon, long timeout, Transition transition) {
        Dialog dialog = new Dialog();
        dialog.text = title;
        dialog.setShowTitle(title != null);
        dialog.tasks = tasks;
        dialog.addComponent(body);
        for (int i = 0; i < tasks.length; i++) {
            Option button = new Option(tasks[i].name);
            button.setIcon(tasks[i].icon);
            button.addActionListener(dialog);
            dialog.buttons.addComponent(button);
        }
        dialog.addComponent(dialog.buttons);
        dialog.owner = Display.getInstance().getCurrent();
        dialog.transition = transition;
        transition.start();
        dialog.show();
    }

    /**
     * Closes the dialog and runs the task of the chosen button.
     */
    public void perform(Context context) {
        for (int i = 0; i < buttons.getNodeCount(); i++) {
            if (buttons.getNode(i) == context.getTarget()) {
                Display.getInstance().goBack();
                tasks[i].perform(new Context(tasks[i]));
            }
        }
    }

    int barHeight() {
        return 0;
    }

    /**
     * Centres the dialog at the height its content wants.
     */
    public void layout() {
        int width = Display.getInstance().getDisplayWidth() - 16;
        setWidth(width);
        getContentPane().setWidth(width);
        int height = getContentPane().getTargetHeight() + titleHeight();
        setX(8);
        setY((Display.getInstance().getDisplayHeight() - height) / 2);
        setHeight(height);
        layoutContent();
    }

    public void paint(Event g) {
        owner.paint(g);
        g.fillRect(0, 0, owner.getWidth(), owner.getHeight(), owner.tintColor, owner.tintColor >>> 24);
        int offset = (100 - transition.getValue()) * (owner.getHeight() - getY()) / 100;
        g.translate(0, offset);
        super.paint(g);
        g.setColor(0x404040);
        g.drawRect(getX(), getY(), getWidth() - 1, getHeight() - 1);
        g.translate(0, -offset);
        if (offset > 0) {
            repaint();
        }
    }
}
