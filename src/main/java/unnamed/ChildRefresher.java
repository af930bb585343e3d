package unnamed;

import java.util.Enumeration;

/**
* This class refreshes a Navigator's display for its root node and for any
* further nodes it holds.
*/

final class ChildRefresher
        implements Runnable {

    /**
    * The Navigator to which this refresher belongs.
    */
    private final Navigator owner;

    /**
    * Creates a refresher belonging to the given Navigator.
    */
    ChildRefresher(Navigator owner) {
        this.owner = owner;
    }

    /**
    * Refreshes the root node and then each further node against the
    * Navigator's current node.
    */
    public final void run() {
        Navigator.refreshNode(owner, owner.current, owner.root);

        if (owner.nodes != null) {
            Enumeration e = owner.nodes.elements();

            while (e.hasMoreElements()) {
                Node n = (Node)e.nextElement();

                Navigator.refreshNode(owner, owner.current, n);
            }
        }
    }
}
