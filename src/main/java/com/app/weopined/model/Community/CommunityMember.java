/*
 * An empty Community member type with no fields or methods.
 */
package com.app.weopined.model.Community;

public class CommunityMember {
}
