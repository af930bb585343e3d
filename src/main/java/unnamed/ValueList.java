package unnamed;

/**
 * A form control with several values.
 */
public interface ValueList {
    java.util.Vector getValues();
}
