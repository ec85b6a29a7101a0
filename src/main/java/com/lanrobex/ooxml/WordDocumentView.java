/*
 * A WordView that opens a document through a DocumentLoader, lays out pages as loading reports
 * them, and saves through a DocumentSaver. Load callbacks feed the layout and the scroll-range
 * listener. Completion or failure places the caret at the current scroll offset and opens the
 * command and input logs on the UI thread. Zoom and revision-style changes clear the image cache,
 * lay out again and start a RenderTask behind a modal progress dialog. busy blocks scaling and
 * editing until the task scrolls back to the position saved before rendering and hides the dialog.
 * Scroll limits come from layout height, extraHeight and selection handle sizes.
 */
package com.lanrobex.ooxml;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.File;
import java.util.Map;

public final class WordDocumentView extends WordView implements DocumentViewCallbacks {

	/**
	 * Pinch detector that reports to scaleHandler; getZoomHandler exposes it.
	 */
	private final ZoomGestureHandler scaleDetector;

	private final ScaleGestureHandler scaleHandler;

	public WordDocumentView(Context paramContext, Map<String, String> paramMap) {
		super(paramContext, null);
		this.canvasRenderer = new WatermarkDrawable(paramContext, this);
		// OP_ENCODING is stored for DocumentLoader. OP_SCALE multiplies zoom and is clamped to
		// [0.5, 2.0]; for example, zoom 1.0 with "3" gives 2.0. A number that does not parse
		// leaves zoom as it was, but the encoding is already stored.
		if (paramMap != null) {
			try {
				this.encoding = paramMap.get("OP_ENCODING");
				String str = paramMap.get("OP_SCALE");
				if (str != null) {
					this.zoom *= Float.parseFloat(str);
					if (this.zoom > 2.0F) {
						this.zoom = 2.0F;
					} else if (this.zoom < 0.5F) {
						this.zoom = 0.5F;
					}
				}
			} catch (NumberFormatException ignored) {
			}
		}
		DocumentSettings.getInstance();
		DocumentSettings.init(paramContext);
		// Unit conversion uses the final zoom, so sizes measured later match the clamped scale.
		UnitConverter.configure(this.zoom, paramContext.getResources().getDisplayMetrics());
		this.scaleHandler = new ScaleGestureHandler(this);
		// The same ScaleGestureHandler serves the detector and getScale, which reads its
		// pinchScale.
		this.scaleDetector = new ZoomGestureHandler(paramContext, scaleHandler);
	}

	@Override
	public void close() {
		this.redrawTask.refresh();
		this.blinkTask.refresh();
		this.progressHelper.hide();
		if (this.documentLoader != null) {
			this.documentLoader.cancel();
		}
		if (this.revisionLoader != null) {
			this.revisionLoader.cancel();
		}
		if (this.actionLog != null) {
			this.actionLog.close();
		}
		if (this.inputLog != null) {
			// output is set to null after closing, so a second close skips it.
			if (this.inputLog.output != null) {
				this.inputLog.output.close();
				this.inputLog.output = null;
			}
		}
		super.close();
	}

	@Override
	public boolean isReadOnly() {
		return (this.documentLoader == null) || (this.layout == null) || (this.layout.isComplete());
	}

	@Override
	public boolean isEditable() {
		// isReadOnly runs first; when it returns false, documentLoader is known to be set before
		// isDone is called.
		if (isReadOnly()) {
			return false;
		}
		if (!this.documentLoader.isDone()) {
			return false;
		}
		if (this.busy) {
			return false;
		}
		// An edit is allowed only when no save has been started, or the last one has finished.
		return (this.revisionLoader == null) || (this.revisionLoader.isFinished());
	}

	/**
	 * open must have run first, because documentLoader is null before that.
	 */
	public boolean isDocumentLoaded() {
		return this.documentLoader.isDone();
	}

	@Override
	public ZoomGestureHandler getZoomHandler() {
		return this.scaleDetector;
	}

	@Override
	public void setParentWordView(WordView view) {
	}

	@Override
	public void onSelectionChanged() {
		removeCallbacks(this.blinkTask);
	}

