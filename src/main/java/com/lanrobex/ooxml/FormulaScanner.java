/*
 * Turns characters from a CharStream into Tokens for FormulaParser, one per nextToken call. After
 * characters selected by a skip mask are passed over, ',', '-', '+' and '.' map straight to fixed
 * kinds, '#' goes through hand-written steps for #x forms before handing over to matchDFA, and
 * other characters start matchDFA directly. matchDFA runs a small nondeterministic automaton and
 * keeps the longest match. Characters read past that match are pushed back, kinds missing from
 * FIRST_SET are discarded, and end of input gives kind 0 while input that matches nothing gives a
 * LexicalException.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.PrintStream;

public final class FormulaScanner implements FormulaConstants
{
    protected char current;
    protected CharStream reader;
    public PrintStream out;
    /**
     * stateSeen[s] is the step at which state s was last added to the next set, so markState adds
     * a state at most once per step.
     */
    private final int[] stateSeen;
    /**
     * Two halves of seven slots, 0-6 and 7-13: one holds the states active for the current
     * character while the next character's states are written into the other.
     */
    private final int[] stateStack;
    /**
     * line holds the index, from the token start, of the last character of the longest accepted
     * match; column counts automaton steps across all tokens and only stamps stateSeen.
     */
    int line;
    int column;
    int bufferPos;
    /**
     * Best kind accepted so far, Integer.MAX_VALUE while none; among states accepting at the same
     * length, the lower kind wins.
     */
    int tokenKind;
    int commentDepth;
    int stateCount;
    public static final String[] TOKEN_NAMES;
    public static final String[] LEXICAL_STATES;
    /**
     * Bit k set means tokens of kind k are returned; tokens of other kinds are read and discarded.
     */
    static final long[] FIRST_SET;
    static final long[] FOLLOW_SET;
    static final int[] EMPTY;
    
    public FormulaScanner(final CharStream scanner) {
        this.out = System.out;
        this.stateSeen = new int[7];
        this.stateStack = new int[7 * 2];
        this.commentDepth = 0;
        this.stateCount = 0;
        this.reader = scanner;
    }
    
    /**
     * Hands the rest of a '#' form to matchDFA with state + 1 characters already read. Only from
     * state 0, and while some kind 5-8 bit is still allowed, does it start in automaton state 5,
     * which continues a '#' literal; otherwise it starts from -1, which has no transitions and
     * accepts nothing.
     */
    private final int scanState(final int state, final long acceptFlags) {
        final int before = (state == 0 && (acceptFlags & 0x1E0L) != 0x0L) ? 5 : -1;
        return this.matchDFA(before, state + 1);
    }
    
    /**
     * Records kind as matched through index state and returns state + 1, the count of characters
     * read, from which nextToken works out how many to push back.
     */
    private int setAccept(final int state, final int kind) {
        this.tokenKind = kind;
        this.line = state;
        return state + 1;
    }
    
    /**
     * After '#', an 'x' continues to the #x forms and any other character goes to matchDFA in
     * state 5; end of input returns 1 with nothing accepted, which nextToken reports as a
     * LexicalException.
     */
    private int scanAfterHash(final long acceptFlags) {
        try {
            this.current = this.reader.readChar();
        }
        catch (IOException e) {
            return 1;
        }
        if (this.current != 'x') {
            return this.scanState(0, 480L);
        }
        return this.scanAfterOpen(480L, 480L);
    }
    
    /**
     * After #x, 'A', 'D' and '9' complete kinds 8, 7 and 6 when their bit (0x100, 0x80, 0x40) is
     * set in acceptFlags, and '2' goes on to expect '0' for kind 5; other characters fall to
     * scanState(1, …), which accepts nothing.
     */
    private int scanAfterOpen(final long acceptFlags, final long mandatoryMask) {
        final long pending = acceptFlags & 0x1E0L;
        if (pending == 0x0L) {
            return this.scanState(0, acceptFlags);
        }
        try {
            this.current = this.reader.readChar();
        }
        catch (IOException e) {
            return 2;
        }
        switch (this.current) {
            case '2': {
                return this.scanAfterBrace(pending, 32L);
            }
            case 'A': {
                if ((0x100L & pending) != 0x0L) {
                    return this.setAccept(2, 8);
                }
                break;
            }
            case 'D': {
                if ((0x80L & pending) != 0x0L) {
                    return this.setAccept(2, 7);
                }
                break;
            }
            case '9': {
                if ((0x40L & pending) != 0x0L) {
                    return this.setAccept(2, 6);
                }
                break;
            }
        }
        return this.scanState(1, pending);
    }
    
    /**
     * After #x2 only '0' completes kind 5, ending at index 3, so the whole match is four
     * characters.
     */
    private int scanAfterBrace(final long acceptFlags, final long mandatoryMask) {
        final long pending = acceptFlags & 0x20L;
        if (pending == 0x0L) {
            return this.scanState(1, acceptFlags);
        }
        try {
            this.current = this.reader.readChar();
        }
        catch (IOException e) {
            return 3;
        }
        if (this.current == '0' && (pending & 0x20L) != 0x0L) {
            return this.setAccept(3, 5);
        }
        return this.scanState(2, pending);
    }
    
    // runs the state machine over the input, keeping the longest match in tokenKind and line
    private int matchDFA(final int before, int pos) {
        // before is the start state and pos the count of characters already read. The current
        // states sit between startsAt and stackTop while markState writes the next set from
        // bufferPos in the other half. After each character the halves swap, and the scan stops
        // when the next set is empty or input ends. pos, returned, rises once per character
        // examined.
        this.bufferPos = 7;
        int startsAt = 0;
        this.stateStack[0] = before;
        int stackTop = 1;
        int pendingKind = Integer.MAX_VALUE;
        while (true) {
            ++this.column;
            // Before column can reach Integer.MAX_VALUE it restarts just above MIN_VALUE and
            // stateSeen is reset to MIN_VALUE, so no old stamp equals a new column value.
            if (this.column == Integer.MAX_VALUE) {
                this.column = -2147483647;
                for (int cleanupIndex = 7; cleanupIndex-- > 0; this.stateSeen[cleanupIndex] = Integer.MIN_VALUE) {}
            }
            // Characters below 64 test bit c of a 64-bit class mask, characters 64-127 test bit
            // c-64 of another, and characters from 128 up have no transitions.
            if (this.current < '@') {
                final long classBits = 1L << (int)this.current;
                do {
                    switch (this.stateStack[--stackTop]) {
                        case 0: {
                            if ((0x3FF000000000000L & classBits) != 0x0L) {
                                // States only ever lower pendingKind, so the smallest kind
                                // accepted at this length wins.
                                pendingKind = ((pendingKind > 20) ? 20 : pendingKind);
                                this.markState(6);
                            }
                            else if ((0x8600000000L & classBits) != 0x0L) {
                                if (pendingKind > 16) {
                                    pendingKind = 16;
                                }
                            }
                            else if (this.current == '#') {
                                this.markState(5);
                            }
                            else if ((0x8000040000000000L & classBits) != 0x0L) {
                                if (pendingKind > 14) {
                                    pendingKind = 14;
                                }
                            }
                            continue;
                        }
                        case 3: {
                            if ((0x8600000000L & classBits) != 0x0L) {
                                pendingKind = 16;
                                continue;
                            }
                            continue;
                        }
                        case 1: {
                            if ((0x8000040000000000L & classBits) != 0x0L) {
                                pendingKind = 14;
                                continue;
                            }
                            continue;
                        }
                        case 6: {
                            // State 6 repeats on the same class that leads into it, so a run of
                            // such characters becomes one kind-20 token.
                            if ((0x3FF000000000000L & classBits) != 0x0L) {
                                pendingKind = ((pendingKind > 20) ? 20 : pendingKind);
                                this.markState(6);
                                continue;
                            }
                            continue;
                        }
                        case 4: {
                            if (this.current == '#') {
                                this.markState(5);
                                continue;
                            }
                            continue;
                        }
                        case 5: {
                            if ((0x3FF000000000000L & classBits) != 0x0L) {
                                pendingKind = ((pendingKind > 19) ? 19 : pendingKind);
                                this.markState(5);
                                continue;
                            }
                            continue;
                        }
                    }
                } while (stackTop != startsAt);
            }
            else if (this.current < '\u0080') {
                final long classBits = 1L << (this.current & 0x3F);
                do {
                    switch (this.stateStack[--stackTop]) {
                        case 0: {
                            if ((0x2000000020L & classBits) != 0x0L) {
                                if (pendingKind > 15) {
                                    pendingKind = 15;
                                    continue;
                                }
                                continue;
                            }
                            else {
                                if ((0x100040L & classBits) != 0x0L && pendingKind > 13) {
                                    pendingKind = 13;
                                    continue;
                                }
                                continue;
                            }
                        }
                        case 2: {
                            if ((0x2000000020L & classBits) != 0x0L && pendingKind > 15) {
                                pendingKind = 15;
                                continue;
                            }
                            continue;
                        }
                        case 5: {
                            if ((0x7EL & classBits) != 0x0L) {
                                pendingKind = ((pendingKind > 19) ? 19 : pendingKind);
                                this.stateStack[this.bufferPos++] = 5;
                                continue;
                            }
                            continue;
                        }
                    }
                } while (stackTop != startsAt);
            }
            else {
                do {
                    switch (this.stateStack[--stackTop]) {}
                } while (stackTop != startsAt);
            }
            // An acceptance at this step replaces any earlier one, so the longest match wins, with
            // line set to its last character's index.
            if (pendingKind != Integer.MAX_VALUE) {
                this.tokenKind = pendingKind;
                this.line = pos;
                pendingKind = Integer.MAX_VALUE;
            }
            ++pos;
            stackTop = this.bufferPos;
            this.bufferPos = startsAt;
            startsAt = 7 - startsAt;
            // An empty next set means no longer match is possible, so the scan stops without
            // reading another character.
            if (stackTop == startsAt) {
                break;
            }
            try {
                this.current = this.reader.readChar();
                continue;
            }
            catch (IOException e) {
                break;
            }
        }
        return pos;
    }
    
    /**
     * Uses the kind's fixed image from TOKEN_NAMES when there is one, otherwise the matched text,
     * and copies the reader's begin and end positions onto the token.
     */
    private Token buildToken() {
        String label = FormulaScanner.TOKEN_NAMES[this.tokenKind];
        if (label == null) {
            label = this.reader.getImage();
        }
        final int startLine = this.reader.getBeginLine();
        final int endLine = this.reader.getEndLine();
        final int startCol = this.reader.getBeginColumn();
        final int endCol = this.reader.getEndColumn();
        final Token token = Token.create(this.tokenKind, label);
        token.beginLine = startLine;
        token.beginColumn = startCol;
        token.endLine = endLine;
        token.endColumn = endCol;
        return token;
    }
    
    /**
     * Returns the next token whose kind is set in FIRST_SET, scanning again after any other; end
     * of input before a token starts yields a kind-0 token.
     */
    public final Token nextToken() {
        while (true) {
            try {
                this.current = this.reader.beginToken();
                try {
                    this.reader.backup(0);
                    while (this.current <= ' ' && (0x100002600L & 1L << this.current) != 0x0L) {
                        this.current = this.reader.beginToken();
                    }
                }
                catch (IOException ex) {
                    continue;
                }
            }
            catch (IOException e) {
                this.tokenKind = 0;
                return this.buildToken();
            }
            this.tokenKind = Integer.MAX_VALUE;
            this.line = 0;
            int nextState = 0;
            // ',', '-', '+' and '.' are one-character tokens of kinds 9, 11, 12 and 10; each
            // accepts at index 0, so nothing is pushed back.
            switch (this.current) {
                case '#': {
                    nextState = this.scanAfterHash(480L);
                    break;
                }
                case ',': {
                    nextState = this.setAccept(0, 9);
                    break;
                }
                case '-': {
                    nextState = this.setAccept(0, 11);
                    break;
                }
                case '+': {
                    nextState = this.setAccept(0, 12);
                    break;
                }
                case '.': {
                    nextState = this.setAccept(0, 10);
                    break;
                }
                default: {
                    nextState = this.matchDFA(0, nextState);
                    break;
                }
            }
            // Nothing accepted: the error position starts from the reader's end line and column,
            // and one more character is read to test for end of input. At the end, the column
            // moves past the last character, or after a line break the line advances and the
            // column resets to 0. The image is empty when at most one character was read.
            if (this.tokenKind == Integer.MAX_VALUE) {
                int startColumn = this.reader.getEndLine();
                int endColumn = this.reader.getEndColumn();
                String matched = null;
                boolean eof = false;
                try {
                    this.reader.readChar();
                    this.reader.backup(1);
                }
                catch (IOException e2) {
                    eof = true;
                    matched = ((nextState <= 1) ? "" : this.reader.getImage());
                    if (this.current != '\n' && this.current != '\r') {
                        ++endColumn;
                    }
                    else {
                        ++startColumn;
                        endColumn = 0;
                    }
                }
                if (!eof) {
                    this.reader.backup(1);
                    matched = ((nextState <= 1) ? "" : this.reader.getImage());
                }
                throw new LexicalException(eof, this.commentDepth, startColumn, endColumn, matched, this.current, 0);
            }
            // nextState counts characters read and line is the last matched index, so the surplus
            // is pushed back: "12," reads three characters, matches through index 1, and backs up
            // 1 so the comma starts the next token.
            final int backupBy = nextState - this.line - 1;
            if (backupBy > 0) {
                this.reader.backup(backupBy);
            }
            // kind >> 6 picks the word of FIRST_SET and kind & 63 the bit within it.
            if ((FormulaScanner.FIRST_SET[this.tokenKind >> 6] & 1L << (this.tokenKind & 0x3F)) != 0x0L) {
                return this.buildToken();
            }
        }
    }
    
    /**
     * Adds stateIndex to the next state set unless it was already added during this step.
     */
    private void markState(final int stateIndex) {
        if (this.stateSeen[stateIndex] != this.column) {
            this.stateStack[this.bufferPos++] = stateIndex;
            this.stateSeen[stateIndex] = this.column;
        }
    }
    
    static {
        (TOKEN_NAMES = new String[21])[0] = "";
        // Only kinds 0 and 9-12 have fixed images; the rest stay null, so buildToken uses the
        // matched text for them.
        FormulaScanner.TOKEN_NAMES[9] = ",";
        FormulaScanner.TOKEN_NAMES[10] = ".";
        FormulaScanner.TOKEN_NAMES[11] = "-";
        FormulaScanner.TOKEN_NAMES[12] = "+";
        LEXICAL_STATES = new String[] { "DEFAULT" };
        FIRST_SET = new long[] { 1703425L };
        FOLLOW_SET = new long[] { 510L };
        EMPTY = new int[0];
    }
}
