/*
 * An abstract Android view that shows and edits a word-processing document, holding the caret and
 * selection and painting the laid-out pages with caret, handles and a context menu. Touch events
 * go to the TouchHandler chosen by the current touchState, keys go to the CursorNavigator, and
 * soft-keyboard input arrives through a WordInputConnection. Each edit is built as an Action and
 * checked against the document; a refused action shows its message, while an accepted one passes
 * through applyAction, which changes the document, re-lays out the affected ranges, moves the
 * selection, pushes the action onto the undo or redo stack and notifies the motion listener.
 * Subclasses supply drawing, scale and zoom, and override isReadOnly and isEditable, which here
 * return true and false, so the calls they guard do nothing until overridden.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.DocumentViewCallbacks.ThemeMode;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives image-load callbacks so that a finished image redraws its shape, and implements the
 * DocumentViewCallbacks contract the host talks to.
 */
public abstract class WordView extends BaseView implements ImageLoader.OnImageLoadedListener, DocumentViewCallbacks {
   /**
    * Shared by all instances; each new view starts its zoom from this value.
    */
   protected static float defaultScale = 1.0F;
   public Highlighter highlighter;
   /**
    * Filled lazily by getViewStatus and kept for the view's lifetime.
    */
   protected TouchHandler[] viewStatus;
   protected volatile DocumentViewCallbacks.LoadCallback loadCallback;
   protected volatile DocumentViewCallbacks.ViewCallback viewCallback;
   protected volatile DocumentViewCallbacks.StringCallback copyListener;
   public DocumentViewCallbacks.TaskCallback motionListener;
   protected volatile int pendingCount;
   protected volatile boolean needsRedraw;
   public final Path selectionPath;
   public final Paint selectionPaint;
   public final int blackColor;
   protected ThemeMode displayMode;
   public boolean caretVisible;
   public Drawable draggedIndicator;
   public Drawable touchedIndicator;
   public boolean scaledCache;
   public boolean overlayOnly;
   protected final LayoutPaint paintState;
   public boolean useCache;
   protected String primaryText;
   protected String secondaryText;
   protected ProgressDialog progressDialog;
   /**
    * Character properties chosen while the selection was empty; applyProperties stores them here,
    * and the next insertText or rich paste applies and then clears them.
    */
   protected CharacterPropertyMap pendingProps;
   /**
    * Count of actions applied minus actions undone; isModified compares it with savedDepth, which
    * this class only sets to zero.
    */
   protected int undoDepth;
   protected int savedDepth;
   protected final ActionLogWriter actionLog;
   protected final InputLog inputLog;
   /**
    * Last touch position for the shape handle; an x of -1000 means none, as tested by
    * hasTouchPoint and restored by resetSelection.
    */
   public final Point touchPoint;
   protected DocumentViewCallbacks.RevisingStyle revisionState;
   protected DocumentViewCallbacks.ViewScaleListener scaleListener;
   protected DocumentViewCallbacks.TouchState touchState;
   protected WordView parentView;
   protected int lastOffset;
   protected final WordView.RedrawTask redrawTask;
   public final WordView.CursorBlinkTask blinkTask;
   /**
    * Actions in the order they were applied; undo pops from the end and moves the action to
    * redoStack, and any new action that is not a redo clears redoStack.
    */
   private final List<Action> undoStack;
   private final List<Action> redoStack;
   public final CharRange selection;
   public final InputMethodManager inputMethodManager;
   protected int caretHeight;
   public final Drawable cursorIndicator;
   public final Drawable selectionStartIndicator;
   public final Drawable selectionEndIndicator;
   protected final Magnifier scroller;
   protected int anchor;
   public final CursorNavigator cursorNavigator;
   public final GestureHandler gestureHandler;
   public final GestureDetector gestureDetector;
   protected float zoom;
   public boolean caretOn;
   final Drawable caretImage;
   public final Drawable touchHandle;
   public final Drawable centerHandle;
   protected final int touchHandleWidth;
   protected final int touchHandleHeight;
   protected final Caret caret;
   protected final WordContextMenu contextMenu;
   /**
    * True when the constructor created imageLoader itself; releaseLoader then interrupts it, and a
    * shared loader is left running.
    */
   protected boolean ownsContext;