	@Override
	public void onContentChanged() {
		removeCallbacks(this.redrawTask);
	}

	@Override
	public void scheduleRedraw(int delayMillis) {
		postDelayed(this.blinkTask, 2000L);
	}

	@Override
	public void scheduleBlink(int delayMillis) {
		postDelayed(this.redrawTask, 500L);
	}

	/**
	 * Null until open creates it; open replaces it on each call after close cancels the old one.
	 */
	private DocumentLoader documentLoader;

	/**
	 * Null until startRevising; it is cancelled on close.
	 */
	private DocumentSaver revisionLoader;

	/**
	 * volatile so a listener set on one thread is seen by load and render callbacks on another.
	 */
	protected volatile VerticalScrollListener verticalScrollListener;

	@Override
	public void open(File file, final DocumentSource source, DocumentFormat type, String password, final DocumentViewCallbacks.LoadCallback callback) {

		// An unknown or missing format throws before the current document is closed.
		if (type == null || type == DocumentFormat.UNKNOWN) {
			throw new FileFormatException("bad file format");
		}
		close();
		documentLoader = new DocumentLoader(getContext(), file, source, type, password, this.encoding);
		document = documentLoader.getDocument();
		if (layoutPending) {
			layout.lock();
		}
		// Listener and callback are set before start, so the loader's first reports are delivered.
		documentLoader.setListener(loadListener);
		loadCallback = callback;
		imageLoader.start();
		documentLoader.start();
	}

	@Override
	public void setVerticalScrollChangeListener(VerticalScrollListener verticalScrollEventListener) {
		this.verticalScrollListener = verticalScrollEventListener;
	}

	@Override
	protected VerticalScrollListener getVerticalScrollChangeListener() {
		return this.verticalScrollListener;
	}

	public void startRevising(ViewCallback callback) {
		// Needs an opened document, because the saver is built from the loader's file and format.
		File saveFromFile = documentLoader.getFile();
		DocumentFormat displayFormat = documentLoader.getFormat();
		this.revisionLoader = new DocumentSaver(getContext(), saveFromFile, displayFormat, documentLoader);
		this.viewCallback = callback;
		this.revisionLoader.setListener(this.revisionListener);
		// The image loader stops during the save; each saver outcome below starts a fresh one.
		if (this.imageLoader != null) {
			this.imageLoader.interrupt();
		}
		this.revisionLoader.start();
	}

	private String encoding;

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		
		// Only a change in width triggers a new layout; a height-only change just updates the
		// scroll range and any pending caret scroll.
		if (width > 0 && width != oldWidth) {
			synchronized(layout) {
				// Width less horizontal padding; for example, 1080 with 16 on each side gives
				// 1048. The same layout monitor guards startRender.
				contentWidth = width - getPaddingLeft() - getPaddingRight();
				layout.setSize(this.contentWidth);
				layout.invalidate();
			}
			// Before loading finishes, the new size is applied only to the layout; a rerender
			// waits for a loaded document.
			if ((this.documentLoader != null) && (this.documentLoader.isDone())) {
				startRender(9, 10);
			}
		}

