package unnamed;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;

/**
 * A command shown on a button or soft key, run by {@link #perform(Context)}; or, made by a
 * task queue, the download of a url or a request.
 */
public class Task implements Runnable {
    final String name;
    private int id;
    final Image icon;

    String url;
    HttpRequest stylesheet;
    Vector nodes;
    boolean cancelled;
    private TaskQueue queue;
    private byte[] data;

    public Task(String name) {
        this(name, null);
    }

    public Task(String name, int id) {
        this(name, null);
        this.id = id;
    }

    public Task(String name, Image icon) {
        this.name = name;
        this.icon = icon;
    }

    Task(TaskQueue queue, HttpRequest request, Listener host, TaskQueue owner) {
        this(request.url, null);
        this.stylesheet = request;
        this.queue = owner;
    }

    Task(TaskQueue queue, String url, Node node, Listener host, TaskQueue owner) {
        this(url, null);
        this.url = url;
        this.nodes = new Vector();
        this.nodes.addElement(node);
        this.queue = owner;
    }

    public int getId() {
        return id;
    }

    /**
     * Runs the command; a plain command does nothing.
     */
    public void perform(Context context) {
    }

    /**
     * Starts the download in a thread of its own.
     */
    void start() {
        new Thread(this).start();
    }

    public void run() {
        String address = url != null ? url : stylesheet.url
                + (stylesheet.query != null ? "?" + stylesheet.query : "");
        try {
            if (!cancelled) {
                InputStream in = Connector.openInputStream(address);
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                for (int c = in.read(); c != -1; c = in.read()) {
                    out.write(c);
                }
                in.close();
                data = out.toByteArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        queue.onFinished(this);
    }
}
