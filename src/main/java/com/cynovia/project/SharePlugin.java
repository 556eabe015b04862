/*
 * Declares an abstract class with no members, so it adds no behavior of its own.
 */
package com.cynovia.project;

public abstract class SharePlugin {
}
