package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
* The HtmlLink class represents a link in an HTML document.  This class
* handles click events by navigating to the linked URL.
*
* As an implementation note, links with a parent are collected in the
* parent's vector of children, so that expand/contract changes can be
* propagated from the root link.
*/

final class HtmlLink extends Option
        implements LinkHandler {

    /**
    * The URL associated with this link (resolved by the browser).
    */
    private String href;

    /**
    * The Browser to which this link belongs.
    */
    private Browser frame;

    /**
    * A Vector of the links that name this link as their parent.
    */
    private Vector children;

    /**
    * This link's parent link.  This may be null.  If this value is set, then
    * any expand/contract events will be transferred to the parent and
    * propagated from there, rather than propagated here.
    */
    HtmlLink parent;

    /**
    * The selected flag passed on creation.
    */
    boolean selected;

    /**
    * True if this link is the root of a loaded page.
    */
    private boolean loaded;

    /**
    * True if the click coordinates are appended to the URL when this link
    * is clicked (as for an image map).
    */
    boolean coordinates;

    /**
    * Creates a new link with the given text, url, browser and parent.
    */
    HtmlLink(String text, String url, Browser browser, HtmlLink parent, boolean selected) {
        super(text);

        setUIID("HTMLLink");
        this.href = url;
        this.frame = browser;
        this.parent = parent;
        this.selected = selected;

        //  Not expandable by default.
        setExpandable(false);

        addActionListener(this);

        if (parent != null) {
            //  A link child will be made a leaf in the link tree.
            setHasChildren(false);

            //  Register with the parent so that it can propagate
            //  expand/contract changes.
            if (parent.children == null) {
                parent.children = new Vector();
            }

            parent.children.addElement(this);
        }

        if (browser.firstLink == null) {
            browser.firstLink = this;
        }
    }

    /**
    * Sets the expansion state of this HTML link and propagates it down to any
    * child links.  A link with a parent defers to its parent instead.
    */
    public final void setExpanded(boolean yes) {
        if (parent != null) {
            //  Defer to parent.
            parent.propagateExpand(yes);
            parent.superSetExpanded(yes);
        }
        else {
            propagateExpand(yes);
            super.setExpanded(yes);
        }
    }

    /**
    * Propagates the expansion state to this node's child links.
    */
    private void propagateExpand(boolean yes) {
        //  Only a root link propagates.
        if (parent != null) {
            return;
        }

        if (children != null) {
            Enumeration elements = children.elements();

            while (elements.hasMoreElements()) {
                HtmlLink child = (HtmlLink)elements.nextElement();

                child.superSetExpanded(yes);
                child.layout();
            }
        }

        if (loaded) {
            getPage().setExpanded(yes);
            getPage().repaint();
        }
    }

    /**
    * Marks this link as the root of a loaded page.  Only a link without a
    * parent is marked.
    */
    final void markLoaded() {
        if (parent == null) {
            loaded = true;
        }
    }

    public final void perform(Context c) {
        //  Check for extended handling of x and y as a partial url.  If x is
        //  -1 (default value) then simply pass the href through.
        if (coordinates && c.getIndex() != -1) {
            String url = href + "?" +
                              (c.getIndex() - getAbsoluteX()) + ',' +
                              (c.getCount() - getAbsoluteY());

            navigate(frame, url);
        }
        else {
            navigate(frame, href);
        }
    }

    /**
    * Navigates the given browser to the given url.  If a document is present,
    * the url is only resolved against it; otherwise the resolved url is
    * loaded, or a "#" target is scrolled to.
    */
    static void navigate(Browser b, String url) {
        boolean load = true;

        if (b.getDocument() != null) {
            b.resolveUrl(url);

            load = false;
        }

        if (load) {
            if (!url.startsWith("#")) {
                b.load(b.resolveUrl(url));
            }
            else {
                b.scrollTo(url.substring(1));
            }
        }
    }

    /**
    * Applies the superclass's expansion behaviour to this link only.
    */
    private void superSetExpanded(boolean yes) {
        super.setExpanded(yes);
    }
}
