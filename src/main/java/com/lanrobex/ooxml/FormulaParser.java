/*
 * Parses a comma-separated list of terms, each a run of numeric, boolean or character values, into
 * one list of values per term. Tokens from FormulaScanner are linked through Token.next behind
 * lastToken. fetchToken peeks at the next kind, and consume advances and checks it, throwing
 * FormulaParseException with the kinds expected there. Two bounded lookaheads, speculate (a comma
 * followed by another term) and speculateTerm (a number with a fraction), scan ahead through
 * matchToken without consuming. Their start points are cached so runRecovery can replay them while
 * that error is built.
 */
package com.lanrobex.ooxml;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public final class FormulaParser implements FormulaConstants {

    /**
     * For each of the eleven choice points, the tokenIndex at which the parser last took its
     * default branch there; consume reports EXPECTED_MASKS[i] only when entry i equals the current
     * tokenIndex.
     */
    private final int[] expectedTokens;
    /**
     * One chain head per lookahead rule: index 0 for speculate and index 1 for speculateTerm.
     */
    private final ParseCacheEntry[] caches;

    /**
     * speculateStart is the token a lookahead has reached, speculateCheckpoint the furthest token
     * it has fetched, and speculateDepth how many fresh tokens it may still take.
     */
    private Token speculateStart, speculateCheckpoint;
    private int speculateDepth;

    /**
     * Thrown by matchToken once a lookahead has matched every token its budget allows, which
     * counts as success. As an Error it needs no throws clauses; one shared instance is reused.
     */
    static final class ParseAbort extends Error {
        private ParseAbort() {
        }
    }

    /**
     * lookaheadMode is true only inside runRecovery, where matchToken also records each kind it
     * tests; depth counts successful consumes since the last cache sweep.
     */
    private boolean lookaheadMode;
    private int depth;
    private final ParseAbort lookaheadError;
    /**
     * Expected-kind sequences gathered for FormulaParseException. Cleared at the start of each error
     * report.
     */
    private List<int[]> expectedSets;

    CharStream scanner;

    /**
     * Kind of the peeked next token, or -1 when nothing is peeked; consume resets it so that the
     * next switch fetches again.
     */
    private int pendingToken;
    /**
     * expectedBuffer holds the kinds along the expected path being built and expectedCount its
     * length; expectedSet is the array most recently built for expectedSets; lastExpected carries
     * consume's requested kind into the report.
     */
    private int[] expectedSet;
    private int expectedCount;
    private int lastExpected;
    private int[] expectedBuffer;

    /**
     * Number of tokens consumed so far; it stamps choice points and cache entries.
     */
    private int tokenIndex;

    public FormulaScanner tokenizer;
    /**
     * lastToken is the last consumed token, at first an empty Token, and the chain through its
     * next fields holds tokens fetched ahead; fetchToken uses root as scratch.
     */
    public Token lastToken;
    public Token root;

    /**
     * One cached lookahead run: generation is the token position its scan reached, node the token
     * it started from, state its depth, and next links entries of the same rule.
     */
    static final class ParseCacheEntry {
        int generation;
        Token node;
        int state;
        ParseCacheEntry next;
    }

    // token bit sets expected at each choice point recorded in expectedTokens
    private static int[] EXPECTED_MASKS = {
            512, 1666048, 65536, 1666048,
            2048, 1573888, 1048576, 6144,
            6144, 32768, 1048576
    };

    private FormulaParser(final InputStream inputStream, final String inputEncoding) {
        this.lookaheadMode = false;
        this.depth = 0;
        this.lookaheadError = new ParseAbort();
        this.expectedSets = new ArrayList<int[]>();
        this.lastExpected = -1;
        this.expectedBuffer = new int[100];
        this.expectedTokens = new int[11];
        this.caches = new ParseCacheEntry[2];
        try {
            this.scanner = new CharStream(inputStream, null, 1, 1);
        }
        catch (UnsupportedEncodingException encodingException) {
            // The checked encoding exception from CharStream is rethrown unchecked, so the
            // constructors declare no exceptions.
            throw new RuntimeException(encodingException);
        }
        this.tokenizer = new FormulaScanner(this.scanner);
        // This empty token sits before the first real one, so consume and fetchToken can always
        // link through lastToken.next.
        this.lastToken = new Token();
        this.pendingToken = -1;
        this.tokenIndex = 0;
        for (int i = 0; i < 11; ++i) {
            this.expectedTokens[i] = -1;
        }
        int j = 0;
        while (j < this.caches.length) {
            this.caches[j] = new ParseCacheEntry();
            ++j;
        }
    }

    public FormulaParser(final InputStream inputStream) {
        this(inputStream, null);
    }

    /**
     * Returns one list per comma-separated term, and a final comma is allowed before end of input.
     * Example: "1,-2," gives [[1],[-2]]. A value that fails to parse throws NumberFormatException
     * instead of FormulaParseException.
     */
    public final List<List<Value<?>>> parse() throws FormulaParseException {
        final List<List<Value<?>>> context = new ArrayList<List<Value<?>>>();
        context.add(this.parseTerm());
        // A comma counts as a separator only when the token after it can start a value; otherwise
        // it is left for the optional trailing comma below.
        while (this.speculate(2)) {
            this.consume(9);
            context.add(this.parseTerm());
        }
        switch (pendingToken != -1 ? pendingToken : fetchToken()) {
            case 9: {
                this.consume(9);
                break;
            }
            default: {
                // No trailing comma: choice point 0 is noted so an error at this position reports
                // what it allows.
                this.expectedTokens[0] = this.tokenIndex;
                break;
            }
        }
        // Kind 0 is end of input, so any leftover token raises FormulaParseException.
        this.consume(0);
        return context;
    }

    /**
     * Collects values until the next token cannot start one. A number is an optional kind-16
     * token, which is dropped, then an optional minus, then a real, a decimal integer or a kind-19
     * hex integer; a kind-13 or kind-14 token alone gives a boolean or a character. A first token
     * that starts no value throws FormulaParseException.
     */
    private List<Value<?>> parseTerm() throws FormulaParseException {
        final List<Value<?>> context = new ArrayList<Value<?>>();
        while (true) {
            Value<?> val;
            switch (pendingToken != -1 ? pendingToken : fetchToken()) {
                case 10:
                case 11:
                case 16:
                case 19:
                case 20: {
                    boolean negative = false;
                    switch (pendingToken != -1 ? pendingToken : fetchToken()) {
                        case 16: {
                            this.consume(16);
                            break;
                        }
                        default: {
                            this.expectedTokens[2] = this.tokenIndex;
                            break;
                        }
                    }
                    // A minus only sets negative, which is applied after the value is built, so it
                    // covers every numeric form, e.g. -#10 gives -16.
                    switch (pendingToken != -1 ? pendingToken : fetchToken()) {
                        case 11: {
                            this.consume(11);
                            negative = true;
                            break;
                        }
                        default: {
                            this.expectedTokens[4] = this.tokenIndex;
                            break;
                        }
                    }
                    switch (pendingToken != -1 ? pendingToken : fetchToken()) {
                        case 10:
                        case 20: {
                            final StringBuilder sb = new StringBuilder();
                            // True when digits are followed by '.' and digits, or '.' comes first;
                            // the real is then assembled as text, e.g. 12, '.', 5, an exponent
                            // marker, '-' and 3 give "12.5e-3", and a lone ".5" gives 0.5.
                            if (this.speculateTerm(2)) {
                                switch (pendingToken != -1 ? pendingToken : fetchToken()) {
                                    case 20: {
                                        final Token token = this.consume(20);
                                        sb.append(token.image);
                                        break;
                                    }
                                    default: {
                                        this.expectedTokens[6] = this.tokenIndex;
                                        break;
                                    }
                                }
                                this.consume(10);
                                final Token token = this.consume(20);
                                sb.append('.').append(token.image);
                                switch (pendingToken != -1 ? pendingToken : fetchToken()) {
                                    case 15: {
                                        this.consume(15);
                                        sb.append('e');
                                        switch (pendingToken != -1 ? pendingToken : fetchToken()) {
                                            case 11:
                                            case 12: {
                                                final Token exponentSign;
                                                switch (pendingToken != -1 ? pendingToken : fetchToken()) {
                                                    case 11: {
                                                        exponentSign = this.consume(11);
                                                        break;
                                                    }
                                                    case 12: {
                                                        exponentSign = this.consume(12);
                                                        break;
                                                    }
                                                    default: {
                                                        this.expectedTokens[7] = this.tokenIndex;
                                                        // consume(-1) can never match a scanned kind, so it
                                                        // throws FormulaParseException listing the kinds
                                                        // noted at this choice point.
                                                        this.consume(-1);
                                                        throw new FormulaParseException();
                                                    }
                                                }
                                                sb.append(exponentSign.image);
                                                break;
                                            }
                                            default: {
                                                this.expectedTokens[8] = this.tokenIndex;
                                                break;
                                            }
                                        }
                                        // Once the exponent marker is seen, the digits are
                                        // required and the sign is optional.
                                        final Token exponentDigits = this.consume(20);
                                        sb.append(exponentDigits.image);
                                        break;
                                    }
                                    default: {
                                        this.expectedTokens[9] = this.tokenIndex;
                                        break;
                                    }
                                }
                                // Double.parseDouble reads the assembled text, so long digit runs
                                // lose precision rather than fail.
                                val = new RealValue(Double.parseDouble(sb.toString()));
                                break;
                            }
                            // Without a fraction the token must be a plain integer;
                            // Integer.parseInt throws NumberFormatException above 2147483647, e.g.
                            // for 3000000000.
                            if ((pendingToken != -1 ? pendingToken : fetchToken()) != 20) {
                                this.expectedTokens[10] = this.tokenIndex;
                                this.consume(-1);
                                throw new FormulaParseException();
                            }
                            final Token token = this.consume(20);
                            final int intValue = Integer.parseInt(token.image);
                            val = new IntegerValue(intValue);
                            break;
                        }
                        case 19: {
                            final Token token = this.consume(19);
                            // substring(1) drops the one-character prefix: an image of #FF gives
                            // FF, parsed in base 16 as 255; anything above 7FFFFFFF throws
                            // NumberFormatException.
                            final int intValue = Integer.parseInt(token.image.substring(1), 16);
                            val = new IntegerValue(intValue);
                            break;
                        }
                        default: {
                            this.expectedTokens[5] = this.tokenIndex;
                            this.consume(-1);
                            throw new FormulaParseException();
                        }
                    }
                    if (negative) {
                        val.negate();
                        break;
                    }
                    break;
                }
                case 13: {
                    final Token token = this.consume(13);
                    // Only an image equal to "T" gives true; any other kind-13 image gives false.
                    val = new BooleanLiteral("T".equals(token.image));
                    break;
                }
                case 14: {
                    final Token token = this.consume(14);
                    final char ch = token.image.charAt(0);
                    val = new CharValue(ch);
                    break;
                }
                default: {
                    this.expectedTokens[3] = this.tokenIndex;
                    this.consume(-1);
                    throw new FormulaParseException();
                }
            }
            context.add(val);
            // The term continues while the next token can start a value; any other kind, such as a
            // comma or end of input, ends it.
            switch (pendingToken != -1 ? pendingToken : fetchToken()) {
                case 10:
                case 11:
                case 13:
                case 14:
                case 16:
                case 19:
                case 20: {
                    continue;
                }
                default: {
                    break;
                }
            }
            break;
        }
        this.expectedTokens[1] = this.tokenIndex;
        return context;
    }

    /**
     * Checks, without consuming, whether a comma is followed by the start of a value, reading at
     * most two fresh tokens. speculateScript returns true on failure, hence the negation, and
     * ParseAbort means both tokens matched. The finally block caches the start under rule 0 on
     * every exit.
     */
    private boolean speculate(final int depth) {
        this.speculateDepth = 2;
        this.speculateStart = this.lastToken;
        this.speculateCheckpoint = this.lastToken;
        try {
            return !this.speculateScript();
        }
        catch (ParseAbort parseAbort) {
            return true;
        }
        finally {
            this.recordLookahead(0, 2);
        }
    }

    /**
     * Same scheme for the number lookahead, cached under rule 1: for 12 '.' 5 the '.' uses up the
     * budget and ParseAbort gives true, while 12 followed by a comma fails the '.' test and gives
     * false.
     */
    private boolean speculateTerm(final int depth) {
        this.speculateDepth = 2;
        this.speculateStart = this.lastToken;
        this.speculateCheckpoint = this.lastToken;
        try {
            return !this.speculateAtom();
        }
        catch (ParseAbort parseAbort) {
            return true;
        }
        finally {
            this.recordLookahead(1, 2);
        }
    }

    /**
     * Like every speculate* helper, this returns true when the tokens fail to match. A comma must
     * come first and then a value start; after a first value matches, the loop keeps matching
     * further values and rewinds to where the last failed try began.
     */
    private boolean speculateScript() {
        if (this.matchToken(9)) {
            return true;
        }
        boolean isSequence;
        if (this.speculateSequence()) {
            isSequence = true;
        }
        else {
            Token resetPoint;
            do {
                resetPoint = this.speculateStart;
            } while (!this.speculateSequence());
            isSequence = false;
            this.speculateStart = resetPoint;
        }
        return isSequence;
    }

    /**
     * Returns true when no value starts at speculateStart. The optional kind-16 and minus tokens
     * are rewound when absent; then a hex literal, a fractional number or an integer is tried, and
     * failing those a boolean or character token from the starting point.
     */
    private boolean speculateSequence() {
        final Token sequenceStart = this.speculateStart;
        boolean isTerm;
        Token savedStart = this.speculateStart;
        if (this.matchToken(16)) {
            this.speculateStart = savedStart;
        }
        savedStart = this.speculateStart;
        if (this.matchToken(11)) {
            this.speculateStart = savedStart;
        }
        savedStart = this.speculateStart;
        if (this.matchToken(19)) {
            this.speculateStart = savedStart;
            savedStart = this.speculateStart;
            if (this.speculateAtom()) {
                this.speculateStart = savedStart;
                isTerm = this.matchToken(20);
            }
            else {
                isTerm = false;
            }
        }
        else {
            isTerm = false;
        }
        if (isTerm) {
            this.speculateStart = sequenceStart;
            if (this.matchToken(13)) {
                this.speculateStart = sequenceStart;
                isTerm = this.matchToken(14);
            }
            else {
                isTerm = false;
            }
        }
        return isTerm;
    }

    /**
     * Returns true unless the tokens are optional digits, '.', then digits; absent leading digits
     * are rewound so that '.' 5 also matches.
     */
    private boolean speculateAtom() {
        Token resetPoint = this.speculateStart;
        if (this.matchToken(20)) {
            this.speculateStart = resetPoint;
        }
        return this.matchToken(10) || this.matchToken(20);
    }

    /**
     * Advances lastToken, scanning a new token when none is linked ahead, and clears the peek. On
     * a kind mismatch it restores lastToken, gathers the requested kind plus every mask whose
     * choice point was noted at this tokenIndex, adds paths from replayed lookaheads, and throws
     * with the last good token.
     */
    private Token consume(final int expectedType) throws FormulaParseException {
        final Token previousToken = this.lastToken;
        if (previousToken.next != null) {
            this.lastToken = this.lastToken.next;
        }
        else {
            this.lastToken.next = this.tokenizer.nextToken();
            this.lastToken = this.lastToken.next;
        }
        this.pendingToken = -1;
        if (this.lastToken.kind != expectedType) {
            this.lastToken = previousToken;
            this.lastExpected = expectedType;
            this.expectedSets.clear();
            final boolean[] found = new boolean[21];
            if (this.lastExpected >= 0) {
                found[this.lastExpected] = true;
                this.lastExpected = -1;
            }
            // Example: if choice point 3 was noted at this tokenIndex, each set bit j of
            // EXPECTED_MASKS[3] marks kind j as expected.
            for (int i = 0; i < 11; ++i) {
                if (this.expectedTokens[i] == this.tokenIndex) {
                    for (int j = 0; j < 32; ++j) {
                        if ((FormulaParser.EXPECTED_MASKS[i] & 1 << j) != 0x0) {
                            found[j] = true;
                        }
                    }
                }
            }
            for (int i = 0; i < 21; ++i) {
                if (found[i]) {
                    (this.expectedSet = new int[1])[0] = i;
                    this.expectedSets.add(this.expectedSet);
                }
            }
            // runRecovery may append longer paths, and recordExpected(0, 0) then flushes the path
            // still being built.
            this.expectedCount = 0;
            this.runRecovery();
            this.recordExpected(0, 0);
            final int[][] expected = new int[this.expectedSets.size()][];
            for (int i = 0; i < this.expectedSets.size(); ++i) {
                expected[i] = this.expectedSets.get(i);
            }
            throw new FormulaParseException(this.lastToken, expected, tokenImage);
        }
        // Once more than 100 consumes have passed since the last sweep, cache entries whose scan
        // ended before the current position drop their token reference.
        ++this.tokenIndex;
        if (++this.depth > 100) {
            this.depth = 0;
            int i = 0;
            while (i < this.caches.length) {
                for (ParseCacheEntry entry = this.caches[i]; entry != null; entry = entry.next) {
                    if (entry.generation < this.tokenIndex) {
                        entry.node = null;
                    }
                }
                ++i;
            }
        }
        return this.lastToken;
    }

    /**
     * Peeks at the kind of the token after lastToken, scanning and linking one if none is linked
     * yet; pendingToken keeps it so the caller's repeated switches do not rescan.
     */
    private int fetchToken() {
        if ((this.root = this.lastToken.next) == null) {
            return this.pendingToken = (this.lastToken.next = this.tokenizer.nextToken()).kind;
        }
        return this.pendingToken = this.root.kind;
    }

    /**
     * Builds expected paths during runRecovery: branchState is the 1-based distance from lastToken
     * of the token being tested, and leafState the kind wanted there. A call one step past the
     * path extends it, e.g. count 1 and branchState 2 store at index 1. Any other call snapshots
     * the path and, unless branchState is 0, restarts it there. Distances of 100 or more are
     * ignored, keeping writes inside expectedBuffer.
     */
    private void recordExpected(final int leafState, final int branchState) {
        if (branchState >= 100) {
            return;
        }
        if (branchState == this.expectedCount + 1) {
            this.expectedBuffer[this.expectedCount++] = leafState;
        }
        else if (this.expectedCount != 0) {
            this.expectedSet = new int[this.expectedCount];
            int i = 0;
            while (i < this.expectedCount) {
                this.expectedSet[i] = this.expectedBuffer[i];
                ++i;
            }
            entries:
            for (final int[] buf : this.expectedSets) {
                if (buf.length == this.expectedSet.length) {
                    i = 0;
                    while (i < this.expectedSet.length) {
                        if (buf[i] != this.expectedSet[i]) {
                            continue entries;
                        }
                        ++i;
                    }
                    this.expectedSets.add(this.expectedSet);
                    break;
                }
            }
            if (branchState != 0) {
                this.expectedBuffer[(this.expectedCount = branchState) - 1] = leafState;
            }
        }
    }

    /**
     * With lookaheadMode on, replays each cached lookahead whose scan reached beyond tokenIndex
     * from its saved token and depth, so matchToken records the kinds it tested; rule 0 replays
     * speculateScript and rule 1 speculateAtom. A ParseAbort skips that rule's remaining entries.
     */
    private void runRecovery() {
        this.lookaheadMode = true;
        int state = 0;
        while (state < 2) {
            try {
                ParseCacheEntry entry = this.caches[state];
                do {
                    if (entry.generation > this.tokenIndex) {
                        this.speculateDepth = entry.state;
                        this.speculateStart = entry.node;
                        this.speculateCheckpoint = entry.node;
                        switch (state) {
                            case 0: {
                                this.speculateScript();
                                break;
                            }
                            case 1: {
                                this.speculateAtom();
                                break;
                            }
                        }
                    }
                    entry = entry.next;
                } while (entry != null);
            }
            catch (ParseAbort parseAbort) {}
            ++state;
        }
        this.lookaheadMode = false;
    }

    /**
     * Reuses the first entry for ruleIndex whose generation is not past tokenIndex, or else
     * appends one. generation adds the fresh tokens read (depth minus the unspent budget): from
     * tokenIndex 4, a scan that spent both tokens gets 6, and one that failed on its first gets 5.
     */
    private void recordLookahead(final int ruleIndex, final int depth) {
        ParseCacheEntry tail;
        for (tail = this.caches[ruleIndex]; tail.generation > this.tokenIndex; tail = tail.next) {
            if (tail.next == null) {
                tail = (tail.next = new ParseCacheEntry());
                break;
            }
        }
        tail.generation = this.tokenIndex + depth - this.speculateDepth;
        tail.node = this.lastToken;
        tail.state = depth;
    }

    /**
     * Moves the lookahead one token and returns true on a kind mismatch, false on a match.
     * Stepping past speculateCheckpoint spends one unit of speculateDepth and fetches or follows
     * the next token; a match that leaves no budget at that frontier throws ParseAbort. In
     * lookaheadMode the tested kind is first recorded at its distance from lastToken.
     */
    private boolean matchToken(final int expectedType) {
        if (this.speculateStart == this.speculateCheckpoint) {
            --this.speculateDepth;
            if (this.speculateStart.next == null) {
                this.speculateCheckpoint = (this.speculateStart = (this.speculateStart.next = this.tokenizer.nextToken()));
            }
            else {
                this.speculateCheckpoint = (this.speculateStart = this.speculateStart.next);
            }
        }
        else {
            this.speculateStart = this.speculateStart.next;
        }
        if (this.lookaheadMode) {
            int depth = 0;
            Token node = this.lastToken;
            while (node != null && node != this.speculateStart) {
                node = node.next;
                ++depth;
            }
            if (node != null) {
                this.recordExpected(expectedType, depth);
            }
        }
        if (this.speculateStart.kind != expectedType) {
            return true;
        }
        if (this.speculateDepth == 0 && this.speculateStart == this.speculateCheckpoint) {
            throw this.lookaheadError;
        }
        return false;
    }

}
