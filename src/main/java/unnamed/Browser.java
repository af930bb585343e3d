package unnamed;

import java.util.Hashtable;

/**
 * A plain stand-in for an HTML renderer: it shows the text runs of a page as text fields and
 * its links as buttons, one below the other, and scrolls to the places named by
 * {@code <a name>}.
 */
public class Browser extends Page {
    /** Tags that don't end a text run. */
    private static final String INLINE = " /a b /b i /i em /em strong /strong span /span ";

    private final BrowserHost host;
    private Callback session;
    private String document;
    private String base;
    private final Hashtable anchors = new Hashtable();
    private String anchor;
    HtmlLink firstLink;

    public Browser(BrowserHost host) {
        super(new BoxLayout(2));
        this.host = host;
    }

    public void attach(Callback session) {
        this.session = session;
    }

    Callback getSession() {
        return session;
    }

    /**
     * @return the url being loaded, or null when no load runs
     */
    String getDocument() {
        return document;
    }

    /**
     * Fetches a page through the host and shows it; a page that can't be had leaves the
     * shown one.
     */
    public void load(String url) {
        document = url;
        String html = host.fetch(url);
        if (html != null) {
            base = url;
            clear();
            anchors.clear();
            firstLink = null;
            parse(html);
            EventQueue queue = getQueue();
            if (queue != null) {
                queue.layout();
                queue.setFocused(null);
                queue.moveFocus(1);
            }
        }
        document = null;
    }

    private void parse(String html) {
        StringBuffer run = new StringBuffer();
        int i = Math.max(html.indexOf("<body"), 0);
        while (i < html.length()) {
            char c = html.charAt(i++);
            if (c != '<') {
                if (c > ' ' || (run.length() > 0 && run.charAt(run.length() - 1) != ' ')) {
                    run.append(c > ' ' ? c : ' ');
                }
                continue;
            }
            int end = html.indexOf('>', i);
            if (end < 0) {
                break;
            }
            String tag = html.substring(i, end);
            i = end + 1;
            String name = tag.toLowerCase() + " ";
            name = name.substring(0, name.indexOf(' '));
            if (name.equals("a")) {
                flush(run);
                String anchorName = attribute(tag, "name");
                anchor = anchorName != null ? anchorName : anchor;
                String href = attribute(tag, "href");
                int close = html.indexOf("</a>", i);
                if (href != null && close >= 0) {
                    add(new HtmlLink(html.substring(i, close).trim(), href, this, null, false));
                    i = close + 4;
                }
            } else if (INLINE.indexOf(" " + name + " ") < 0) {
                flush(run);
            }
        }
        flush(run);
    }

    private static String attribute(String tag, String name) {
        int start = tag.indexOf(name + "=\"");
        if (start < 0) {
            return null;
        }
        start += name.length() + 2;
        return tag.substring(start, tag.indexOf('"', start));
    }

    /**
     * Adds the text run read so far as a text field.
     */
    private void flush(StringBuffer run) {
        String text = run.toString().trim();
        run.setLength(0);
        if (text.length() > 0) {
            FormField field = new FormField(text);
            field.setEditable(false);
            add(field);
        }
    }

    private void add(Node node) {
        addComponent(node);
        if (anchor != null) {
            anchors.put(anchor, node);
            anchor = null;
        }
    }

    /**
     * @return the url resolved against the page shown
     */
    String resolveUrl(String url) {
        if (base == null || url.startsWith("#") || url.indexOf("://") > 0) {
            return url;
        }
        if (url.startsWith("/")) {
            return base.substring(0, base.indexOf('/', base.indexOf("://") + 3)) + url;
        }
        return base.substring(0, base.lastIndexOf('/') + 1) + url;
    }

    /**
     * Scrolls the place of the given name to the top and focuses it.
     */
    void scrollTo(String name) {
        Node node = (Node) anchors.get(name);
        if (node != null) {
            scrollTo(node.getY());
            getQueue().setFocused(node);
        }
    }

    /**
     * Loads the page a form request asks for.
     */
    void send(HttpRequest request) {
        load(request.query == null ? request.url : request.url + "?" + request.query);
    }

    /**
     * @return the browser's texts, each given with its default
     */
    Browser getResources() {
        return this;
    }

    String getString(String key, String defaultText) {
        return defaultText;
    }
}
