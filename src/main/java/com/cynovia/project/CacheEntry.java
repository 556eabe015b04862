/*
 * Per-key state for a disk cache journal. It holds one recorded length per value, plus a clean
 * file and a temporary dirty file per value index, all placed in the journal's directory. readable
 * and currentEditor are left for other code to set.
 */
package com.cynovia.project;

import java.io.File;

public final class CacheEntry
{
    public final StreamHolder journal;
    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean readable;
    public DiskEditor currentEditor;
    
    public CacheEntry(final StreamHolder journal, final String key) {
        this.journal = journal;
        this.key = key;
        this.lengths = new long[journal.valueCount];
        this.cleanFiles = new File[journal.valueCount];
        this.dirtyFiles = new File[journal.valueCount];
        // One builder is reused and cut back to "key." after each index. For key "a" with two
        // values, the files are a.0, a.0.tmp, a.1 and a.1.tmp.
        final StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        final int length = sb.length();
        for (int i = 0; i < journal.valueCount; ++i) {
            sb.append(i);
            this.cleanFiles[i] = new File(journal.directory, sb.toString());
            sb.append(".tmp");
            this.dirtyFiles[i] = new File(journal.directory, sb.toString());
            sb.setLength(length);
        }
    }
    
    /**
     * Each length is preceded by a space, so {12, 0} gives " 12 0". An empty array gives an empty
     * string.
     */
    public final String lengthsToString() {
        final StringBuilder sb = new StringBuilder();
        for (final long n : this.lengths) {
            sb.append(' ');
            sb.append(n);
        }
        return sb.toString();
    }
}
