// Stand-in for the app's API server (test support only): the account paths: profile, bound accounts, verified users, daily sign-in.
package com.m4399.biule.stubserver;

/** Registers its paths on the server; state of its own lives in fields here, per server start. */
final class ProfileRoutes {

    private final StubServer server;
    private final Store store;

    ProfileRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
    }
}
