/*
 * Declares an empty class with no fields or methods.
 */
package com.app.weopined.adapters;

public class ThreadIndexAdapter {
}
