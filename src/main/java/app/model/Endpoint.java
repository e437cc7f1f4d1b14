package app.model;

/**
 * Stores host, path and port as given, with no validation.
 */
public class Endpoint {

    public String host;
    public String path;
    public int port;

    public Endpoint(String host, String path, int port) {
        this.host = host;
        this.path = path;
        this.port = port;
    }
}
