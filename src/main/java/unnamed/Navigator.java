package unnamed;

import java.util.Vector;

/**
 * Keeps the node chosen among a root node and further nodes.
 */
final class Navigator {
    Node current;
    Node root;
    Vector nodes;

    /**
     * Shows a node as focused when it is the current one.
     */
    static void refreshNode(Navigator navigator, Node current, Node node) {
        node.setFocus(node == current);
        node.repaint();
    }
}
