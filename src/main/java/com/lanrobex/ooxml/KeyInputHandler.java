/*
 * Turns gestures and key presses into scrolling, caret moves and text edits on the WordView. Drags
 * scroll the view, flings pass the scroll start, velocity and limits to setLayoutBounds, and long
 * presses go to the DoubleTapMode. onKeyDown does most of the work: it first drops the key in
 * legacy mode, for read-only views and for Back and Menu. It then moves or extends the selection
 * on arrow keys, runs shortcuts, inserts typed characters and deletes on Del. The shared navigator
 * keeps lastColumn and wrapAround between calls, so how one key is handled shapes the next.
 */
package com.lanrobex.ooxml;

import static android.view.KeyEvent.KEYCODE_A;
import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_C;
import static android.view.KeyEvent.KEYCODE_DEL;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static android.view.KeyEvent.KEYCODE_ENTER;
import static android.view.KeyEvent.KEYCODE_MENU;
import static android.view.KeyEvent.KEYCODE_PAGE_DOWN;
import static android.view.KeyEvent.KEYCODE_PAGE_UP;
import static android.view.KeyEvent.KEYCODE_SHIFT_LEFT;
import static android.view.KeyEvent.KEYCODE_SHIFT_RIGHT;
import static android.view.KeyEvent.KEYCODE_SPACE;
import static android.view.KeyEvent.KEYCODE_V;
import static android.view.KeyEvent.KEYCODE_X;
import static android.view.KeyEvent.KEYCODE_Y;
import static android.view.KeyEvent.KEYCODE_Z;

import com.lanrobex.internal.ApiLevel;

import android.annotation.SuppressLint;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Scrolls the view on gestures and edits its text from key presses.
 */
public final class KeyInputHandler extends SelectionTouchHandler {
    /**
     * Long presses run this mode's double-tap action on the view.
     */
    protected DoubleTapMode mode = DoubleTapMode.DEFAULT;

