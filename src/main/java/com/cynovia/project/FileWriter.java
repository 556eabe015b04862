/*
 * Writes a byte array to a file with the given open options.
 */
package com.cynovia.project;

import java.io.IOException;
import java.nio.file.OpenOption;
import java.nio.file.Path;

public abstract class FileWriter {
    public static void writeBytes(Path path, byte[] bytes, OpenOption[] openOptions) throws IOException {
        // If the options array is empty, Files.write creates the file, truncates it and writes.
        java.nio.file.Files.write(path, bytes, openOptions);
    }
}
