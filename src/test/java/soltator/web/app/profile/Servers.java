package soltator.web.app.profile;

import standin.StandInServer;

/** Starts the stand-in server and points the app at it before the Application is created. */
final class Servers {
    static StandInServer start() {
        try {
            StandInServer server = StandInServer.start();
            System.setProperty("soltator.api.url", server.url());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
