/*
 * Bundles a key, its value and an index; the host is not kept.
 */
package unnamed;

final class Entry {
    String key;
    String value;
    int index;

    Entry(Listener host, String key, int index, String value) {
        this.key = key;
        this.index = index;
        this.value = value;
    }
}
