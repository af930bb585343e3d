package unnamed;

/**
 * Checks the value of a form field.
 */
public interface Validator {
    boolean validate(String value);
}
