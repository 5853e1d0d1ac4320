/*
 * Entry point for an interactive run. It sets the system properties that the app and Session read,
 * runs Session through JUnitCore, prints the trace of each failure, and exits with 0 only when the
 * run succeeded. By default it starts StandInServer with logging on and points the app's API,
 * search, Firebase database and remote config URLs at it. With standin.server=off, the app is
 * pointed at a free loopback port that nothing listens on.
 */
package soltator.web.app.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.net.InetAddress;
import java.net.ServerSocket;

import standin.StandInServer;

/**
 * The start command: starts the stand-in server, points the app at it (soltator.api.url) and runs
 * {@link Session}, which boots the app from its manifest under Robolectric and reads commands.
 * -Dstandin.server=off leaves the server down (the app is pointed at a closed port).
 */
public class Run {

    public static void main(String[] args) throws Exception {
        // Uses the non-instrumented Android jars unless the property was already given on the
        // command line.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        String url;
        if ("off".equals(System.getProperty("standin.server"))) {
            // Port 0 lets the system pick a free port. The socket is closed at the end of the try,
            // so the port is known but nothing listens on it.
            try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                url = "http://127.0.0.1:" + s.getLocalPort() + "/";
            }
            System.out.println("server: down, app points at " + url);
        } else {
            StandInServer server = StandInServer.start();
            StandInServer.log = true;
            url = server.url();
            System.setProperty("soltator.search.url", server.searchUrl());
            System.out.println("server: " + url);
        }
        // The API and Firebase database share the server's root URL, and remote config is served
        // under its "remote_config" path.
        System.setProperty("soltator.api.url", url);
        System.setProperty("firebase.database.url", url);
        System.setProperty("firebase.remote_config.url", url + "remote_config");
        // Session's only test is skipped by an assumption unless this property is set.
        System.setProperty("run.session", "true");
        Result result = new JUnitCore().run(Session.class);
        for (Failure f : result.getFailures()) {
            System.out.println("failed: " + f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
