/*
 * One callback carries a page index and both counts, so a single call updates one page.
 */
package com.app.weopined.interfaces;

/**
 * Lets an article slider be told that the like and dislike counts of one of its pages changed, so
 * that page can be redrawn.
 */
public interface ArticleLikeInterface {
    void notifyPager(int position_to_change, int likeCount, int dislikeCount);
}
