package com.app.weopined.stub;

/** The stand-in server's endpoints for communities, their members and private opinions (stubs/). */
class Communities {

    static void register(StubServer server) {
    }
}
