/*
 * Converts a character range of a text model into a SpannableStringBuilder carrying Android style
 * spans. Run walks the range in segments that end at the next paragraph, character-run or
 * attribute boundary, and exposes each segment's properties. buildSpannedText feeds those
 * properties to a shared array of span factories: init with the first segment, update at each
 * later segment start and getSpan at the end. It then sets every span they return over the text
 * that span covers. Inline objects are dropped from the text.
 */
package com.lanrobex.ooxml;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.lang.ref.WeakReference;
import java.util.Vector;

import junit.framework.Assert;

public final class SpanBuilder {
    /**
     * The reference is weak, so the array can be collected and is rebuilt on a later call. While
     * it lives, every call reuses the same factory instances, which are passed through init again
     * at the start of each build.
     */
    private static WeakReference<SpanFactory[]> cachedFactories =
            new WeakReference<SpanFactory[]>(null);

    /**
     * Walks [start, end) segment by segment. pos is the first model position of the current
     * segment and prevPos that of the previous one. text holds the whole range, so model position
     * p is text index p - start.
     */
    static final class Run {

        CharSequence text;

        private CharSequence pendingText;

        private int end;

        private SpanContext source;

        int start;

        int pos;

        int prevPos;

        /**
         * This is false once the walk has passed the last segment, or from the start for an empty
         * range. After that, currentChar and advance throw AssertionError.
         */
        boolean hasMore;

        PositionFinder paragraph;

        PropertyContainer run;

        NodeAttributes attrs;

        private PropertyRunCache cursor;

        CharSequence pendingChars;

        /**
         * Returns the first character of the current segment, which the builder appends one step
         * ahead of the segment's remaining text.
         */
        public final char currentChar() {
            if (!this.hasMore) {
                throw new AssertionError();
            }
            if (this.pendingText != null) {
                return this.pendingText.charAt(0);
            }
            else {
                return this.text.charAt(this.pos - this.start);
            }
        }

        public final void advance() {
            if (!this.hasMore) {
                throw new AssertionError();
            }
            if (this.pendingText == null) {
                // Move the cursor to the next paragraph, run or attribute boundary...
                final PropertyRunCache cursor = this.cursor;
                final int paragraphEnd = cursor.paragraphState.endIndex;
                final int runEnd = cursor.characterState.endPosition;
                final int nextAttribute;
                if (cursor.attributeIterator != null && cursor.attributeIterator.hasNext()) {
                    nextAttribute = cursor.attributeIterator.currentPosition();
                }
                else {
                    nextAttribute = Integer.MAX_VALUE;
                }
                // The paragraph and run end positions are inclusive, so one past the nearer of the
                // two is where the next segment would start.
                cursor.position = Math.min(paragraphEnd, runEnd) + 1;
                // An attribute boundary at or before that point wins. Example: the paragraph ends
                // at 9, the run at 4 and the next attribute is at 3. The candidate 5 becomes 3,
                // and since 3 is past neither 9 nor 4, only the attributes reload. Without that
                // attribute the step goes to 5 and the run reloads.
                cursor.attributesChanged = nextAttribute <= cursor.position;
                if (cursor.attributesChanged) {
                    cursor.position = nextAttribute;
                    cursor.loadAttributes();
                }
                cursor.paragraphChanged = cursor.position > paragraphEnd;
                if (cursor.paragraphChanged) {
                    cursor.loadParagraph();
                }
                cursor.runChanged = cursor.position > runEnd;
                if (cursor.runChanged) {
                    cursor.loadCharacterRun();
                }
                // Update state...
                this.prevPos = this.pos;
                this.pos = this.cursor.position;
                this.hasMore = this.pos < this.end;
                // At the end, pos is clamped to end so the caller's last slice of text stays in
                // range. paragraph, run and attrs keep the last segment's values.
                if (!this.hasMore) {
                    this.pos = this.end;
                }
                else {
                    this.paragraph = this.cursor.paragraphState;
                    if (this.pendingText != null) {
                        this.run = this.paragraph.getCellInfo();
                        this.attrs = null;
                    }
                    else {
                        this.run = this.cursor.characterState;
                        this.attrs = this.cursor;
                    }
                }
                this.pendingChars = null;
            }
            else {
                // Report the pending text, then continue with the cursor's attributes...
                this.run = this.cursor.characterState;
                this.attrs = this.cursor;
                this.pendingChars = this.pendingText;
                this.pendingText = null;
            }
        }

