package com.app.weopined.stub;

/** The stand-in server's endpoints for profiles, follows, blocks, reports, points and achievements (stubs/). */
class Profiles {

    static void register(StubServer server) {
    }
}
