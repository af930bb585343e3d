package unnamed;

/**
 * A form control with a single value.
 */
public interface FormControl {
    Object getValue();
}
