// Stand-in for the app's API server (test support only): the joke paths: lists, detail, votes, favourites, share, report, pictures, videos, comments.
package com.m4399.biule.stubserver;

/** Registers its paths on the server; state of its own lives in fields here, per server start. */
final class JokeRoutes {

    private final StubServer server;
    private final Store store;

    JokeRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
    }
}
