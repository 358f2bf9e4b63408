package com.app.weopined.interfaces;

/**
 * Type of CreateOpnion.uploadDocumentRefreshListner. That static field is declared but never
 * assigned or called, so no caller needs a method here.
 */
public interface RefreshListner {
}
