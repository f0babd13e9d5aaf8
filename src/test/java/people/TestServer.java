package people;

import com.jalrelor.people.common.base.AppComplication;

import java.io.IOException;
import java.io.UncheckedIOException;

import stubserver.StubServer;

/**
 * One stand-in backend for the whole test run. Tests that talk to the backend call {@link #start()} in
 * @BeforeClass, which runs before Robolectric creates the application (which reads the setting).
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty(AppComplication.SERVER_SETTING, server.baseUrl());
        }
        return server;
    }
}
