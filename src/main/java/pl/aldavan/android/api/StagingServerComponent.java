package pl.aldavan.android.api;

/**
 * The server address is read from the system property "pl.aldavan.server.url", by default this
 * machine.
 */
public class StagingServerComponent implements ServerComponent {
    @Override
    public Server server() {
        return new Server(System.getProperty("pl.aldavan.server.url", "http://127.0.0.1:8080/"));
    }
}
