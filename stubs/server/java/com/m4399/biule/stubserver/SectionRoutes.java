// Stand-in for the app's API server (test support only): the joke section paths: daily jokes, series, ranks, posting, review, tags.
package com.m4399.biule.stubserver;

/** Registers its paths on the server; state of its own lives in fields here, per server start. */
final class SectionRoutes {

    private final StubServer server;
    private final Store store;

    SectionRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
    }
}