		if (this.verticalScrollListener != null) {
			int maxScrollY = getMaxScrollY();
			this.verticalScrollListener.onVerticalScrollChanged(maxScrollY);
		}
		// Set by scrollToCaret while the view had no height yet.
		if (this.caret.pendingScroll) {
			scrollToCursor();
			this.caret.pendingScroll = false;
		}
	}

	/**
	 * An unstarted task, so startRender can cancel it before any render has run.
	 */
	protected RenderTask renderTask = new RenderTask();

	protected final ProgressHelper progressHelper = new ProgressHelper();

	private void startRender(int paramInt1, int paramInt2) {
		this.progressHelper.hide();
		this.renderTask.cancel(true);
		synchronized(this.layout) {
			// Remembers the document position at the vertical middle of the view. For example,
			// height 800 and scrollY 2000 give a hit test at (0, 2400). RenderTask scrolls back to
			// this position afterwards.
			if (!this.layout.isComplete()) {
				
				int height = getHeight();
				int topY = height / 2;
				int offset = getScrollY() + topY;
				int pendingPosition = this.layout.layoutRange(0, offset, this.document, this.imageLoader);
				this.pendingPosition = pendingPosition;
			}
		}
		Context context = getContext();
		// paramInt1 and paramInt2 pick the dialog's title and message text through
		// Drawables.getString.
		title = Drawables.getString(context, paramInt1);
		message = Drawables.getString(context, paramInt2);
		this.layout.invalidate();
		// show sets busy before the task starts, which blocks setScale, setRevisingStyle and
		// editing until the task ends.
		this.progressHelper.show();
		this.renderTask = new RenderTask();
		this.renderTask.execute(new Void[0]);
		postInvalidate();
	}

	@Override
	protected float getScale() {
		// This is the factor of the current pinch, not the applied zoom.
		return this.scaleHandler.pinchScale;
	}

	@Override
	public void setScale(float scale) {
		if (isReadOnly()) {
			return;
		}
		// Clamps to [0.5, 2.0]; for example, 2.4 becomes 2.0. A value equal to the current zoom
		// after clamping does nothing.
		scale = Math.max(Math.min(scale, 2.0F), 0.5F);
		if (this.zoom == scale) {
			return;
		}
		if (this.busy) {
			return;
		}
		this.zoom = scale;
		// Order matters: unit conversion is reconfigured and the image cache cleared before
		// relayout, so new sizes and images use the new zoom.
		this.scaleListener.onScaleEnd(scale);
		UnitConverter.configure(this.zoom, getContext().getResources().getDisplayMetrics());
		this.imageLoader.clearCache();
		relayout(false);
		startRender(11, 12);
	}

	public void scrollBy(int dx, int dy, boolean smooth) {
		int startX = getScrollX();
		int startY = getScrollY();
		scrollToPosition(startX + dx, startY + dy, smooth);
	}

	private void scrollToPosition(int startX, int startY, boolean smooth) {
		if (!this.scroller.isFinished()) {
			this.scroller.abortAnimation();
		}
		// X is kept in [0, getMaxScrollX()] and Y in [getMinScrollY(), getMaxScrollY()].
		int destX = Math.max(Math.min(startX, getMaxScrollX()), 0);
		int destY = Math.max(Math.min(startY, getMaxScrollY()), getMinScrollY());
		// When smooth is true the view jumps at once; otherwise it animates over 500 ms.
		// RenderTask passes true and scrollToCursor passes false.
		if (smooth) {
			super.scrollTo(destX, destY);
			return;
		}
		int scrollX = getScrollX();
		int scrollY = getScrollY();
		int deltX = destX - scrollX;
		int deltY = destY - scrollY;
		int duration = 500;

		this.scroller.startScroll(scrollX, scrollY, deltX, deltY, duration);
		postInvalidate();
	}

	@Override
	public int getMinScrollY() {
		// With a non-empty selection the top limit goes negative by the start handle's height; for
		// example, a 48-pixel handle gives -48.
		int y = 0;
		if (getSelectionStart() < getSelectionEnd()) {
			y += -this.selectionStartIndicator.getIntrinsicHeight();
		}
		return y;
	}

	@Override
	public void computeScroll() {
		// scrollState is 1 while the scroller runs and 2 on its last step; state 2 is reset to 0
		// below and the zoom controls reappear.
		if (this.scroller.computeScrollOffset()) {
			int currOldX = getScrollX();
			int currOldY = getScrollY();
			int currX = this.scroller.getCurrX();
			int currY = this.scroller.getCurrY();
			this.scrollState = (this.scroller.isFinished() ? 2 : 1);
			if ((currOldX != currX) || (currOldY != currY)) {
				// Uses the two-argument scrollBy, not this class's three-argument one, which would
				// abort the running scroller before moving.
				scrollBy(currX - currOldX, currY - currOldY);
				onScrollChanged(getScrollX(), getScrollY(), currOldX, currOldY);
			}
			if (this.scrollState == 2) {
				this.scrollState = 0;
				this.zoomController.show();
			}
			postInvalidate();
			return;
		}
		if (!this.touching) {
			int currX = getScrollX();
			int maxX = getMaxScrollX();
			// Only horizontal overshoot triggers springBack, which returns the position to the
			// same X and Y limits used by scrollToPosition.
			if ((currX < 0) || (currX > maxX)) {
				this.scroller.springBack(getScrollX(), getScrollY(), 0, getMaxScrollX(), getMinScrollY(), getMaxScrollY());
				postInvalidate();
			}
			// A scroll that ended without a final animation step still resets the state and shows
			// the zoom controls.
			if (this.scrollState != 0) {
				this.scrollState = 0;
				this.zoomController.show();
			}
		}
	}


	@Override
	protected int computeHorizontalScrollRange() {
		// The range is the maximum offset plus the visible size, so the scrollbar thumb covers the
		// visible part.
		return getMaxScrollX() + getWidth();
	}

	@Override
	protected int computeVerticalScrollRange() {
		return getMaxScrollY() + getHeight();
	}

	@Override
	public void scrollToCursor() {
		if (isReadOnly()) {
			return;
		}
		
		int top, bottom;
		// Without a selection drawable the bounds come from selectionPath. A caret adds the cursor
		// handle's height below. A selection adds the start handle above and the end handle below.
		if (this.selectionDrawable == null) {
			RectF boundsF = new RectF();
			this.selectionPath.computeBounds(boundsF, false);
			top = (int)boundsF.top;
			bottom = (int)boundsF.bottom;

			if (this.selection.isEmpty()) {
				int cursorHeight = this.cursorIndicator.getIntrinsicHeight();
				bottom = bottom + cursorHeight;
			} else {
				int startHeight = this.selectionStartIndicator.getIntrinsicHeight();
				int endHeight = this.selectionEndIndicator.getIntrinsicHeight();
				top -= startHeight;
				bottom += endHeight;
			}
		} else {
			Rect bounds = this.selectionDrawable.getBounds();
			top = bounds.top;
			bottom = bounds.bottom;
		}

		Rect viewRect = new Rect();
		getDrawingRect(viewRect);
		int innerTop = viewRect.top;
		int innerBottom = viewRect.bottom;

		// Nothing happens when the whole area already fits inside the visible rect.
		if (top < innerTop || bottom > innerBottom) {
			
			// While a handle is being dragged, the view does not scroll for overflow on the side
			// away from that handle.
			if (this.draggedIndicator == this.selectionStartIndicator && top >= innerTop) {
				// do nothing
			} else if (this.draggedIndicator == this.selectionEndIndicator && bottom <= innerBottom) {
				// do nothing
			} else {
				int newX = 0;
				int newY;
				
				// Bottom overflow wins unless the start handle is dragged. For example, a bottom
				// of 1300 against a visible bottom of 1200 scrolls by 100.
				if (bottom >= innerBottom && this.draggedIndicator != this.selectionStartIndicator) {
					newY = bottom - innerBottom;
				} else {
					// The top overflows here only when it is above the visible rect; otherwise it
					// is visible and no vertical move is needed.
					if (top > innerTop) {
						newY = 0;
					} else {
						newY = top - innerTop;
					}
				}

				scrollBy(newX, newY, false);
			}
		}
	}

	/** Brings the caret the host moved into view: now, or once the view has its size (onSizeChanged). */
	public void scrollToCaret() {
		this.caret.pendingScroll = getHeight() == 0;
		if (!this.caret.pendingScroll) {
			scrollToCursor();
		}
	}

	@Override
	public void stopBlink() {
		this.caret.stopBlink();
	}

	public void setScrollPosition(int newX, int newY, boolean abortAnimation) {
		scrollToPosition(newX, newY, abortAnimation);
	}

	@Override
	public void setLayoutBounds(int minX, int minY, int maxX, int maxY, int startX, int startY, int endX, int endY) {
		this.scroller.fling(minX, minY, maxX, maxY, 0, startY, endX, endY);
		postInvalidate();
	}

	@Override
	public int getMaxScrollX() {
		
		// Read-only views have no horizontal scroll range.
		if (isReadOnly()) {
			return 0;
		}
		Rect viewRect = new Rect();
		getDrawingRect(viewRect);
		int innerTop = viewRect.top;
		int innerBottom = viewRect.bottom;

		int layoutWidth = isReadOnly() ? 0 : this.layout.maxStartInRange(innerTop, innerBottom);
		// Layout width over the visible rows plus padding, less the view width, never below 0. For
		// example, 1200 + 16 + 16 − 1080 gives 152.
		int maxValue = layoutWidth + getPaddingLeft() + getPaddingRight() - getWidth();
		return Math.max(0, maxValue);
	}

	@Override
	public int getMaxScrollY() {
		
		// Layout height plus extraHeight, less the view height; for example, 5000 + 0 − 800 gives
		// 4200.
		int fullHeight = getLayoutHeight() + this.extraHeight;
		
		int contentHeight = fullHeight - getHeight();
		
		int maxScrollY = 0;

		// A selection adds the taller of the end and cursor handles, so a handle under the last
		// line can be scrolled into view.
		if (getSelectionStart() < getSelectionEnd()) {
			int handleHeight = Math.max(this.selectionEndIndicator.getIntrinsicHeight(), this.cursorIndicator.getIntrinsicHeight());
			maxScrollY = contentHeight + handleHeight;
		} else {
			maxScrollY = contentHeight;
		}

		return Math.max(0, maxScrollY);
	}

	public boolean canZoomIn() {
		// Zoom steps by a factor of 1.2. At 1.6 the next step gives 1.92, which is allowed; at 1.7
		// it gives 2.04, which is refused.
		return this.zoom * 1.2F <= 2.0F;
	}

	public boolean canZoomOut() {
		return this.zoom / 1.2F >= 0.5F;
	}

	public void zoomIn() {
		if (!canZoomIn()) {
			return;
		}
		buildDrawingCache();
		setScale(this.zoom * 1.2F);
	}

	public void zoomOut() {
		if (!canZoomOut()) {
			return;
		}
		buildDrawingCache();
		setScale(this.zoom / 1.2F);
	}

	public void setRevisingStyle(RevisingStyle style) {
		// The style is stored and copied to DocumentSettings even when no relayout can happen yet.
		this.revisionState = style;
		DocumentSettings.getInstance().zoomMode = this.revisionState;
		// The new style takes effect on screen only if the view is neither read-only nor busy.
		if ((isReadOnly()) || (this.busy)) {
			return;
		}
		this.imageLoader.clearCache();
		relayout(false);
		startRender(9, 10);
	}

	final DocumentLoader.DocumentLoadListener loadListener = new DocumentLoader.DocumentLoadListener() {

		@Override
		public final void onPageLoaded(int numPages) {
			reportProgress(numPages);
		}

		@Override
		public final void onPageCountChanged(int numPages) {
			reportProgress(numPages);
		}

		// Page-loaded and page-count reports both lay out the given pages, then push a redraw and
		// the new scroll range.
		private void reportProgress(int numPages) {
			try {
				WordDocumentView.this.layout.layoutPages(numPages, WordDocumentView.this.document, WordDocumentView.this.imageLoader);
			} catch (InterruptedException e) {
				// An interrupted layout is rethrown unchecked, because the listener methods
				// declare no exceptions.
				throw new RuntimeException(e);
			}
			WordDocumentView.this.postInvalidate();
			if (WordDocumentView.this.verticalScrollListener != null) {
				int sy = WordDocumentView.this.getMaxScrollY();
				WordDocumentView.this.verticalScrollListener.onVerticalScrollChanged(sy);
			}
			// Yields after each page report so other threads can run between batches.
			Thread.yield();
		}

		@Override
		public final void onProgress(int progress) {
			if (WordDocumentView.this.loadCallback != null) {
				WordDocumentView.this.loadCallback.onProgress(progress);
			}
		}

		@Override
		public final void onComplete() {
			try {
				// An interrupted final layout is ignored, and the caret is still placed.
				WordDocumentView.this.layout.finishLayout(WordDocumentView.this.document, WordDocumentView.this.imageLoader);
			} catch (InterruptedException ignored) {
			}

			// The caret is collapsed at the layout position under the current scroll offset.
			int selIndicatorPosition = WordDocumentView.this.layout.layoutRange(WordDocumentView.this.getScrollX(), WordDocumentView.this.getScrollY(), WordDocumentView.this.document, WordDocumentView.this.imageLoader);
			WordDocumentView.this.setSelection(selIndicatorPosition, selIndicatorPosition);
			if (WordDocumentView.this.loadCallback != null) {
				WordDocumentView.this.loadCallback.onComplete();
				// The logs open only when a load callback is set. Opening is posted to the UI
				// thread, and any failure is ignored.
				Runnable task = new Runnable() {
					@Override
					public final void run() {
						try {
							DocumentSource source = WordDocumentView.this.documentLoader.getSource();
							File commandLogFile = source.getFile("cmds.dat");
							WordDocumentView.this.actionLog.open(commandLogFile);
							File userLogFile = source.getFile("olive-user.txt");
							WordDocumentView.this.inputLog.open(userLogFile);
						} catch (Exception ignored) {
						}
					}
				};
				post(task);
			}
		}

		@Override
		public final void onInterrupted() {
			if (WordDocumentView.this.loadCallback != null) {
				WordDocumentView.this.loadCallback.onInterrupted();
			}
		}

		@Override
		public final void onPasswordRequired() {
			if (WordDocumentView.this.loadCallback != null) {
				WordDocumentView.this.loadCallback.onPasswordError();
			}
		}

		@Override
		public final void onError(String message, Throwable e) {
			// After an error the load is marked done, so isEditable can pass. The layout is
			// finished and the caret placed as on completion, and the logs open whether or not a
			// callback is set.
			if (WordDocumentView.this.loadCallback != null) {
				WordDocumentView.this.loadCallback.onError(message, e);
			}
			WordDocumentView.this.documentLoader.markDone();
			try {
				WordDocumentView.this.layout.finishLayout(WordDocumentView.this.document, WordDocumentView.this.imageLoader);
			} catch (InterruptedException ignored) {
			}

			int selIndicatorPosition = WordDocumentView.this.layout.layoutRange(WordDocumentView.this.getScrollX(), WordDocumentView.this.getScrollY(), WordDocumentView.this.document, WordDocumentView.this.imageLoader);
			WordDocumentView.this.setSelection(selIndicatorPosition, selIndicatorPosition);

			WordDocumentView.this.post(new Runnable() {
				@Override
				public final void run() {
					try {
						DocumentSource source = WordDocumentView.this.documentLoader.getSource();
						File commandLogFile = source.getFile("cmds.dat");
						WordDocumentView.this.actionLog.open(commandLogFile);
						File userLogFile = source.getFile("olive-user.txt");
						WordDocumentView.this.inputLog.open(userLogFile);
					} catch (Exception ignored) {
					}
				}
			});
		}
	};

	final DocumentSaver.Listener revisionListener = new DocumentSaver.Listener() {
		@Override
		public final void onProgress(int progress) {
			if (WordDocumentView.this.viewCallback != null) {
				WordDocumentView.this.viewCallback.onProgress(progress);
			}
		}

		@Override
		public final void onSaved() {
			// the saved document now matches the current one
			WordDocumentView.this.savedDepth = WordDocumentView.this.undoDepth;
			if (WordDocumentView.this.viewCallback != null) {
				WordDocumentView.this.viewCallback.onComplete();
			}
			// Every save outcome replaces the image loader that startRevising interrupted and
			// starts the new one.
			WordDocumentView.this.imageLoader = new ImageLoader(WordDocumentView.this.getContext(), WordDocumentView.this);
			WordDocumentView.this.imageLoader.start();
			WordDocumentView.this.postInvalidate();
		}

		@Override
		public final void onCancelled() {
			if (WordDocumentView.this.viewCallback != null) {
				WordDocumentView.this.viewCallback.onInterrupted();
			}
			WordDocumentView.this.imageLoader = new ImageLoader(WordDocumentView.this.getContext(), WordDocumentView.this);
			WordDocumentView.this.imageLoader.start();
			WordDocumentView.this.postInvalidate();
		}

		@Override
		public final void onError(String message, Throwable e) {
			if (WordDocumentView.this.viewCallback != null) {
				WordDocumentView.this.viewCallback.onError(message, e);
			}
			WordDocumentView.this.imageLoader = new ImageLoader(WordDocumentView.this.getContext(), WordDocumentView.this);
			WordDocumentView.this.imageLoader.start();
			WordDocumentView.this.postInvalidate();
		}
	};

	public final class ProgressHelper implements Runnable {
		protected ProgressHelper() {
		}

		/**
		 * busy is set before the dialog opens, so checks made after show see the view as busy.
		 */
		final void show() {
			WordDocumentView.this.busy = true;
			run();
		}

		/**
		 * Clears busy and dismisses the dialog if one was shown.
		 */
		final void hide() {
			WordDocumentView.this.busy = false;
			if (WordDocumentView.this.progressDialog != null) {
				WordDocumentView.this.progressDialog.dismiss();
			}
		}

		@Override
		public final void run() {
			// The dialog is indeterminate and cannot be cancelled, so only hide closes it.
			WordDocumentView.this.progressDialog = ProgressDialog.show(WordDocumentView.this.getContext(), WordDocumentView.this.title, WordDocumentView.this.message, true, false);
		}
	}

	final class RenderTask extends BackgroundTask {
		private RenderTask() {
		}

		private Void runTask() {
			GeometryUtils.pause(100);
			// Priority -2 is Android's foreground level; it applies to the task's background
			// thread for the relayout.
			android.os.Process.setThreadPriority(-2);
			try {
				WordDocumentView.this.layout.relayout(WordDocumentView.this.document, WordDocumentView.this.imageLoader);
			} catch (InterruptedException localInterruptedException) {
			}
			return null;
		}

		@Override
		protected final Object doInBackground(Object... objects) {
			return runTask();
		}

		@Override
		protected final void onPostExecute(Object result) {
			// The scroll range is reported again, because the relayout can change the document
			// height.
			WordDocumentView.this.resetLayout();
			if (WordDocumentView.this.verticalScrollListener != null) {
				int s = WordDocumentView.this.getMaxScrollY();
				WordDocumentView.this.verticalScrollListener.onVerticalScrollChanged(s);
			}
			Rect rect = new Rect();
			WordDocumentView.this.layout.drawRect(WordDocumentView.this.pendingPosition, rect, WordDocumentView.this.document, WordDocumentView.this.imageLoader);
			int height = WordDocumentView.this.getHeight();
			// Centers the position saved in startRender; for example, centerY 2400 and height 800
			// give a destY of 2000.
			int destY = rect.centerY() - height / 2;
			int startX = WordDocumentView.this.getScrollX();
			int startY = destY;
			boolean absolute = true;
			// true makes scrollToPosition jump at once instead of animating.
			WordDocumentView.this.scrollToPosition(startX,startY,absolute);
			// Drops the cache built for zooming; progressHelper.hide then clears busy.
			WordDocumentView.this.destroyDrawingCache();
			WordDocumentView.this.progressHelper.hide();
		}
	}

	private WatermarkDrawable canvasRenderer = null;

	@Override
	protected void drawContent(Canvas canvas, WordView.DrawMode drawMode) {
		// The first document draw after a pinch ends returns the touch state to Normal and shows
		// the zoom controls with the new zoom.
		if ((this.touchState == DocumentViewCallbacks.TouchState.ScaleEndRendPendding) && (drawMode == WordView.DrawMode.DrawDocument)) {
			this.scaleHandler.view.setTouchState(DocumentViewCallbacks.TouchState.Normal);
			GeometryUtils.pause(100);
			this.zoomController.show(this.zoom);
		}
		// All drawing is passed to canvasRenderer, which the constructor creates for this view.
		this.canvasRenderer.render(canvas);
	}

}
