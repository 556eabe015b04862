package com.cynovia.project;

import java.io.IOException;

/** To be thrown when we unexpectedly encounter an EOF when we're reading a file. */
public final class EndOfFileException extends IOException {

    /**
     * A fixed serial version keeps serialized instances readable across builds.
     */
    private static final long serialVersionUID = 1L;

    public EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
