package unnamed;

/**
 * Fetches the pages a browser shows.
 */
public interface BrowserHost {
    /**
     * @return the page at the url, or null when it can't be had
     */
    String fetch(String url);
}
