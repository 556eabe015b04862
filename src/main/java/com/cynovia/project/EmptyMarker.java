/*
 * Declares a member-less interface that classes can implement as a type tag.
 */
package com.cynovia.project;

public interface EmptyMarker {}
