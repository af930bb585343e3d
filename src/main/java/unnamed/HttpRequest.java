/*
 * Holds the url, method and optional query or body of a request, plus a target.
 */
package unnamed;

/**
 * A request for a url, with a query or body.
 */
final class HttpRequest {
    static final String DEFAULT_METHOD = "GET";

    final String url;
    String query;
    final String method;
    String target;

    HttpRequest(String url, String method) {
        this(url, null, method);
    }

    HttpRequest(String url, String query, String method) {
        this.url = url;
        this.query = query;
        this.method = method;
    }

    void setBody(String body) {
        query = body;
    }

    void setTarget(String target) {
        this.target = target;
    }

    String describe() {
        // The query, or a body set through setBody, is appended after a question mark: GET of /a
        // with query x=1 reads "GET /a?x=1".
        return method + " " + url + (query != null ? "?" + query : "");
    }
}
