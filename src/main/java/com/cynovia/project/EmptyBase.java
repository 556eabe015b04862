/*
 * Declares an abstract class with no members, so it cannot be instantiated.
 */
package com.cynovia.project;

public abstract class EmptyBase {
}
