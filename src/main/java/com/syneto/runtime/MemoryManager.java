/*
 * Declares an empty public class with no fields or methods.
 */
package com.syneto.runtime;

public class MemoryManager {
}
