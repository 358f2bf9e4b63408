package com.app.weopined.stub;

/** The stand-in server's endpoints for search, categories and topics (stubs/). */
class Discovery {

    static void register(StubServer server) {
    }
}
