package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An HTML form of a browser page: where it is sent and its parameters by name, each a text
 * field, a table of options to values, or another control.
 */
final class Form {
    String action;
    String method = HttpRequest.DEFAULT_METHOD;
    String target;
    Browser page;
    final Hashtable parameters = new Hashtable();
    final Vector required = new Vector();
    final Vector optional = new Vector();
    final Hashtable validators = new Hashtable();

    /**
     * Resets the form: its text fields are emptied and its options unchecked.
     */
    void process() {
        for (Enumeration e = parameters.elements(); e.hasMoreElements();) {
            Object param = e.nextElement();
            if (param instanceof FormField) {
                ((FormField) param).setText("");
            } else if (param instanceof Hashtable) {
                for (Enumeration o = ((Hashtable) param).keys(); o.hasMoreElements();) {
                    ((Option) o.nextElement()).setSelected(false);
                }
            }
        }
    }
}
