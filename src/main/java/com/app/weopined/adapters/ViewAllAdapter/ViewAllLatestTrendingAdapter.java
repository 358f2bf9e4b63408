/*
 * Declares an empty public adapter class in this package, with no fields or methods.
 */
package com.app.weopined.adapters.ViewAllAdapter;

public class ViewAllLatestTrendingAdapter {
}
