package unnamed;

/**
 * A value of a form control that is sent as text.
 */
final class TextValue {
    String text;
}