        /**
         * accessor is the exclusive end of the range. A start outside 0..accessor throws
         * AssertionError, and an empty range leaves every other field unset with hasMore false.
         */
        public Run(TextModel2 model, int startPosition, int accessor) {
            if (startPosition < 0 || startPosition > accessor) {
                throw new AssertionError();
            }
            if (accessor == startPosition) {
                this.hasMore = false;
            }
            else {
                // Initialize private state...
                this.hasMore = true;
                this.start = startPosition;
                this.end = accessor;
                this.source = model;
                // Get the text from the model...
                this.text = source.getText(startPosition, accessor - startPosition);
                // Prepare a run property and paragraph property cursor...
                this.cursor = new PropertyRunCache(this.source);
                final PropertyRunCache cursor = this.cursor;
                // The cursor is primed at the start with paragraph and run both loaded, so the
                // first advance can compare against their end positions.
                cursor.position = startPosition;
                cursor.paragraphChanged = true;
                cursor.loadParagraph();
                cursor.runChanged = true;
                cursor.loadCharacterRun();
                cursor.attributesChanged = true;
                // Attributes are enumerated up to the model's full length, not only to the range
                // end. The vectors are created only when there is an attribute to load, and
                // emptied if they exist when there is none.
                cursor.attributeIterator = cursor.model.getAttributes(startPosition, cursor.model.getLength());
                if (cursor.attributeIterator != null && cursor.attributeIterator.hasNext()) {
                    if (cursor.properties == null) {
                        cursor.properties = new Vector<>();
                        cursor.closedFlags = new Vector<>();
                        cursor.endPositions = new Vector<>();
                    }
                    cursor.loadAttributes();
                }
                else if (cursor.properties != null) {
                    cursor.properties.removeAllElements();
                    cursor.closedFlags.removeAllElements();
                    cursor.endPositions.removeAllElements();
                }
                // Initialize public state...
                this.pos = startPosition;
                this.prevPos = startPosition;
                this.paragraph = this.cursor.paragraphState;
                this.pendingText = null;
                this.run = (this.pendingText != null) ? paragraph.getCellInfo() : this.cursor.characterState;
                this.attrs = (this.pendingText != null) ? null : this.cursor;
                this.pendingChars = null;
            }
        }
    }

