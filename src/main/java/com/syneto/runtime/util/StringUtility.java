/*
 * Compares two strings for equality with null allowed: two nulls are equal, and one null is not.
 */
package com.syneto.runtime.util;

public class StringUtility {

    private StringUtility() {
    }

    public static boolean equal(String first, String second) {
	if (first == null) {
	    return (second == null);
	} else if (second == null) {
	    return false;
	} else {
	    return first.equals(second);
	}
    }

}