   /**
    * The byte argument only keeps this signature apart from the public constructor. A null
    * sharedContext makes this view create and own its ImageLoader; otherwise the given one is used
    * and left to its owner.
    */
   private WordView(Context context, ImageLoader sharedContext, byte unused) {
      super(context);
      this.selectionPath = new Path();
      this.selectionPaint = new Paint();
      this.blackColor = -16777216;
      this.displayMode = ThemeMode.NORMAL;
      this.caretVisible = false;
      this.draggedIndicator = null;
      this.touchedIndicator = null;
      this.scaledCache = false;
      this.overlayOnly = false;
      this.paintState = new LayoutPaint();
      this.useCache = false;
      this.primaryText = "";
      this.secondaryText = "";
      this.progressDialog = null;
      this.pendingProps = null;
      this.undoDepth = 0;
      this.savedDepth = 0;
      this.actionLog = new ActionLogWriter();
      this.inputLog = new InputLog();
      // Starts at the -1000 sentinel, so hasTouchPoint is false until a touch sets a position.
      this.touchPoint = new Point(-1000, -1000);
      this.revisionState = RevisingStyle.OriginalShowReviStat;
      // A non-null default so onScrollChanged can call the listener without a null check;
      // setClientNotifier puts it back when given null.
      this.scaleListener = debugScaleListener;
      this.touchState = TouchState.Normal;
      this.parentView = null;
      this.lastOffset = 0;
      this.redrawTask = new WordView.RedrawTask();
      this.blinkTask = new WordView.CursorBlinkTask();
      this.setWillNotDraw(false);
      this.setScrollContainer(false);
      this.setDrawingCacheEnabled(false);
      this.setFocusable(true);
      this.setFocusableInTouchMode(true);
      this.setBackgroundColor(-1);
      // An empty layout until a document is loaded; its back reference to this view is set at the
      // end of the constructor, once imageLoader exists.
      this.layout = LayoutContainer.create(0, 0, 0);
      this.undoStack = new ArrayList<>();
      this.redoStack = new ArrayList<>();
      this.selection = new CharRange();
      this.inputMethodManager = (InputMethodManager)context.getSystemService("input_method");
      Asserts.notNull(this.inputMethodManager);
      this.caretHeight = Drawables.getDrawable(context, 7).getIntrinsicHeight();
      this.cursorIndicator = Drawables.getDrawable(context, 1);
      DeviceInfo.isTablet();
      this.selectionStartIndicator = Drawables.getDrawable(context, 2);
      this.selectionEndIndicator = Drawables.getDrawable(context, 3);
      // For example half-widths of 15, 20 and 18 give a padding of 20 on both the left and the
      // right.
      int cursorHalfWidth = this.cursorIndicator.getIntrinsicWidth() / 2;
      int startHalfWidth = this.selectionStartIndicator.getIntrinsicWidth() / 2;
      int endHalfWidth = this.selectionEndIndicator.getIntrinsicWidth() / 2;
      // horizontal padding leaves room for the widest half of a cursor or handle
      int padding = Math.max(Math.max(cursorHalfWidth, startHalfWidth), endHalfWidth);
      this.setPadding(padding, 0, padding, 0);
      this.scroller = new Magnifier(context);
      this.anchor = 0;
      this.cursorNavigator = new CursorNavigator(this);
      this.gestureHandler = new GestureHandler(this);
      // Gesture callbacks are posted through a Handler on the main looper, so they run on the UI
      // thread.
      this.gestureDetector = new GestureDetector(context, this.gestureHandler, new Handler(Looper.getMainLooper()));
      this.gestureDetector.setIsLongpressEnabled(true);
      this.gestureDetector.setOnDoubleTapListener(this.gestureHandler);
      this.zoom = defaultScale;
      this.caretOn = true;
      this.caretImage = Drawables.getDrawable(context, 8);
      this.touchHandle = Drawables.getDrawable(context, 9);
      this.centerHandle = Drawables.getDrawable(context, 10);
      this.touchHandleWidth = this.touchHandle.getIntrinsicWidth();
      this.touchHandleHeight = this.touchHandle.getIntrinsicHeight();
      // The caret draws caretImage; drawPage sets its transform from the active shape handle
      // before each draw.
      this.caret = new Caret(this.caretImage);
      this.contextMenu = new WordContextMenu(this.getContext(), this);
      if(sharedContext == null) {
         this.imageLoader = new ImageLoader(this.getContext(), this);
         this.ownsContext = true;
      } else {
         this.imageLoader = sharedContext;
         this.ownsContext = false;
      }

      this.layout.setParentWordView(this);
   }

   public WordView(Context context, ImageLoader sharedContext) {
      this(context, sharedContext, (byte)0);
   }

   /**
    * Builds the eleven touch handlers on the first call and returns the same array afterwards;
    * each handler is given this view.
    */
   public TouchHandler[] getViewStatus() {
      if (this.viewStatus == null) {
         this.viewStatus = new TouchHandler[]{new KeyInputHandler(this), new ScaleBeginTouchHandler(this), new ScaleTouchHandler(this), new ScaleEndTouchHandler(this), new TextSelectionTouchHandler(this), new ShapeEditorTool(this), new ShapeTextEditHandler(this), new CursorDragHandler(this), new SelectionStartHandler(this), new SelectionEndHandler(this), new ShapeResizeHandler(this)};
      }

      return this.viewStatus;
   }

   @Override
   public boolean onCheckIsTextEditor() {
      // Tablets report no text editor, so the soft keyboard gets no InputConnection there.
      return !DeviceInfo.isTablet();
   }

