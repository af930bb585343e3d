package unnamed;

/**
 * A field the user types into.
 */
public interface TextInput {
    String getValue();
}
