/*
 * Gives array pools a name and a length reader for one array type, picked by kind: 0 means byte
 * arrays and any other value means int arrays.
 */
package com.cynovia.project;

/**
 * An {@link ArrayAdapter} for byte[] (kind 0) or int[] (any other kind) arrays.
 */
public final class ByteOrIntArrayAdapter implements ArrayAdapter {
    public final int kind;

    public ByteOrIntArrayAdapter(int kind) {
        this.kind = kind;
    }

    public final String getName() {
        switch (kind) {
            case 0:
                return "ByteArrayPool";
            default:
                return "IntegerArrayPool";
        }
    }

    /**
     * The cast throws ClassCastException when the array does not match the kind.
     */
    public final int getLength(Object array) {
        switch (kind) {
            case 0:
                return ((byte[]) array).length;
            default:
                return ((int[]) array).length;
        }
    }
}
