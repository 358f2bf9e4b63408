package com.app.weopined.stub;

/** The stand-in server's endpoints for notifications, push tokens and contact invites (stubs/). */
class Notifications {

    static void register(StubServer server) {
    }
}
