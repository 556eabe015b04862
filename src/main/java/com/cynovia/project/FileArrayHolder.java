/*
 * Wraps a file array, keeping the caller's array itself rather than a copy.
 */
package com.cynovia.project;

import java.io.File;

public final class FileArrayHolder {
    public final File[] files;

    public FileArrayHolder(File[] files) {
        this.files = files;
    }
}
