/*
 * Declares an empty final class with no members.
 */
package com.cynovia.project;

public final class Placeholder {
}
