package unnamed;

/**
 * The user's choice of signing in on later starts.
 */
public interface Preferences {
    boolean isAutoLogin();
}
