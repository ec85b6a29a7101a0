package com.lanrobex.ooxml;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.lanrobex.ooxml.DocumentViewCallbacks.LoadCallback;
import com.lanrobex.ooxml.DocumentViewCallbacks.ViewScaleListener;
import com.lanrobex.ooxml.WordView.DrawMode;
import java.io.File;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BaseView extends View {
	public Runnable actionRunnable;
	public DocumentViewCallbacks callbacks;
	public Object caretNavigator;
	public int contentWidth;
	public Drawable cursorIndicator;
	public boolean cursorIndicatorVisible;
	public DocumentRange document;
	public Drawable draggedIndicator;
	public FlingRunnable flingRunnable;
	public ImageLoader imageLoader;
	public KeyInputHandler keyHandler;
	public LayoutContainer layout;
	public LayoutContainer layoutContainer;
	public ImageLoader layoutContext;
	public boolean layoutPending;
	public Thread layoutThread;
	public ImageLoader loader;
	public boolean locked;
	public Runnable longActionRunnable;
	public CharSequence message;
	public NestedWordView nestedView;
	public android.graphics.drawable.Drawable objectFrame;
	public Object positionLocator;
	public LayoutContainer rootLayout;
	public Object scaling;
	public Object scrolled;
	public Magnifier scroller;
	public Drawable selectedDrawable;
	public Drawable shapeDrawable;
	public boolean cursorHidden;
	public Drawable selectionEndIndicator;
	public SelectionMode selectionMode;
	public Paint selectionPaint;
	public Path selectionPath;
	public Drawable selectionStartIndicator;
	public Drawable shapeIndicator;
	public DocumentRange text;
	public CharSequence title;
	public boolean touchDisabled;
	public Object touchUpListener;
	public Drawable touchedIndicator;
	public Object touching;
	public TransformState transformState;
	public boolean useLayoutThread;
	public ZoomController zoomController;
	public Object zoomed;
	public boolean zooming;
	public boolean busy;
	public boolean animating;
	public int scrollState;
	public int pendingPosition;
	public int extraHeight;
	public int version;
	public int savedVersion;
	public Drawable startHandle;
	public Drawable endHandle;
	public Drawable cursorHandle;
	public Drawable draggingHandle;
	public Drawable selectionDrawable;
	public ActionLogWriter commandLog;
	public DocumentViewCallbacks.RevisingStyle revisingStyle;
	public final HideTask hideCaretRunnable = new HideTask();
	public final HideTask hideScrollRunnable = new HideTask();
	/** Posted to hide the caret or the scroll bars after a delay; cancel() takes it off the queue. */
	public class HideTask implements Runnable {
		public void cancel() {
			removeCallbacks(this);
		}
		public void run() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
	public BaseView(Context p0) {
		super(p0);
	}
	public BaseView(Context p0, AttributeSet p1) {
		super(p0, p1);
	}
	public void applyCharacterProperties(int p0, int p1, CharacterProperties3 p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void selectAt(int p0, int p1, boolean p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onSizeChanged(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getPreferredWidth(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void scrollToCursor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void cut() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setLayoutBounds(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void stopBlink() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setScrollPosition(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int moveCursor(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void resetLayout() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void scrollBy(int p0, int p1, boolean p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void copyRange(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int resolveOffset(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean canEdit() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void cancelAutoHideCaret() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void cancelAutoHideScroll() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void cancelDelayedAction() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void cancelLongDelayedAction() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void close() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int[] computeColumnPositions() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected int computeHorizontalScrollOffset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected int computeHorizontalScrollRange() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int[] computeRowPositions() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected int computeVerticalScrollOffset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected int computeVerticalScrollRange() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected void drawOverlay(Canvas p0, DrawMode p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected void drawPart(Canvas p0, WordView.DrawMode p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object flipObject(CharacterProperties2 p0, FlipState p1, int p2, int p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public WordView getActiveEditor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Cell getCell(Object p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CharacterProperties3 getCharacterProperties(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ZoomGestureHandler getCursor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getMaxScrollX() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getMaxScrollY() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected float getPinchScale() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getText(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ZoomGestureHandler getZoomGestureHandler() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean handleIndicatorRelease() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int hitTest(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void invalidateDocument() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void invalidateSelection() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void invalidateView() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isBlank() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isDocumentLoaded() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isFlinging() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isInteractive() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isNotReady() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isScrollable() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isSelectionLocked() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isTouchBlocked() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isZoomEnabled() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void markPopupRange(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void moveObject(CharacterProperties2 p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void moveViewport(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onDetach() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected void onMeasure(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onObjectTapped(int p0, CharacterProperties2 p1, Rect p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onRangeChanged(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onRecycle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onScrolled(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void open(File p0, DocumentSource p1, DocumentFormat p2, String p3, DocumentViewCallbacks.LoadCallback p4) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void refreshParent() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void relayout(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object resizeObject(CharacterProperties2 p0, int p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void rotateObject(CharacterProperties2 p0, float p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object save(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void scheduleAction(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void scheduleAutoHideCaret(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void scheduleAutoHideScroll(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void scheduleLongAction(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void scrollToBookmark(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void scrollToOffset(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void selectAt(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void selectShape(int p0, CharacterProperties2 p1, Rect p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setObjectSelected(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setScale(float p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setSelection(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setSheet(int p0, Workbook p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void startCursorDrag() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void startSelectionMode() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CharSequence textBetween(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TouchHandler touchHandler() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void updateLayout() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	/** Scrolls the view on through a fling, one frame a run. */
	public static class FlingRunnable implements Runnable {
		public void run() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
	public void refreshView() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
