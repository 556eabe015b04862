/*
 * Writes to a delegate Appendable while putting two spaces before each line. atLineStart remembers
 * whether the last character written was a newline.
 */
package com.cynovia.project;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {
    public final Appendable delegate;
    public boolean atLineStart = true;

    public IndentingAppendable(Appendable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Appendable append(char c) throws IOException {
        if (atLineStart) {
            atLineStart = false;
            delegate.append("  ");
        }
        // Appending 'a', '\n', 'b' one char at a time writes "  a\n  b".
        atLineStart = (c == '\n');
        delegate.append(c);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence) throws IOException {
        if (charSequence == null) {
            charSequence = "";
        }
        return append(charSequence, 0, charSequence.length());
    }

    @Override
    public final Appendable append(CharSequence charSequence, int start, int end) throws IOException {
        if (charSequence == null) {
            charSequence = "";
        }

        if (atLineStart) {
            atLineStart = false;
            delegate.append("  ");
        }
        // Only the range's last character is checked, so a newline inside it gets no indent:
        // appending "a\nb" in one call writes "  a\nb".
        atLineStart = charSequence.length() > 0 && charSequence.charAt(end - 1) == '\n';
        delegate.append(charSequence, start, end);
        return this;
    }
}
