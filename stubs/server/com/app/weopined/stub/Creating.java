package com.app.weopined.stub;

/** The stand-in server's endpoints for creating opinions (text, images, video, GIF), the GIF catalogue, and polls (stubs/). */
class Creating {

    static void register(StubServer server) {
    }
}
