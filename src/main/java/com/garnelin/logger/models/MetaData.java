/*
 * Declares an empty public class with no members in the models package.
 */
package com.garnelin.logger.models;

public class MetaData {
}
