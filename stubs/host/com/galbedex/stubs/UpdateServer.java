// Stand-in for the maker's update server (cannot be had here): an HTTP server on loopback that
// serves the files under stubs/server (download/app/app-update.json, the firmware list and the
// firmware files). It sets the system property api.host, the one setting that points the app's
// base URL at this machine. A run may point it at another folder with setRoot.
package com.galbedex.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class UpdateServer {
    private static HttpServer server;
    private static volatile File root = new File("stubs/server");

    private UpdateServer() {
    }

    public static synchronized void start() {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            boolean found = file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath());
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static void setRoot(File folder) {
        root = folder;
    }
}