    public KeyInputHandler(WordView wv) {
        super(wv);
        // The initializer is always overwritten: LEGACY is chosen when Features.isLegacy() is
        // false, and DEFAULT when it is true.
        if (!Features.isLegacy()) {
            mode = DoubleTapMode.LEGACY;
        } else {
            mode = DoubleTapMode.DEFAULT;
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // GestureDetector reports distances as previous minus current finger position, so
        // scrolling by them makes the content follow the finger.
        wordView.scrollBy((int) distanceX, (int) distanceY);
        state.longPressed = true;

        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        int startX = this.wordView.getScrollX();
        int startY = this.wordView.getScrollY();


        int maxX = this.wordView.getMaxScrollX();
        int minY = this.wordView.getMinScrollY();
        int maxY = this.wordView.getMaxScrollY();

        // Arguments run start X/Y, velocity X/Y, then min/max X and min/max Y; X is bounded from 0
        // while Y starts at getMinScrollY. Velocities are negated because the scroll moves against
        // the finger's motion.
        this.wordView.setLayoutBounds(
                startX,
                startY,
                (int) -velocityX,
                (int) -velocityY,
                0, maxX,
                minY, maxY
        );
        this.wordView.invalidate();


        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        // A long press runs the mode's double-tap action rather than a long-press action.
        mode.onDoubleTap(e, wordView);
    }

    @SuppressLint("NewApi")
    @Override
    public final boolean onKeyDown(final int keyCode, KeyEvent event) {


        // In legacy mode keys are not handled here; returning false lets the event continue to
        // other handlers.
        if (Features.isLegacy()) {
            return false;
        }

        if (wordView.isReadOnly()) {
            // Skip key down events for read-only views.
            return false;
        }

        boolean consumed = true;

        // Back and Menu are never consumed, so they stay with the system.
        switch (keyCode) {
            case KEYCODE_BACK:
            case KEYCODE_MENU:
                return false;
        }

        // Every key except Up, Down and the two Shift keys sets lastColumn to Integer.MIN_VALUE,
        // so its value survives only a run of vertical moves, with Shift presses allowed between
        // them.
        switch (keyCode) {
            case KEYCODE_DPAD_UP:
            case KEYCODE_DPAD_DOWN:
                break;

            case KEYCODE_SHIFT_LEFT:
            case KEYCODE_SHIFT_RIGHT:
                break;

            default:
                navigator.lastColumn = Integer.MIN_VALUE;
                break;

        }

        final int start = wordView.getSelectionStart();
        final int end = wordView.getSelectionEnd();
        // A caret has start == end; only a non-empty range counts as a selection.
        boolean inSelection = start < end;


        switch (keyCode) {


            case KEYCODE_DPAD_RIGHT:
            case KEYCODE_DPAD_LEFT:
            case KEYCODE_DPAD_DOWN:
            case KEYCODE_DPAD_UP: {
                final boolean forward = keyCode == KEYCODE_DPAD_RIGHT || keyCode == KEYCODE_DPAD_DOWN;

                // With Shift held, moving forward extends only the end and moving back extends
                // only the start, so the other side stays put: Shift+Right on 5..8 gives
                // 5..nextPosition(8, true).
                if (event.isShiftPressed()) {
                    final CharRange newSelection = new CharRange();
                    // Up and Down use findPosition with a false third argument, while Left and
                    // Right step with nextPosition.
                    if (keyCode != KEYCODE_DPAD_LEFT && keyCode != KEYCODE_DPAD_RIGHT) {
                        if (forward) {
                            newSelection.set(start, navigator.findPosition(end, true, false));
                        } else {
                            newSelection.set(navigator.findPosition(start, false, false), end);
                        }
                    } else {
                        if (forward) {
                            newSelection.set(start, navigator.nextPosition(end, true));
                        } else {
                            newSelection.set(navigator.nextPosition(start, false), end);
                        }
                    }
                    wordView.setSelection(newSelection.getStart(), newSelection.getEnd());
                } else {
                    int offset = start;

                    // Without Shift, a selection first collapses to its end when moving forward or
                    // to its start when moving back, and offset is then read back from the view.
                    if (inSelection) {

                        if (forward) {
                            offset = end;
                        }
                        wordView.setSelection(offset, offset);
                        offset = wordView.getSelectionStart();

                    }

                    // Up and Down always move from the collapsed point, with a true third
                    // argument. Left and Right step only when there was no selection, so Right on
                    // 5..8 stops at 8, not 9.
                    if (keyCode != KEYCODE_DPAD_LEFT && keyCode != KEYCODE_DPAD_RIGHT) {
                        offset = navigator.findPosition(offset, forward, true);
                    } else if (!inSelection) {
                        offset = navigator.nextPosition(offset, forward);
                    }

                    wordView.setSelection(offset, offset);

                }

                // wrapAround is set by a Shift press and cleared after every other handled key. A
                // Shift press followed by one character therefore upper-cases just that character.
                navigator.wrapAround = false;
                break;
            }

            case KEYCODE_SHIFT_LEFT:
            case KEYCODE_SHIFT_RIGHT: {
                navigator.wrapAround = true;
                break;
            }

            default: {

                // Page keys are only checked on API 9 or later, and each press scrolls by one view
                // height.
                if (ApiLevel.isAtLeast(9)) {
                    if (keyCode == KEYCODE_PAGE_UP) {
                        wordView.scrollBy(0, -wordView.getHeight());
                        break;
                    } else if (keyCode == KEYCODE_PAGE_DOWN) {
                        wordView.scrollBy(0, wordView.getHeight());
                        break;
                    }
                }


                // getUnicodeChar returns 0 when the key produces no character with its current
                // meta state; those keys go to the shortcut branch.
                int code = event.getUnicodeChar();

                if (code == 0) {

                    if (ApiLevel.isAtLeast(11)) {

                        int state = event.getMetaState();
                        final boolean noChar;

                        // Ignore the Ctrl keys.
                        state = state & ~0x7000;
                        // After the mask, Ctrl plus a letter counts as having no modifiers, but
                        // Alt or Shift fails the check and leaves the key unconsumed.
                        // metaStateHasNoModifiers is only called on API 11 or later.
                        noChar = KeyEvent.metaStateHasNoModifiers(state);
                        if (noChar) {
                            switch (event.getKeyCode()) {
                                case KEYCODE_A: {
                                    // Select-all runs from the document's start to its length.
                                    wordView.setSelection(wordView.getWordDoc().getStart(), wordView.getWordDoc().getLength());
                                    break;
                                }
                                case KEYCODE_C: {
                                    wordView.copyRange(wordView.getSelectionStart(), wordView.getSelectionEnd());
                                    break;
                                }
                                case KEYCODE_V: {
                                    wordView.paste();
                                    break;
                                }
                                case KEYCODE_SPACE: {

                                    wordView.insertText(" ");
                                    break;
                                }
                                case KEYCODE_X: {
                                    wordView.collapseSelection();
                                    break;
                                }
                                case KEYCODE_Y: {
                                    wordView.redo();
                                    break;
                                }
                                case KEYCODE_Z: {
                                    wordView.undo();
                                    break;
                                }


                                default:
                                    consumed = false;
                                    break;
                            }
                        } else {
                            consumed = false;
                        }
                    } else {
                        consumed = false;
                    }

                } else {

                    // Shift+Space and Shift+Enter are left unconsumed instead of being typed.
                    if (event.isShiftPressed() && (keyCode == KEYCODE_SPACE || keyCode == KEYCODE_ENTER)) {
                        consumed = false;
                    } else {

                        // A dead-key code is combined with the character just before the caret
                        // through getDeadChar. If there is no such character, or the pair does not
                        // combine (getDeadChar returns 0), code ends up 0 and nothing is inserted.
                        boolean deadKey = (code & KeyCharacterMap.COMBINING_ACCENT) != 0;
                        if (deadKey) {
                            CharSequence xx = wordView.getPlainText(start - 1, start);

                            if (xx == null || xx.length() == 0) {
                                code = 0;
                            } else {
                                int accent = code & KeyCharacterMap.COMBINING_ACCENT_MASK;
                                code = KeyEvent.getDeadChar(accent, xx.charAt(0));
                            }
                        }

                        char c = (char) code;
                        // The upper-casing applies only once, because wrapAround is cleared right
                        // after.
                        if (navigator.wrapAround) {
                            c = Character.toUpperCase(c);
                        }

                        if (code != 0) {
                            String s = String.valueOf(c);
                            wordView.insertText(s);
                        }
                    }
                }
                navigator.wrapAround = false;
                break;
            }

            case KEYCODE_DEL: {
                // With a selection, Del removes it. With a caret at 10, Del removes 9..10.
                if (inSelection) {
                    wordView.deleteRange(start, end);
                } else {
                    final ParagraphLines current = wordView.layout.findPage(start);

                    if (current == null) {
                        // No layout was found for the caret: the key is reported as consumed,
                        // nothing is deleted, and wrapAround is left as it was.
                        return consumed;
                    }
                    // A caret at the first offset of a floating paragraph selects that whole
                    // paragraph instead of deleting, so a second Del removes it through the
                    // selection branch.
                    boolean clearAll = current.getStart() == start && current.params.isFloating();

                    if (clearAll) {
                        wordView.setSelection(current.getStart(), current.getEnd());

                    } else {
                        wordView.deleteRange(start - 1, end);

                    }
                }
                navigator.wrapAround = false;
                break;
            }

        }

        return consumed;
    }


    @Override
    public final void onReset() {
        // In legacy mode nothing is scrolled.
        if (Features.isLegacy()) {
            return;
        }
        final DocumentRange range = wordView.document;
        final ImageLoader loader = wordView.imageLoader;
        final LayoutContainer layout = wordView.layout;
        final int selectionStart = wordView.getSelectionStart();
        // breakAt returns the layout piece holding the selection start; when it is null no scroll
        // happens.
        LayoutChunk currentPage = layout.breakAt(selectionStart, range, loader);

        if (currentPage != null) {
            // Shift overlay to current position.
            int fixedOffset = selectionStart;
            // The scroll target pairs the selection start with the baseline of that piece's
            // container.
            int fixedTop = currentPage.segment.container.getBaseline();
            wordView.scrollToOffset(fixedOffset, fixedTop);
        }
    }
}