   @Override
   public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
      // Returns null whenever onCheckIsTextEditor is false; otherwise each call builds a fresh
      // WordInputConnection bound to this view.
      return (InputConnection)(!this.onCheckIsTextEditor()?null:new WordInputConnection(this, editorInfo));
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Key handling, caret movement included, is left entirely to the cursor navigator, whose
      // result tells the framework whether the key was consumed.
      return this.cursorNavigator.handleKey(keyCode, event);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Sends each touch event to the handler for the current touchState, so setTouchState
      // switches the touch behaviour.
      return this.currentHandler().onTouchEvent2(event);
   }

   protected abstract void drawContent(Canvas canvas, WordView.DrawMode mode);

   /**
    * Returns lastOffset unchanged; the argument is not read.
    */
   public final int resolveOffset(boolean ignored) {
      int offset = this.lastOffset;
      this.getPaddingLeft();
      this.getPaddingRight();
      return offset;
   }

   public DocumentRange getWordDoc() {
      return this.document;
   }

   /**
    * Only a loader this view created is interrupted; a shared one stays with whoever passed it in.
    */
   public void releaseLoader() {
      if(this.ownsContext) {
         this.imageLoader.interrupt();
      }

   }

   public void setMotionListener(DocumentViewCallbacks.TaskCallback listener) {
      this.motionListener = listener;
   }

   @Override
   public int getSelectionStart() {
      return this.selection.getStart();
   }

   @Override
   public int getSelectionEnd() {
      return this.selection.getEnd();
   }

   /**
    * Runs only when an override of isReadOnly returns false. Stores the range, lets the layout
    * adjust it, widens it to whole runs, refreshes handles and caret state, and notifies the
    * motion listener only when the final start or end differs from the values before the call.
    */
   public final void setSelection(int start, int end) {
      if(!this.isReadOnly()) {
         int oldStart = this.getSelectionStart();
         int oldEnd = this.getSelectionEnd();
         this.selection.set(start, end);
         CharRange range = this.selection;
         DocumentRange textSource = this.document;
         // The layout may adjust the range in place before the run widening below reads it.
         this.layout.applySelection(range);
         // extend the selection over whole runs at both of its ends
         if(range.start < range.end) {
            // For example with a selection from 5 to 12 and a run from 3 to 8 at the start, the
            // run's end 8 lies inside the selection, so the start moves to 3.
            for(RangeList.Range run : textSource.getRunAttributes(range.start)) {
               if(range.contains(run.getEnd())) {
                  range.set(run.getStart(), range.end);
               }
            }

            // Reads the runs at the last selected character, end minus one; a run from 10 to 15
            // starts right after 9, which lies inside, so the end grows to 15.
            for(RangeList.Range run : textSource.getRunAttributes(range.end - 1)) {
               if(range.contains(run.getStart() - 1)) {
                  range.set(range.start, run.getEnd());
               }
            }
         }

         this.refreshTouchState();
         this.onSelectionChanged();
         this.onContentChanged();
         // An empty range means a caret: it is shown and, unless the cursor indicator itself is
         // being dragged, redraw and blink timers are requested; both schedulers do nothing in
         // this class.
         if(this.selection.isEmpty()) {
            // a caret ends the selection mode a touch started
            this.selectionMode.active = false;
            this.caretOn = true;
            this.caretVisible = true;
            if(this.draggedIndicator != this.cursorIndicator) {
               this.scheduleRedraw(2000);
               this.scheduleBlink(500);
            }
         } else {
            // A non-empty range hides the caret while the selection is shown.
            this.caretOn = false;
            this.caretVisible = false;
            this.onSelectionChanged();
            this.caretVisible = false;
         }

         this.refreshParent();
         this.postInvalidate();
         int newStart = this.getSelectionStart();
         int newEnd = this.getSelectionEnd();
         // Compares against the range read before the call, after run widening, so a call that
         // ends on the same range stays silent.
         if(oldStart != newStart || oldEnd != newEnd) {
            DocumentViewCallbacks.TaskCallback listener = this.motionListener;
            if(listener != null) {
               listener.onSelectionChanged();
            }
         }

      }
   }

   /**
    * Selects the word around offset within its line, as measured by RangeTextMeasurer; does
    * nothing when read-only or when no line contains offset.
    */
   public final void selectWordAt(int offset) {
      if(!this.isReadOnly()) {
         ParagraphLines line = this.layout.findPage(offset);
         if(line != null) {
            int lineStart = line.getStart();
            int lineEnd = line.getEnd();
            RangeTextMeasurer measurer = new RangeTextMeasurer();
            measurer.measure(this.document, this.imageLoader, lineStart, lineEnd);
            char[] chars = measurer.chars;
            int before = 0;
            // Counts characters before offset back to the first forbidden one or to the line
            // start; a forbidden character at offset that is not a letter or digit selects nothing
            // backwards.
            if(!measurer.isForbiddenAt(offset) || Character.isLetterOrDigit(chars[offset - lineStart])) {
               for(int index = offset - 1; index >= lineStart && !measurer.isForbiddenAt(index); --index) {
                  ++before;
               }
            }

            boolean forbidden = measurer.isForbiddenAt(offset);
            // after starts at 1, so the character at offset is always selected; from a
            // non-forbidden offset it grows up to the next forbidden character, taking that
            // character too when it is a letter or digit.
            int after = 1;
            if(!forbidden) {
               for(int index = offset + 1; index < lineEnd; ++index) {
                  if(measurer.isForbiddenAt(index)) {
                     if(Character.isLetterOrDigit(chars[index - lineStart])) {
                        ++after;
                     }
                     break;
                  }

                  ++after;
               }
            }

            // For example on a line "ab cd" starting at 0, if the space is reported forbidden and
            // offset is 3, before stays 0 and after reaches 2, selecting 3 to 5.
            this.setSelection(offset - before, offset + after);
         }
      }
   }

   /**
    * Returns null when the document has no such range; otherwise the text goes through
    * StringHelper.normalize and comes back as a String, or as null if normalize gives null.
    */
   public final String getPlainText(int start, int end) {
      if(!this.document.hasRange(start, end)) {
         return null;
      } else {
         CharSequence text = this.document.getText(start, end);
         text = StringHelper.normalize(text.toString());
         if(text == null) {
            text = null;
         } else {
            text = text.toString();
         }

         return (String)text;
      }
   }

   /**
    * Pops the newest action and reverts it; applyAction then moves it onto redoStack and lowers
    * undoDepth.
    */
   public final void undo() {
      if(this.canUndo()) {
         int size = this.undoStack.size();
         this.applyAction(this.undoStack.remove(size - 1), true, false);
      }
   }

   /**
    * Reapplies the newest undone action; the redo flag keeps the rest of redoStack from being
    * cleared when the action goes back onto undoStack.
    */
   public final void redo() {
      if(this.canRedo()) {
         int size = this.redoStack.size();
         this.applyAction(this.redoStack.remove(size - 1), false, true);
      }
   }

   /**
    * True whenever undoDepth differs from savedDepth: two edits give a depth of 2 against 0, and
    * undoing both returns to 0 and reports unmodified.
    */
   public final boolean isModified() {
      boolean modified;
      if(this.undoDepth != this.savedDepth) {
         modified = true;
      } else {
         modified = false;
      }

      return modified;
   }

   /**
    * Replaces the selection with text. If a non-empty selection cannot be deleted nothing is
    * inserted; after a delete the insertion point is the selection start, and pending properties
    * from applyProperties style the new text.
    */
   public final void insertText(String text) {
      if(this.deleteSelection()) {
         int position = this.getSelectionStart();
         if(this.isEditable()) {
            CharacterPropertyMap props = this.pendingProps;
            InsertTextAction action = new InsertTextAction(position, text, props);
            // matches checks the action against document and layout first; on refusal action.order
            // is the message id shown and the document is left unchanged, the same pattern every
            // editing call below follows.
            if(!action.matches(this.document, this.layout)) {
               this.showMessage(action.order);
            } else {
               this.applyAction(action);
               this.pendingProps = null;
               this.inputLog.record(text);
            }
         }

      }
   }

   /**
    * Deletes through applyDelete, which collapses the selection to start when the deletion is
    * refused.
    */
   public final void deleteRange(int start, int end) {
      this.applyDelete(start, end);
   }

   /**
    * The third argument is not read; the action is always built with true.
    */
   public final void removeRange(int start, int end, boolean ignored) {
      if(this.isEditable()) {
         RemoveRangeAction action = new RemoveRangeAction(start, end, true);
         if(!action.matches(this.document, this.layout)) {
            this.showMessage(action.order);
         } else {
            this.applyAction(action);
         }
      }
   }

   /**
    * Returns the character properties that every run in the range shares, or null when read-only.
    */
   public final CharacterPropertyMap collectProperties(int start, int end) {
      if(this.isReadOnly()) {
         return null;
      }

      CharRange range = new CharRange(start, end);
      this.layout.applySelection(range);
      int position = range.getStart();
      int rangeEnd = range.getEnd();
      // An empty range after position 0 steps back one character, so a caret reports the
      // formatting of the character before it; an empty range at 0 returns an empty map.
      if(position == rangeEnd && position > 0) {
         --position;
      }

      CharacterPropertyMap result = new CharacterPropertyMap();
      boolean first = true;
      // Each pass jumps to the end of the run holding position, so every run is visited once; runs
      // 0 to 4 bold at size 12 and 4 to 9 bold at size 14 keep BOLD and drop FONT_SIZE.
      while(position < rangeEnd) {
         TextSpan span = this.document.getCharacterProperties(position);
         position = span.getEnd();
         if(!first) {
            // keep only the properties that every run shares
            CharacterPropertyMap current = new CharacterPropertyMap();
            current.readFrom(span);
            CharacterPropertyMap.CharacterProperty[] valueProperties = new CharacterPropertyMap.CharacterProperty[]{CharacterPropertyMap.CharacterProperty.FONT_SIZE, CharacterPropertyMap.CharacterProperty.FONT_ID, CharacterPropertyMap.CharacterProperty.BASELINE, CharacterPropertyMap.CharacterProperty.TEXT_COLOR, CharacterPropertyMap.CharacterProperty.BACK_COLOR, CharacterPropertyMap.CharacterProperty.TEXT_DECORATION};
            for(CharacterPropertyMap.CharacterProperty property : valueProperties) {
               if(!result.contains(property) || result.getInt(property) != current.getInt(property)) {
                  result.remove(property);
               }
            }

            CharacterPropertyMap.CharacterProperty[] flagProperties = new CharacterPropertyMap.CharacterProperty[]{CharacterPropertyMap.CharacterProperty.BOLD, CharacterPropertyMap.CharacterProperty.ITALIC, CharacterPropertyMap.CharacterProperty.STRIKETHROUGH, CharacterPropertyMap.CharacterProperty.SMALL_CAPS, CharacterPropertyMap.CharacterProperty.ALL_CAPS};
            for(CharacterPropertyMap.CharacterProperty property : flagProperties) {
               if(!result.contains(property) || result.isPositive(property) != current.isPositive(property)) {
                  result.remove(property);
               }
            }

            // Whenever the underline type is dropped its colour goes with it; a difference in
            // colour alone does not remove the colour.
            if(!result.contains(CharacterPropertyMap.CharacterProperty.UNDERLINE_TYPE) || result.isPositive(CharacterPropertyMap.CharacterProperty.UNDERLINE_TYPE) != current.isPositive(CharacterPropertyMap.CharacterProperty.UNDERLINE_TYPE)) {
               result.remove(CharacterPropertyMap.CharacterProperty.UNDERLINE_TYPE);
               result.remove(CharacterPropertyMap.CharacterProperty.UNDERLINE_COLOR);
            }
         } else {
            result.readFrom(span);
            first = false;
         }
      }

      return result;
   }

   /**
    * With an empty range the properties wait in pendingProps for the next insertText; otherwise a
    * FillAction applies them to the range as the layout adjusted it.
    */
   public final void applyProperties(int start, int end, CharacterPropertyMap props) {
      if(this.isEditable()) {
         CharRange range = new CharRange(start, end);
         this.layout.applySelection(range);
         int rangeStart = range.getStart();
         int rangeEnd = range.getEnd();
         if(rangeStart == rangeEnd) {
            this.pendingProps = props;
         } else {
            FillAction action = new FillAction(rangeStart, rangeEnd, props);
            if(!action.matches(this.document, this.layout)) {
               this.showMessage(action.order);
            } else {
               this.applyAction(action);
            }
         }

      }
   }

   /**
    * Copies a non-empty range. The rich path writes the story range into a clipboard document and,
    * on phones, its text too; any exception falls back to plain text on the system clipboard,
    * again skipped on tablets. The copy listener receives the text from whichever path ran.
    */
   public final void copyRange(int start, int end) {
      if(!this.isReadOnly()) {
         if(start < end) {
            boolean tablet = DeviceInfo.isTablet();

            String text;
            ClipboardSession session = new ClipboardSession(this.getContext());
            try {
               session.open();
               session.prepare();
               TransactionLog document = session.createDocument();
               this.document.getStory().applyEdit(start, end, document, false);
               text = SpanBuilder.buildSpannedText(this.document.getStory(), start, end).toString();
               if(!tablet) {
                  session.writeText(text);
               }

               // Sets status 1 on the clipboard document only once the copy has finished without
               // an exception.
               document.setStatus(1);
            } catch (Exception e) {
               text = this.getPlainText(start, end);
               if(!tablet) {
                  ((ClipboardManager)this.getContext().getSystemService("clipboard")).setText(text);
               }
            } finally {
               // The session is closed on both the rich and the fallback path.
               session.close();
            }

            if(this.copyListener != null) {
               this.copyListener.onCopy(text);
            }
         }

      }
   }

   /**
    * Clipboard text goes through insertText, so a selection is replaced and pending properties
    * apply; other content is inserted as a PasteAction at the selection start.
    */
   public final void paste() {
      if(this.isEditable()) {
         ClipboardSession session = new ClipboardSession(this.getContext());

         try {
            session.open();
            if(session.hasContent()) {
               if(session.hasText()) {
                  this.insertText(session.readText().toString());
               } else {
                  TransactionLog document = session.createDocument();
                  int position = this.getSelectionStart();
                  PasteAction action = new PasteAction(document, position);
                  if(!action.matches(this.document, this.layout)) {
                     this.showMessage(action.order);
                  } else {
                     this.applyAction(action);
                     this.pendingProps = null;
                  }
               }
            }
         } catch (Exception e) {
            // a failed paste leaves the document unchanged
         } finally {
            session.close();
         }

      }
   }

   /**
    * Selects the bookmark's range; an unknown name leaves the selection as it is.
    */
   public final void selectBookmark(String name) {
      CharRange range;
      RangeList.Range<Bookmark> match = this.document.text.findBookmark(name);
      if(match == null) {
         range = null;
      } else {
         int start = match.getStart();
         int end = match.getEnd();
         range = new CharRange(start, end);
      }

      if(range != null) {
         this.setSelection(range.getStart(), range.getEnd());
      }

   }

   /**
    * A null mode falls back to NORMAL, so drawPage always has a mode to compare.
    */
   public void setDisplayMode(ThemeMode mode) {
      ThemeMode newMode = mode;
      if(mode == null) {
         newMode = ThemeMode.NORMAL;
      }

      this.displayMode = newMode;
      this.postInvalidate();
   }

   @Override
   public final void onImageLoaded(int shapeId, int imageId, int width, int height) {
      OfficeLog.logCall(this, "onImageChanged", "shapeId[%d], imageId[%d], w[%d], h[%d]", Integer.valueOf(shapeId), Integer.valueOf(imageId), Integer.valueOf(width), Integer.valueOf(height));
      this.document.getSection(shapeId).show();
      this.postInvalidate();
   }

   /**
    * Zero while read-only, otherwise the layout's depth.
    */
   protected int getLayoutHeight() {
      int height;
      if(this.isReadOnly()) {
         height = 0;
      } else {
         height = this.layout.getDepth();
      }

      return height;
   }

   public abstract ZoomGestureHandler getZoomHandler();

   protected abstract float getScale();

   public int getMinScrollY() {
      return 0;
   }

   public abstract void setParentWordView(WordView parent);

   protected final void refreshTouchState() {
      // Lets the handler for the current touch state reposition its selection handles;
      // setSelection calls it after every range change.
      this.touchState.toHandler(this).updateSelectionHandles();
   }

   /**
    * Returns true when there is nothing to delete or the delete succeeded, and false when it was
    * refused, in which case insertText stops.
    */
   private boolean deleteSelection() {
      int start = this.getSelectionStart();
      int end = this.getSelectionEnd();
      if(start == end) {
         return true;
      } else if(!this.applyDelete(start, end)) {
         return false;
      } else {
         this.touchedIndicator = null;
         return true;
      }
   }

   /**
    * On refusal shows the action's message and collapses the selection to start, so a failed
    * delete still leaves a caret.
    */
   private boolean applyDelete(int start, int end) {
      if(!this.isEditable()) {
         return false;
      } else {
         CharSplitAction action = new CharSplitAction(start, end);
         if(!action.matches(this.document, this.layout)) {
            this.showMessage(action.order);
            this.setSelection(start, start);
            return false;
         } else {
            this.applyAction(action);
            return true;
         }
      }
   }

   /**
    * Entry point for new edits: applies and records the action, then notifies the motion listener.
    */
   private void applyAction(Action action) {
      this.applyAction(action, false, false);
      this.notifyMotionListener();
   }

   /**
    * When undoing, the action is reverted and kept for redo; otherwise it is applied and pushed
    * for undo, and the redoing flag keeps redoStack intact.
    */
   private void applyAction(Action action, boolean undoing, boolean redoing) {
      if(undoing) {
         action.revert(this.document);
      } else {
         action.apply(this.document);
      }

      // For actions that report isCombinable, walks the linked change ranges and re-lays out each
      // one; the last range flagged merged gives the change used for caret placement, and without
      // one the first range is used.
      Action.Range range = action.state;
      int changeStart = range.start;
      int changeLength = range.newLength;
      if(action.isCombinable() && range != null) {
         do {
            if(range.merged) {
               changeStart = range.start;
               changeLength = range.newLength;
            }

            this.layout.updateRange(range.start, range.oldLength, range.newLength, this.document, this.imageLoader);
            range = range.next;
         } while(range != null);
      }

      int selectionStart = this.getSelectionStart();
      int selectionEnd = this.getSelectionEnd();
      // Self-contained actions leave a caret just after the change: inserting three characters at
      // 10 gives start 10 and length 3, so the caret lands at 13.
      if(action.isSelfContained()) {
         this.touchedIndicator = null;
         selectionStart = changeStart + changeLength;
         selectionEnd = selectionStart;
      }

      // setSelection runs after every action so handles, caret and listeners see the new layout.
      this.setSelection(selectionStart, selectionEnd);
      // Reports the new maximum vertical scroll, which moves with the content height.
      if(this.getVerticalScrollChangeListener() != null) {
         this.getVerticalScrollChangeListener().onVerticalScrollChanged(this.getMaxScrollY());
      }

      if(undoing) {
         this.redoStack.add(action);
         // Rewrites the action log from the remaining undo stack, so it lists only the actions
         // still applied.
         --this.undoDepth;
         this.actionLog.reset();
         this.actionLog.writeAll(this.undoStack);
      } else {
         if(!redoing) {
            this.redoStack.clear();
         }

         this.undoStack.add(action);
         ++this.undoDepth;
         this.actionLog.append(action);
      }

      this.notifyMotionListener();
      // Ending an edit drops any shape handle back to the primary listener and clears the touch
      // point.
      this.restorePrimaryHandle(true);
   }

   public final boolean canRedo() {
      return !this.redoStack.isEmpty();
   }

   /**
    * Returns TextUtils caps flags for the caret, read from the text of its line: with the line
    * starting at 100 and the caret at 105, offset 5 of the line text is checked. Zero when
    * read-only or when no line contains the caret.
    */
   final int getCapsMode(int reqModes) {
      OfficeLog.logValue("getCursorCapsMode");
      int capsMode;
      if(this.isReadOnly()) {
         capsMode = 0;
      } else {
         int position = this.getSelectionStart();
         ParagraphLines line = this.layout.findPage(position);
         if(line == null) {
            capsMode = 0;
         } else {
            int lineStart = line.getStart();
            int lineEnd = line.getEnd();
            CharSequence text = this.document.getText(lineStart, lineEnd);
            capsMode = TextUtils.getCapsMode(text, position - lineStart, reqModes);
         }
      }

      return capsMode;
   }

   /**
    * A message id of 0 means no message; any other id is looked up through Drawables.getString and
    * shown as a toast.
    */
   protected final void showMessage(int messageId) {
      if(messageId != 0) {
         ToastUtils.showToast(this.getContext(), Drawables.getString(this.getContext(), messageId), 0, true);
      }
   }

   /**
    * Resets the touch point to the -1000 sentinel and drops the highlighter; invalidate also
    * requests a redraw.
    */
   private void resetSelection(boolean invalidate) {
      this.touchPoint.set(-1000, -1000);
      this.highlighter = null;
      if(invalidate) {
         this.invalidate();
      }

   }

   public final boolean hasTouchPoint() {
      boolean hasPoint;
      if(this.touchPoint.x != -1000) {
         hasPoint = true;
      } else {
         hasPoint = false;
      }

      return hasPoint;
   }

   /**
    * Builds a ResizeAction from the two values for span; as with the other span editors, a refused
    * action only shows its message.
    */
   public final void applySpan(TextSpan span, int first, int second) {
      if(this.isEditable()) {
         ResizeAction action = new ResizeAction(span, first, second);
         if(!action.matches(this.document, this.layout)) {
            this.showMessage(action.order);
         } else {
            this.applyAction(action);
         }

      }
   }

   public final void applyMove(TextSpan span, int first, int second) {
      if(this.isEditable()) {
         ShapeMoveAction action = new ShapeMoveAction(span, first, second);
         if(!action.matches(this.document, this.layout)) {
            this.showMessage(action.order);
         } else {
            this.applyAction(action);
         }

      }
   }

   /**
    * Uses the span's own start as the position of the action.
    */
   public final void applySpan(TextSpan span, int value) {
      if(this.isEditable()) {
         int start = span.getStart();
         InsertSpanAction action = new InsertSpanAction(span, start, value);
         if(!action.matches(this.document, this.layout)) {
            this.showMessage(action.order);
         } else {
            this.applyAction(action);
         }

      }
   }

   public final void removeSpan(TextSpan span, int value) {
      if(this.isEditable()) {
         int start = span.getStart();
         RemoveSpanAction action = new RemoveSpanAction(span, start, value);
         if(!action.matches(this.document, this.layout)) {
            this.showMessage(action.order);
         } else {
            this.applyAction(action);
         }

      }
   }

   public final void applyFlip(TextSpan span, FlipState flip, long first, long second) {
      if(this.isEditable()) {
         FlipAction action = new FlipAction(span, flip, first, second);
         if(!action.matches(this.document, this.layout)) {
            this.showMessage(action.order);
         } else {
            this.applyAction(action);
         }

      }
   }

   /**
    * Lays out the range through the layout and returns the layout's result.
    */
   public final int measureRange(int start, int end) {
      return this.layout.layoutRange(start, end, this.document, this.imageLoader);
   }

   public void onRangeChanged(int start, int end, boolean flag) {
   }

   /**
    * Called from setSelection with a delay of 2000; does nothing in this class.
    */
   public void scheduleRedraw(int delay) {
   }

   public DocumentViewCallbacks.TaskCallback getWordEditorMotionListener() {
      return this.motionListener;
   }

   public void setCopyListener(DocumentViewCallbacks.StringCallback listener) {
      this.copyListener = listener;
   }

   public WordContextMenu getWordContextMenu() {
      return this.contextMenu;
   }

   /**
    * Hides the menu with View.GONE and redraws, since drawPage paints the menu only while it is
    * visible.
    */
   public final void hideContextMenu() {
      WordContextMenu menu = this.getWordContextMenu();
      if(menu != null) {
         menu.setVisibility(8);
         this.invalidate();
      }
   }

   @Override
   public void onDraw(Canvas canvas) {
      WordView.DrawMode mode = WordView.DrawMode.None;
      // The cached or document drawing runs first, with draw mode 1 on tablets and 2 otherwise,
      // and its result tells drawContent which path ran.
      this.drawContent(canvas, DeviceInfo.isTablet() ? this.drawPage(canvas, 1) : this.drawPage(canvas, 2));
   }

   /**
    * Paints the scaled cache, the plain cache or the laid-out document, in that order of
    * preference, and reports which one; only the document path draws overlays.
    */
   private WordView.DrawMode drawPage(Canvas canvas, int drawMode) {
      canvas.save();

      try {
         if(this.scaledCache) {
            Bitmap cache = this.getDrawingCache();
            if(cache == null) {
               return WordView.DrawMode.None;
            }

            float scale = this.getScale();
            canvas.translate((float)this.getScrollX(), (float)this.getScrollY());
            int width = cache.getWidth();
            int height = cache.getHeight();
            // For example a cache 800 pixels wide at scale 0.5 is shifted by 200 before scaling,
            // so its 400-pixel image sits in the middle.
            float cacheWidth = (float)width;
            float cacheHeight = (float)height;
            // keep the scaled cache centred in the view
            canvas.translate((cacheWidth - cacheWidth * scale) / 2.0F, (cacheHeight - cacheHeight * scale) / 2.0F);
            canvas.scale(scale, scale);
            canvas.drawBitmap(cache, 0.0F, 0.0F, (Paint)null);
            return WordView.DrawMode.DrawCache;
         }

         if(this.useCache) {
            Bitmap cache = this.getDrawingCache();
            if(cache == null) {
               return WordView.DrawMode.None;
            }

            canvas.translate((float)this.getScrollX(), (float)this.getScrollY());
            canvas.drawBitmap(cache, 0.0F, 0.0F, (Paint)null);
            return WordView.DrawMode.DrawCache;
         }

         // A read-only view draws no document here.
         if(this.isReadOnly()) {
            return WordView.DrawMode.None;
         }

         // Document drawing is shifted by the left padding the constructor reserved for handles.
         canvas.translate((float)this.getPaddingLeft(), 0.0F);
         // A non-NORMAL mode repaints the background and text colour from its scheme.
         this.paintState.themed = this.displayMode != ThemeMode.NORMAL;
         if(this.paintState.themed) {
            DisplayColorScheme scheme = DisplayColorScheme.forTheme(this.displayMode);
            this.paintState.themeTextColor = scheme.getTextColor();
            canvas.drawColor(scheme.getBackColor());
         } else {
            this.paintState.bgColor = -1;
         }

         // A separate save, so any transform the layout drawing leaves behind does not affect the
         // overlays.
         int saveCount = canvas.save();
         this.layout.drawOn(canvas, this.paintState, this.document, this.imageLoader);
         canvas.restoreToCount(saveCount);
         // Overlays go on in order: selection path, cursor indicator, handles, the handler's
         // overlay and the caret, then the touch handle, the shape handles and the context menu on
         // top.
         if(drawMode != 0) {
            this.caret.transform = this.gestureHandler.secondaryListener;
            this.currentHandler().drawSelectionPath(canvas, drawMode);
            this.currentHandler().drawCursorIndicator(canvas, drawMode);
            this.currentHandler().drawHandles(canvas);
            this.currentHandler().drawOverlay(canvas, this.caret);
            this.caret.draw(canvas);
            if(this.hasTouchPoint()) {
               // Centres the touch handle on touchPoint.
               this.touchHandle.setBounds(this.touchPoint.x - this.touchHandleWidth / 2, this.touchPoint.y - this.touchHandleHeight / 2, this.touchPoint.x + this.touchHandleWidth / 2, this.touchPoint.y + this.touchHandleHeight / 2);
               this.touchHandle.draw(canvas);
               if(this.gestureHandler.secondaryListener != null && !this.gestureHandler.secondaryListener.getBounds().isEmpty()) {
                  // The centre handle sits above the touch handle with a 2-pixel gap: with a top
                  // of 100 and a height of 20 it spans 78 to 98.
                  if(this.gestureHandler.selectionMode == ResizeHandle.Center) {
                     Rect handleBounds = this.touchHandle.copyBounds();
                     handleBounds.left = handleBounds.centerX() - this.centerHandle.getIntrinsicWidth() / 2;
                     handleBounds.top = handleBounds.top - this.centerHandle.getIntrinsicHeight() - 2;
                     handleBounds.right = handleBounds.left + this.centerHandle.getIntrinsicWidth();
                     handleBounds.bottom = handleBounds.top + this.centerHandle.getIntrinsicHeight();
                     this.centerHandle.setBounds(handleBounds);
                     this.centerHandle.draw(canvas);
                  }

                  Rect bounds = this.gestureHandler.secondaryListener.getBounds();
                  // The highlighter follows the shape's bounds, angle and flip only while it is
                  // active.
                  if(this.highlighter != null && this.highlighter.active) {
                     this.highlighter.setBounds(bounds);
                     this.highlighter.setAngle(this.gestureHandler.secondaryListener.getAngle());
                     this.highlighter.setFlip(this.gestureHandler.secondaryListener.getFlip());
                     this.highlighter.update();
                     this.highlighter.draw(canvas);
                  }
               }
            }

            WordContextMenu menu = this.getWordContextMenu();
            if(menu != null && menu.getVisibility() == 0) {
               menu.draw(canvas);
            }
         }
      } finally {
         // Restores the first save, then translates by the scroll offsets.
         canvas.restore();
         canvas.translate((float)this.getScrollX(), (float)this.getScrollY());
      }

      return WordView.DrawMode.DrawDocument;
   }

   public void onContentChanged() {
   }

   public void onSelectionChanged() {
   }

   public boolean isLoading() {
      return false;
   }

   /**
    * Empty here: nothing is loaded and the callback is not called.
    */
   public void open(File file, DocumentSource storage, DocumentFormat format, String password, DocumentViewCallbacks.LoadCallback callback) {
   }

   /**
    * False here, so every call that builds an Action returns without change until overridden.
    */
   public boolean isEditable() {
      return false;
   }

   /**
    * True here, which makes setSelection, selectWordAt, copyRange and document drawing return
    * early until overridden.
    */
   public boolean isReadOnly() {
      return true;
   }

   protected DocumentViewCallbacks.VerticalScrollListener getVerticalScrollChangeListener() {
      return null;
   }

   public void setVerticalScrollChangeListener(DocumentViewCallbacks.VerticalScrollListener listener) {
   }

   /**
    * When a shape handle is active, empties its bounds, switches back to the primary listener and
    * deactivates the highlighter; in both cases the touch point and highlighter are then cleared.
    */
   public final void restorePrimaryHandle(boolean invalidate) {
      if(this.gestureHandler.secondaryListener == this.gestureHandler.primaryListener) {
         this.resetSelection(invalidate);
      } else {
         RunFormat info = this.gestureHandler.secondaryListener.getInfo();
         DocumentRange textSource = this.document;
         LayoutContainer layout = this.layout;
         ShapeFloatable entry = (ShapeFloatable)textSource.findEntry(info.getStart());
         if(entry != null) {
            entry.shape.getShape().getShapeProps();
         }

         this.gestureHandler.secondaryListener.getBounds().setEmpty();
         GestureHandler handler = this.gestureHandler;
         handler.secondaryListener = handler.primaryListener;
         Highlighter currentHighlighter = this.highlighter;
         if(currentHighlighter != null) {
            currentHighlighter.active = false;
         }

         this.resetSelection(invalidate);
      }

   }

   /**
    * Makes a TextHandle for span the active handle with the given bounds and puts a caret at
    * offset.
    */
   public final void startTextHandle(int offset, TextSpan span, Rect bounds) {
      this.gestureHandler.secondaryListener = new TextHandle(this, offset, span);
      this.gestureHandler.secondaryListener.setBounds(bounds);
      // setSelection() turns the caret on; it is hidden again below while the handle is active.
      this.setSelection(offset, offset);
      this.gestureHandler.secondaryListener.getInfo().reset();
      this.onSelectionChanged();
      this.onContentChanged();
      this.caretOn = false;
      this.caretVisible = false;
      this.postInvalidate();
   }

   /**
    * Makes a RotateHandle active. For a drawing object, the drawing is moved to the top-left of
    * bounds, the handle takes the drawing as pivot and its rotation as scale, and the caller's
    * bounds are overwritten with the drawing's size at the origin.
    */
   public final void startRotateHandle(int offset, TextSpan span, Rect bounds) {
      this.gestureHandler.secondaryListener = new RotateHandle(this, offset, span);
      this.gestureHandler.secondaryListener.setBounds(bounds);
      this.setSelection(offset, offset);
      RunFormat info = this.gestureHandler.secondaryListener.getInfo();
      if(info.isDrawingObject()) {
         int drawingId = info.getDrawingId();
         DrawingObject drawing = this.document.getSection(drawingId);
         drawing.setPosition(bounds.left, bounds.top);
         if(this.gestureHandler.secondaryListener instanceof RotateHandle) {
            RotateHandle rotateHandle = (RotateHandle)this.gestureHandler.secondaryListener;
            rotateHandle.pivot = drawing;
            rotateHandle.setScale(drawing.getRotation());
         }

         float[] points = drawing.getTransformPoints();
         bounds.set(0, 0, (int)drawing.getWidth(), (int)drawing.getHeight());
         this.gestureHandler.secondaryListener.setBounds(bounds);
         this.gestureHandler.secondaryListener.setPoints(points);
         if(drawing != null) {
            this.getContext();
            TransactionLog document = this.document.document;
            ImageLoader context = this.imageLoader;
            // The frame drawer starts inactive, so drawPage does not paint it until something
            // activates it.
            this.highlighter = new ShapeFrameDrawer(drawing, document, context);
            this.highlighter.active = false;
         }
      }

      this.onSelectionChanged();
      this.onContentChanged();
      this.caretOn = false;
      this.caretVisible = false;
      this.postInvalidate();
   }

   /** Selection mode started by a touch (a double tap or long press on a word) shows the selection's menu. */
   @Override
   public void startSelectionMode() {
      super.startSelectionMode();
      this.showWordContextMenu();
   }

   @Override
   protected void onScrollChanged(int x, int y, int oldX, int oldY) {
      // Each scroll is passed on to the scale listener, which is never null because of the debug
      // default.
      super.onScrollChanged(x, y, oldX, oldY);
      this.scaleListener.onPageScrolled();
   }

   /**
    * Shows the selection menu above the first rectangle of the selection; phones get five items
    * and tablets one.
    */
   public void showWordContextMenu() {
      WordContextMenu menu = this.getWordContextMenu();
      if(menu != null) {
         Rect anchorRect = new Rect();
         List<Rect> rects = new ArrayList<>();
         this.layout.collectRectsFor(this.selection, rects, this.document, this.imageLoader);
         if(!rects.isEmpty()) {
            anchorRect.set(rects.get(0));
            // Lifted by the start indicator's height plus 5 pixels, then clamped: a rectangle at
            // top 30 with a 40-pixel indicator gives -15, which is shifted down to 0.
            anchorRect.offset(0, -this.selectionStartIndicator.getBounds().height() - 5);
            Context context = this.getContext();
            if(!DeviceInfo.isTablet()) {
               menu.setMenuItems(new String[]{Drawables.getString(context, 15), Drawables.getString(context, 16), Drawables.getString(context, 17), Drawables.getString(context, 18), Drawables.getString(context, 19)});
               menu.setOnWordContextMenuItemClickListener(new WordContextMenuListeners$1(this, context));
            } else {
               menu.setMenuItems(new String[]{Drawables.getString(context, 15)});
               menu.setOnWordContextMenuItemClickListener(new WordContextMenuListeners$2(this));
            }

            if(anchorRect.top < 0) {
               anchorRect.offset(0, 0 - anchorRect.top);
            }

            menu.showAt(anchorRect.top);
         }

         // The menu is made visible even when the selection has no rectangles, in which case
         // showAt is not called.
         menu.setVisibility(0);
         this.invalidate();
      }
   }

   /**
    * Shows the edit menu at top, with the tag stored on the menu; the listeners act on the current
    * handler's target view.
    */
   public void showEditMenu(int tag, int top) {
      WordContextMenu menu = this.getWordContextMenu();
      if(menu != null) {
         menu.setTag(Integer.valueOf(tag));
         Context context = this.getContext();
         WordView target = this.currentHandler().getTarget();
         WordContextMenu.ItemClickListener listener;
         if(!DeviceInfo.isTablet()) {
            menu.setMenuItems(new String[]{Drawables.getString(context, 20), Drawables.getString(context, 17), Drawables.getString(context, 18)});
            listener = new WordContextMenuListeners$3(menu, target, this);
         } else {
            menu.setMenuItems(new String[]{Drawables.getString(context, 20)});
            listener = new WordContextMenuListeners$4(menu, target);
         }

         menu.setOnWordContextMenuItemClickListener(listener);
         menu.showAt(top);
         menu.setVisibility(0);
         this.invalidate();
      }
   }

   /**
    * The tag is kept on the menu for the listener; phones get three items and tablets one.
    */
   public void showPasteMenu(int tag, int top) {
      WordContextMenu menu = this.getWordContextMenu();
      if(menu != null) {
         menu.setTag(Integer.valueOf(tag));
         Context context = this.getContext();
         if(!DeviceInfo.isTablet()) {
            menu.setMenuItems(new String[]{Drawables.getString(context, 17), Drawables.getString(context, 18), Drawables.getString(context, 19)});
         } else {
            menu.setMenuItems(new String[]{Drawables.getString(context, 17)});
         }
         menu.setOnWordContextMenuItemClickListener(new WordContextMenuListeners$5(this));

         menu.showAt(top);
         menu.setVisibility(0);
         this.invalidate();
      }
   }

   /**
    * Copies the selected range and then deletes it; with a caret it does nothing.
    */
   public final void collapseSelection() {
      if(!this.selection.isEmpty()) {
         this.copyRange(this.selection.getStart(), this.selection.getEnd());
         this.deleteSelection();
      }

   }

   /**
    * Scales span through a SpanScaleAction, so the change can be undone like any other edit.
    */
   public final void applyScale(TextSpan span, float scale) {
      if(this.isEditable()) {
         SpanScaleAction action = new SpanScaleAction(span, scale);
         if(!action.matches(this.document, this.layout)) {
            this.showMessage(action.order);
         } else {
            this.applyAction(action);
         }

      }
   }

   public DocumentViewCallbacks.RevisingStyle getRevisingStyle() {
      return this.revisionState;
   }

   protected void onZoomChanged(float zoom) {
   }

   /**
    * A null listener restores the debug listener, keeping scaleListener non-null.
    */
   public void setClientNotifier(DocumentViewCallbacks.ViewScaleListener listener) {
      this.scaleListener = listener;
      if(this.scaleListener == null) {
         this.scaleListener = debugScaleListener;
      }

   }

   /**
    * Called with 500 by setSelection and RedrawTask; empty here.
    */
   public void scheduleBlink(int delay) {
   }

   /**
    * Changes which handler currentHandler, onTouchEvent and drawPage use.
    */
   public final void setTouchState(DocumentViewCallbacks.TouchState state) {
      this.touchState = state;
   }

   public final TouchHandler currentHandler() {
      return this.touchState.toHandler(this);
   }

   public final void resetTouchState() {
      this.touchState = TouchState.Normal;
   }

   public final WordView getEditorTarget() {
      // The view that edits go to, as chosen by the current touch handler.
      return this.currentHandler().getTarget();
   }

   public final WordView getParentView() {
      return this.parentView;
   }

   public final boolean canUndo() {
      return !this.undoStack.isEmpty();
   }

   /**
    * Tells the listener that the undo or redo history changed.
    */
   private void notifyMotionListener() {
      DocumentViewCallbacks.TaskCallback listener = this.getWordEditorMotionListener();
      if(listener != null) {
         this.undoStack.size();
         this.redoStack.size();
         listener.onHistoryChanged();
      }

   }

   /**
    * Each run flips caretOn, redraws and asks for the next run in 500 ms through scheduleBlink,
    * which drives the blink for as long as scheduleBlink reposts it.
    */
   final class RedrawTask implements Runnable {
      public final void refresh() {
         WordView.this.onContentChanged();
      }

      @Override
      public final void run() {
         WordView.this.caretOn ^= true;
         WordView.this.postInvalidate();
         WordView.this.scheduleBlink(500);
      }
   }

   /**
    * Hides the caret and redraws; unlike RedrawTask it does not reschedule itself.
    */
   public final class CursorBlinkTask implements Runnable {
      protected CursorBlinkTask() {
      }

      final void refresh() {
         WordView.this.onSelectionChanged();
      }

      @Override
      public final void run() {
         WordView view = WordView.this;
         view.caretVisible = false;
         view.invalidate();
      }
   }

   /**
    * Returned by drawPage and passed to drawContent: DrawCache when a bitmap cache was painted,
    * DrawDocument when the layout path finished, None when nothing was drawn.
    */
   public static enum DrawMode {
      DrawCache,
      DrawDocument,
      None;
   }
}
