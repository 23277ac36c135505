/*
 * Runs one external Java server process for the whole test JVM and resets the files it serves
 * whenever a test asks. On its first call, reset creates a temp folder, fills it from
 * stubs/backend/data, launches the single-file server with port and folder as arguments, and polls
 * the port until it accepts connections. Later calls only refill the same folder, so the running
 * server reads fresh data. A shutdown hook ends the process when the JVM exits.
 */
package com.sollevia.whatsat.testutil;

import java.io.IOException;
import java.net.Socket;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/** Runs stubs/backend/BackendServer.java on the app's port, serving a copy of stubs/backend/data. */
public final class Backend {
    public static final int PORT = 8765;
    /**
     * process and dataDir are set together on the first reset and never cleared; reset is
     * synchronized so concurrent callers cannot start two servers.
     */
    private static Process process;
    private static Path dataDir;

    private Backend() {
    }

    /** Starts the server once per JVM, lays a fresh copy of the data files and returns their folder. */
    public static synchronized Path reset() throws Exception {
        if (process == null) {
            dataDir = Files.createTempDirectory("backend-data");
            copyData();
            // The java launcher runs the source file directly, resolved from the working
            // directory; inheritIO sends the server's output to the test console.
            process = new ProcessBuilder("java", "stubs/backend/BackendServer.java", String.valueOf(PORT),
                    dataDir.toString()).inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            long deadline = System.currentTimeMillis() + 60_000;
            while (!listening()) {
                // Fails as soon as the process exits, and otherwise after 60 seconds without a
                // listening port.
                if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("backend stand-in did not start on port " + PORT);
                }
                Thread.sleep(100);
            }
        } else {
            copyData();
        }
        return dataDir;
    }

    private static void copyData() throws IOException {
        // Empties the folder first, so files an earlier test wrote or changed do not carry over
        // into the next test's data.
        try (DirectoryStream<Path> old = Files.newDirectoryStream(dataDir)) {
            for (Path file : old) {
                Files.delete(file);
            }
        }
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/backend/data"))) {
            for (Path file : files) {
                Files.copy(file, dataDir.resolve(file.getFileName()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static boolean listening() {
        // A successful TCP connect counts as ready; the socket is closed straight away.
        try (Socket ignored = new Socket("localhost", PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
