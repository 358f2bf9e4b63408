package com.app.weopined.stub;

/** The stand-in server's endpoints for home feed, hashtag threads, opinion details, agree/disagree, likes, follow suggestions and reports (stubs/). */
class Feeds {

    static void register(StubServer server) {
    }
}