    /**
     * Returns null when start equals end, otherwise the builder with its spans. junit assertions
     * throw AssertionFailedError when start is negative or greater than end.
     */
    public static CharSequence buildSpannedText(TextModel2 model, int start, int end) {
        Assert.assertTrue(start >= 0);
        Assert.assertTrue(start <= end);
        CharSequence spanned = null;
        if (start != end) {
            // Prepare for analyzing the next paragraph...
            final Run run = new Run(model, start, end);
            if (run.hasMore) {
                SpanFactory[] factories = cachedFactories.get();
                if (factories == null) {
                    // The order of this array is the order in which spans are set at each
                    // boundary.
                    factories = new SpanFactory[] {
                            new StyleSpanFactory(),           // Bold and italic text
                            new FontFaceSpanFactory(),
                            new BackgroundColorAttribute(),
                            new UnderlineSpanFactory(),       // Underlined text
                            new StrikethroughSpanFactory(),   // Strike-through text
                            new ScriptSpanFactory(),
                            new AbsoluteSizeSpanFactory(),    // Font size
                            new ForegroundSpanFactory(),
                            new HyperlinkSpanFactory()        // Hypertext links
                    };
                    cachedFactories = new WeakReference<SpanFactory[]>(factories);
                }
                final int numSpans = factories.length;
                for (int spanIndex = 0; spanIndex < numSpans; spanIndex++) {
                    // Every factory starts from the first segment's properties at builder offset
                    // 0.
                    factories[spanIndex].init(run.paragraph, run.run, run.attrs, 0);
                }

                SpannableStringBuilder spannedBuilder = new SpannableStringBuilder();
                // Only the first character goes in here. Each later loop step appends the rest of
                // the finished segment and then the next segment's first character.
                spannedBuilder.append(run.currentChar());

                // Receives the start position of each computed span...
                final IntHolder spanIndexHolder = new IntHolder();
                do {

                    PropertyContainer attr = run.run;
                    boolean isImage = attr.isInlineObject();
                    if (isImage) {
                        // A one-character range whose run is an inline ParagraphBoundary with a
                        // break becomes the text "[image]". It carries only the font size span,
                        // placed from getSpan's recorded start to the end of the string. Other
                        // inline objects are removed further down.
                        if ((attr instanceof ParagraphBoundary) && ((ParagraphBoundary) attr).hasBreak()
                                && (end - start == 1)) {
                            // Build a simple string containing the [image] text fragment
                            // for a single inline object...
                            run.advance();
                            spannedBuilder = new SpannableStringBuilder();
                            spannedBuilder.append("[image]");
                            for (SpanFactory factory : factories) {
                                if (factory instanceof AbsoluteSizeSpanFactory) {
                                    // Only the font size span is applied to the [image] text...
                                    final AbsoluteSizeSpanFactory spanFactory = (AbsoluteSizeSpanFactory) factory;
                                    final Object span = spanFactory.getSpan(model, spanIndexHolder);
                                    if (span != null) {
                                        final int position = spannedBuilder.length();
                                        spannedBuilder.setSpan(span, spanIndexHolder.value, position, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    }
                                    return spannedBuilder;
                                }
                            }
                        }
                    }

                    // Read the next text and span information prior to
                    // postprocessing the current span information...
                    run.advance();
                    if (run.pendingChars != null) {
                        spannedBuilder.append(run.pendingChars, 1, run.pendingChars.length());
                    } else {
                        // The character at prevPos was already appended, so the slice starts one
                        // after it. Example: start 10, previous segment at 10, next segment at 15.
                        // Text indices 1 to 5 then add model positions 11 to 14.
                        spannedBuilder.append(run.text, run.prevPos + 1 - run.start, run.pos - run.start);
                    }
                    if (run.hasMore) {
                        spannedBuilder.append(run.currentChar());
                    }

                    // Build the span objects for the data...
                    if (!isImage) {
                        for (SpanFactory factory : factories) {
                            int position = spannedBuilder.length();
                            Object span;
                            // The builder ends with the next segment's first character, so offset
                            // position - 1 is where the new properties begin. Any span returned
                            // covers only the text before that offset.
                            if (run.hasMore) {
                                // Leave out the character of the next run appended above...
                                span = factory.update(run.paragraph, run.run, run.attrs, position - 1, spanIndexHolder);
                                --position;
                            } else
                                span = factory.getSpan(model, spanIndexHolder);
                            if (span != null) {
                                // If the last character is a newline, end the span before it...
                                final int endPosition;
                                // A span whose text ends in a newline stops before it. Example:
                                // builder "ab\nc" with c from the next segment gives position 3.
                                // Character 2 is '\n', so the span ends at 2.
                                final char c = spannedBuilder.charAt(position - 1);
                                if (c != '\n')
                                    endPosition = position;
                                else {
                                    endPosition = position - 1;
                                }
                                // EXCLUSIVE_INCLUSIVE lets text later inserted at the span's end
                                // join it, while text inserted at its start does not.
                                spannedBuilder.setSpan(span, spanIndexHolder.value, endPosition, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                        }
                    }
                    else {
                        // Otherwise remove the character of the inline object...
                        int position = spannedBuilder.length() - 1;
                        if (run.hasMore)
                            --position;
                        spannedBuilder.delete(position, position + 1);
                    }
                }
                while (run.hasMore);
                spanned = spannedBuilder;
            }
        }
        return spanned;
    }

}
