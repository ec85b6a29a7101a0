/*
 * Converts between a plain link target and a hyperlink field code, in both directions.
 * encodeSwitches turns text such as a.doc#bm into the field name followed by quoted arguments and
 * a \l switch. parse scans a field code and records where its target and its \l argument lie. The
 * parse results live in instance fields, so parse or parseProperty must run before getKey,
 * getValue or getFullText, which slice the stored text by those bounds. Each parse resets them, so
 * one instance can be reused.
 */
package com.lanrobex.ooxml;

/**
 * FieldCodeParser parses the specified field code and extracts the links inside
 * it.
 *
 */
public final class FieldCodeParser {
    /**
     * End (exclusive) of the \l argument in text; 0 means none was found, which the getters read
     * as absent.
     */
    private int keyEnd;

    public int valueEnd;

    private String text;

    private int keyStart;

    private int valueStart;

    /**
     * Scan position in text; after a token that runs to the end it sits one past the end, which
     * the length checks tolerate.
     */
    private int cursor;

    private int tokenEnd;

    /**
     * Bounds of the last token read by nextToken, with any surrounding quotes excluded.
     */
    private int tokenStart;

    /**
     * Rebuilds a field code from a link target. Each '#' becomes a \l switch, quoted runs are
     * copied as they are, and other words are wrapped in quotes unless they start with a
     * backslash. For example, a.doc#bm yields the field name followed by "a.doc" \l "bm".
     */
    public static String encodeSwitches(String text) {
        StringBuilder builder = new StringBuilder(10 + text.length() + HyperlinkField.FIELD_NAME.length());
        builder.append(HyperlinkField.FIELD_NAME);

        final int length = text.length();

        for (int i = 0; i < length; ) {
            char c = text.charAt(i);
            switch (c) {
                case '#':
                    builder.append(' ').append('\\').append('l');
                    i++;
                    break;
                case '"':
                    builder.append(' ');
                    // Copies the opening quote and the quoted chars; the closing quote ends the
                    // loop unread, so it is appended below and skipped by i++, and an unclosed
                    // quote still gets one.
                    do {
                        builder.append(c);
                        if (++i >= length) {
                            break;
                        }
                        c = text.charAt(i);
                    } while (c != '"');
                    builder.append('"');
                    i++;
                    break;
                default:
                    if (!Character.isWhitespace(c)) {
                        // A word starting with a backslash is a switch and stays unquoted; any
                        // word ends at whitespace, '#' or a quote.
                        final boolean unquoted = c != '\\';
                        builder.append(' ');
                        if (unquoted) {
                            builder.append('"');
                        }
                        do {
                            builder.append(c);
                            if (++i >= length) {
                                break;
                            }
                            c = text.charAt(i);
                        } while (c != '#' && c != '"'
                                && !Character.isWhitespace(c));
                        if (unquoted) {
                            builder.append('"');
                        }
                    } else {
                        i++;
                    }
                    break;
            }
        }
        return builder.toString();
    }

    public final String getKey() {
        if (keyEnd <= 0) {
            return null;
        } else {
            return this.text.substring(keyStart, keyEnd);
        }
    }

    public final String getValue() {
        if (valueEnd <= 0) {
            return null;
        } else {
            return this.text.substring(valueStart, valueEnd);
        }
    }

    /**
     * Joins the parts back into value#key, or #key when only the key is set, or just the value;
     * null when neither was found.
     */
    public final String getFullText() {
        String value = null;
        if (valueEnd <= 0) {
            value = null;
        } else {
            value = this.text.substring(valueStart, valueEnd);
        }

        if (keyEnd > 0) {
            if (null != value) {
                value = value
                        + '#' + this.text.substring(keyStart, keyEnd);
            } else {
                value = '#' + this.text.substring(keyStart, keyEnd);
            }
        }

        return value;
    }

    /**
     * Skips spaces, then takes either a quoted run without its quotes or a run up to the next
     * space; an unclosed quote runs to the end. Returns false only when nothing but spaces is
     * left.
     */
    private boolean nextToken() {
        boolean hasToken = false;

        skipSpaces();

        final String text = this.text;
        final int length = text.length();
        if (this.cursor < length) {
            hasToken = true;

            this.tokenStart = this.cursor;
            final boolean quoted = text.charAt(cursor) == '"';
            final char stop = quoted ? '"' : ' ';
            if (quoted) {
                this.tokenStart = this.cursor + 1;
            }

            int position = cursor + 1;
            while (position < length && text.charAt(position) != stop) {
                position++;
            }

            this.tokenEnd = position;
            this.cursor = position + 1;
        }

        return hasToken;
    }

    public final void parseProperty(final PropertySet sprms) {
        // Property 700 holds the field code; a missing one parses as null, so both getters then
        // return null.
        final String text = sprms.getString(700, null);
        this.parse(text);
    }

    public final void parse(final String text) {
        // Zeroing the ends before the null check means a failed parse never leaves the previous
        // result visible.
        this.keyEnd = 0;
        this.valueEnd = 0;
        this.cursor = 0;

        this.text = text;

        if (null == text) {
            return;
        }

        skipSpaces();

        // A code that is empty, all spaces or starts with a quote has no field name and is
        // rejected.
        if (cursor >= text.length() || text.charAt(cursor) == '"'
                || !nextToken()) {
            // invalid field code
            return;
        }

        final String token = text.substring(this.tokenStart, this.tokenEnd);

        if (!token.equals(HyperlinkField.FIELD_NAME)) {
            return;
        }

        // Stops as soon as both a value and a \l argument are found; until then a later plain
        // token replaces the value.
        while ((valueEnd <= 0 || keyEnd <= 0) && nextToken()) {
            if ((this.tokenEnd - this.tokenStart) > 1
                    && text.charAt(this.tokenStart) == '\\') {
                final char c = text.charAt(this.tokenStart + 1);
                switch (c) {
                    // These switches take an argument, which is read and dropped so it is not
                    // taken as the value.
                    case 't':
                    case 'o':
                        nextToken();
                        break;
                    case 'l':
                        if (nextToken()) {
                            this.keyStart = this.tokenStart;
                            this.keyEnd = this.tokenEnd;
                        }
                        break;
                    // Other switches are skipped alone, so an argument following one is then
                    // treated as a plain token.
                    default:
                        break;
                }
            } else {
                this.valueStart = this.tokenStart;
                this.valueEnd = this.tokenEnd;
            }
        }
    }

    /**
     * Skips only the space char, not tabs or other whitespace.
     */
    private void skipSpaces() {
        final String text = this.text;
        final int length = text.length();
        int position = this.cursor;
        while (position < length && text.charAt(position) == ' ') {
            position++;
        }
        this.cursor = position;
    }
}
