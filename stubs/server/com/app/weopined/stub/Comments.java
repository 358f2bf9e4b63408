package com.app.weopined.stub;

/** The stand-in server's endpoints for comments ("discussions") and replies on opinions, articles and polls (stubs/). */
class Comments {

    static void register(StubServer server) {
    }
}
