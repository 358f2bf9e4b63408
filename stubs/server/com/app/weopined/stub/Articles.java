package com.app.weopined.stub;

/** The stand-in server's endpoints for articles (posts), their likes and bookmarks (stubs/). */
class Articles {

    static void register(StubServer server) {
    }
}
