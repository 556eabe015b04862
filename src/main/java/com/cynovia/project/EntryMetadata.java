/*
 * Holds a final name plus a mutable label and timestamp.
 */
package com.cynovia.project;

public final class EntryMetadata {

    public final String name;
    public String label;
    public long timestamp;

    public EntryMetadata(String name) {
        this.name = name;
    }

}
