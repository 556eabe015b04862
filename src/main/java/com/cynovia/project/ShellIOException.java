/*
 * An IOException subtype with only the implicit no-argument constructor and a fixed
 * serialVersionUID.
 */
package com.cynovia.project;

import java.io.IOException;

public final class ShellIOException extends IOException {

    private static final long serialVersionUID = -4338378848813561757L;

}
