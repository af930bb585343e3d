/*
 * Schedules network work for a host listener: tasks run at most batchSize at a time, moving from
 * pending to running, and each finished task hands its slot to the next pending one. Work arrives
 * either as ready-made HTTP tasks through enqueue or as node-to-key registrations that groupByKey
 * later folds into one task per key. Once no slot is occupied, leftover registrations are grouped
 * and started, or the host is given status 4 when nothing remains. Most methods touching the
 * shared vectors are synchronized on the queue.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

final class TaskQueue {
    private static int maxRunning = 2;
    private Listener host;
    private Vector pending = new Vector();
    private Vector running = new Vector();
    private Hashtable pendingByKey = new Hashtable();
    /**
     * Holds -1 while idle. The first enqueue moves it to 1 and each later one adds 1; reaching 0
     * in onFinished notifies the host and returns it to -1.
     */
    private int count = -1;
    private boolean paused;
    private static int batchSize = 2;
    /**
     * Counts occupied run slots. It rises only in startBatch and falls only when a finished task
     * has no pending successor.
     */
    private int activeCount;
    Vector immediate = new Vector();
    Vector retained = new Vector();
    Vector deferred = new Vector();

    TaskQueue(Listener host) {
        this.host = host;
    }

    final synchronized void register(Node node, String key) {
        this.pendingByKey.put(node, key);
    }

    // flags: 1 = immediate, 2 = retained, 4 = deferred
    final synchronized void addWithFlags(Node node, String key, int flags) {
        this.register(node, key);
        // A node can land in several of the three lists when more than one bit is set; for
        // example, flags 3 adds it to both retained and immediate.
        if ((flags & 2) != 0) {
            this.retained.addElement(node);
        }

        if ((flags & 1) != 0) {
            this.immediate.addElement(node);
        }

        if ((flags & 4) != 0) {
            this.deferred.addElement(node);
        }

    }

    final synchronized void enqueue(String url, String body) {
        HttpRequest request = new HttpRequest(url, HttpRequest.DEFAULT_METHOD);
        if (body != null) {
            request.setBody(body);
        }
        Task task = new Task(this, request, this.host, this);
        this.pending.addElement(task);
        // Steps past the idle marker, so the first enqueue yields 1 rather than 0.
        if (this.count == -1) {
            ++this.count;
        }

        ++this.count;
    }

    final synchronized int getCount() {
        return this.count;
    }

    /**
     * Counts raw registrations plus pending tasks, so it can exceed the number of tasks groupByKey
     * would build when nodes share a key.
     */
    final int size() {
        return this.pendingByKey.size() + this.pending.size();
    }

    /**
     * Queued tasks are started first, and registrations are turned into tasks only when nothing
     * was pending.
     */
    final synchronized void flushPending() {
        if (!this.startBatch()) {
            this.groupByKey();
        }
    }

    // Builds one task per distinct key; nodes sharing a key are attached to the same task.
    private synchronized void groupByKey() {
        // Clearing pending keeps keys index-aligned with it, so keys.indexOf finds the task for a
        // key. For example, nodes A and B on key k and C on key m give two tasks, with B appended
        // to the k task's nodes.
        this.pending.removeAllElements();
        Vector keys = new Vector();
        Enumeration nodes = this.pendingByKey.keys();

        while (nodes.hasMoreElements()) {
            Node node = (Node)nodes.nextElement();
            String key = (String)this.pendingByKey.get(node);
            int index = keys.indexOf(key);
            if (index != -1) {
                Task task = (Task)this.pending.elementAt(index);
                if (task.nodes == null) {
                    task.nodes = new Vector();
                }
                task.nodes.addElement(node);
            } else {
                Task task = new Task(this, key, node, this.host, this);
                this.pending.addElement(task);
                keys.addElement(key);
            }
        }

        // The registrations are consumed here; if grouping produced nothing to start, the host
        // gets status 4.
        this.pendingByKey = new Hashtable();
        if (!this.startBatch()) {
            this.host.setStatus(4);
        }

    }

    /**
     * Moves up to batchSize tasks from the head of pending to running and reports whether any
     * started. With three pending and batchSize 2, two start and one waits.
     */
    private synchronized boolean startBatch() {
        int started = Math.min(this.pending.size(), batchSize);

        Task task;
        for(int i = 0; i < started; ++i) {
            task = (Task)this.pending.firstElement();
            this.pending.removeElementAt(0);
            this.running.addElement(task);
            ++this.activeCount;
            task.start();
        }

        if (started > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lowers count only for tasks carrying a stylesheet; when count reaches 0, the host is
     * notified before the freed slot is handled.
     */
    final synchronized void onFinished(Task finished) {
        if (finished.stylesheet != null) {
            --this.count;
        }

        if (this.count == 0) {
            this.count = -1;
            this.host.onDrained();
            this.host.refresh();
        }

        Task next;
        this.running.removeElement(finished);
        // The freed slot passes straight to the next pending task, so activeCount is left
        // unchanged in this branch.
        if (this.pending.size() > 0) {
            next = (Task)this.pending.firstElement();
            this.pending.removeElementAt(0);
            this.running.addElement(next);
            next.start();
        } else {
            --this.activeCount;
        }

        // With every slot idle, leftover registrations are grouped into new tasks; otherwise the
        // host gets status 4.
        if (this.activeCount == 0) {
            if (this.pendingByKey.size() == 0) {
                this.host.setStatus(4);
            } else {
                this.groupByKey();
            }
        }

    }

    /**
     * Running tasks are flagged cancelled rather than stopped, then dropped along with all lists
     * and counters.
     */
    final synchronized void reset() {
        this.pending.removeAllElements();
        this.pendingByKey = new Hashtable();
        Enumeration tasks = this.running.elements();

        while(tasks.hasMoreElements()) {
            ((Task)tasks.nextElement()).cancelled = true;
        }

        this.running.removeAllElements();
        this.retained.removeAllElements();
        this.immediate.removeAllElements();
        this.deferred.removeAllElements();
        this.activeCount = 0;
        this.count = -1;
        this.paused = false;
    }

    /**
     * Lists running tasks, then pending ones, numbering each section from 1; a task without a url
     * is shown through its stylesheet description.
     */
    public final String toString() {
        String text = "---- Running ----\n";
        Task task;
        int number = 1;

        Enumeration tasks;
        for(tasks = this.running.elements(); tasks.hasMoreElements(); ++number) {
            task = (Task)tasks.nextElement();
            if (task.url != null) {
                text = text + "#" + number + ": " + task.url + "\n";
            } else {
                text = text + "#" + number + ": CSS - " + task.stylesheet.describe() + "\n";
            }
        }

        text = text + "Queue:\n";
        number = 1;

        for(tasks = this.pending.elements(); tasks.hasMoreElements(); ++number) {
            task = (Task)tasks.nextElement();
            if (task.url != null) {
                text = text + "#" + number + ": " + task.url + "\n";
            } else {
                text = text + "#" + number + ": CSS - " + task.stylesheet.describe() + "\n";
            }
        }

        text = text + "---- count:" + this.activeCount + " ----\n";
        return text;
    }
}
