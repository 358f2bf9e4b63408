/*
 * Declares an empty service class with no fields or methods.
 */
package com.app.weopined.Service;

public class OpinionService {
}
