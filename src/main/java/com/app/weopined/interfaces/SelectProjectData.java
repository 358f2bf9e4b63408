/*
 * Both values arrive as strings, id first, in a single call.
 */
package com.app.weopined.interfaces;

/**
 * Receives the category a list row picked: its id and its name.
 */
public interface SelectProjectData {
    void selectProjectData(String categoryId, String categoryName);
}
