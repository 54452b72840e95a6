// Stand-in for the app's API server (test support only): the user paths: homes, finding users, messages, game box friends.
package com.m4399.biule.stubserver;

/** Registers its paths on the server; state of its own lives in fields here, per server start. */
final class SocialRoutes {

    private final StubServer server;
    private final Store store;

    SocialRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
    }
}
