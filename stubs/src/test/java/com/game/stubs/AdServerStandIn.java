// Stands in for the ad network's server: on 127.0.0.1, answers every request of the ad SDK with no ad.
package com.game.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tapfortap.UrlConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdServerStandIn {
    private static final byte[] NO_AD = "{\"status\":\"fail\",\"message\":\"No ad available.\"}".getBytes(StandardCharsets.UTF_8);

    private final HttpServer server;
    /** The paths the SDK posted to, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private AdServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.add(exchange.getRequestURI().getPath());
                exchange.getRequestBody().readAllBytes();
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, NO_AD.length);
                OutputStream body = exchange.getResponseBody();
                body.write(NO_AD);
                body.close();
            }
        });
        server.start();
    }

    /** Starts the server on a free port and points the ad SDK's host setting at it. */
    public static AdServerStandIn start() throws IOException {
        AdServerStandIn standIn = new AdServerStandIn();
        UrlConfig.configure("http://", "127.0.0.1", String.valueOf(standIn.server.getAddress().getPort()));
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }
}
