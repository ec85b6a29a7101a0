package com.lanrobex.ooxml;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ZoomButtonsController;

/**
 * Base of the library's document views: the Word views (WordView and its subclasses) and the
 * spreadsheet's ZoomScrollView. It holds what the Word views share with their touch handlers:
 * the laid-out document, the text and the image loader, the scroll and render flags, and the text
 * hooks a view without text (the spreadsheet) leaves as they are.
 */
public abstract class BaseView extends View {
	/** The laid-out document. */
	public LayoutContainer layout;
	/** The text the layout shows. */
	public volatile DocumentRange document;
	/** Decodes the document's images in the background. */
	public volatile ImageLoader imageLoader;
	/** Width of the text area: the view width less its padding. */
	public int contentWidth;
	/** Set while a full layout runs behind the progress dialog; touches and edits wait. */
	public boolean busy;
	/** 1 while the scroller moves, 2 on the frame it finishes, 0 at rest. */
	public int scrollState;
	/** Document position kept at the view's centre across a full layout. */
	public int pendingPosition;
	/** Room added below the layout when the scroll range is computed. */
	public int extraHeight;
	public CharSequence title;
	public CharSequence message;
	/** Lays the document out without keeping item layouts (see LayoutContainer.lock). */
	public boolean layoutPending;
	/** A finger is down; the horizontal position does not spring back meanwhile. */
	public boolean touching;
	/** A pinch zoom is running. */
	public boolean scaling;
	public boolean scrolled;
	public boolean zoomed;
	public boolean touchDisabled;
	public boolean cursorHidden;
	/** A locked view keeps its selection and takes no edits. */
	public boolean locked;
	public boolean useLayoutThread;
	public Thread layoutThread;
	public FlingRunnable flingRunnable;
	public TransformState transformState;
	/** The indicator dragged while a shape image moves. */
	public android.graphics.drawable.Drawable shapeIndicator;
	/** Bounds of a selected object; null while text is selected. */
	public android.graphics.drawable.Drawable selectionDrawable;
	/** Receives the references (links, comments, notes) a double tap finds; none by default. */
	public DocumentViewCallbacks callbacks;
	public final SelectionMode selectionMode = new SelectionMode();
	/** The zoom buttons, shown after a scroll or a pinch ends and hidden while a pinch runs. */
	public final ZoomController zoomController = new ZoomButtons();

	public BaseView(Context context) {
		super(context);
	}

	public BaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract int getMaxScrollX();

	public abstract int getMaxScrollY();

	public int getSelectionStart() {
		return 0;
	}

	public int getSelectionEnd() {
		return 0;
	}

	/** A view without text takes no text selection. */
	public void setSelection(int start, int end) {
	}

	/** Puts the caret at a point of the layout. */
	public void selectAt(int x, int y) {
		int pos = layout.layoutRange(x, y, document, imageLoader);
		setSelection(pos, pos);
	}

	/** Puts the caret at a point, or when extending moves the selection's end there. */
	public void selectAt(int x, int y, boolean extend) {
		int pos = layout.layoutRange(x, y, document, imageLoader);
		int anchor = extend ? getSelectionStart() : pos;
		setSelection(Math.min(anchor, pos), Math.max(anchor, pos));
	}

	/** Marks the range a reference popup belongs to: the selection moves there. */
	public void markPopupRange(int start, int end) {
		setSelection(start, end);
	}

	/** Moves the caret one character; returns its new position. */
	public int moveCursor(boolean forward) {
		int pos = forward ? getSelectionEnd() + 1 : getSelectionStart() - 1;
		pos = Math.max(0, Math.min(pos, document.getLength()));
		setSelection(pos, pos);
		return pos;
	}

	/**
	 * Scrolls so that the caret at offset and the line at top are in view; a target already in
	 * view leaves that axis alone.
	 */
	public void scrollToOffset(int offset, int top) {
		Rect caret = new Rect();
		layout.drawRect(offset, caret, document, imageLoader);
		int x = getScrollX();
		int y = getScrollY();
		if (caret.left < x || caret.left >= x + getWidth()) {
			x = caret.left - getWidth() / 2;
		}
		if (top < y || top >= y + getHeight()) {
			y = top - getHeight() / 2;
		}
		setScrollPosition(Math.max(0, Math.min(x, getMaxScrollX())), Math.max(0, Math.min(y, getMaxScrollY())));
	}

	public void setScrollPosition(int x, int y) {
		scrollTo(x, y);
	}

	/** Starts a fling; a view that does not scroll by itself ignores it. */
	public void setLayoutBounds(int minX, int minY, int maxX, int maxY, int startX, int startY, int endX, int endY) {
	}

	/** A view that does not scroll by itself has nothing to bring into view. */
	public void scrollToCursor() {
	}

	/** The caret of a view without a blink timer of its own does not blink. */
	public void stopBlink() {
	}

	/** A view of fixed scale ignores a new zoom. */
	public void setScale(float scale) {
	}

	/** The width the context menu may take: the view's, less its padding unless asked for. */
	public int getPreferredWidth(boolean withPadding) {
		return withPadding ? getWidth() : getWidth() - getPaddingLeft() - getPaddingRight();
	}

	/** Nested views forward this to their parent; the outermost view redraws. */
	public void refreshParent() {
		postInvalidate();
	}

	/** Turns text-selection mode on after a word was selected, so the handles drag the selection. */
	public void startSelectionMode() {
		selectionMode.active = true;
	}

	/** A view of fixed scale zooms neither in nor out. */
	public boolean canZoomIn() {
		return false;
	}

	public boolean canZoomOut() {
		return false;
	}

	public void zoomIn() {
	}

	public void zoomOut() {
	}

	/** The Word controller keeps pinch zoom on (its setPinchZoomEnabled changes nothing). */
	public boolean isZoomEnabled() {
		return true;
	}

	public boolean isFlinging() {
		return scrollState == 1;
	}

	/**
	 * Called when a dragged indicator is let go; returns true when the release was handled here.
	 * The base handles none, so the selection is applied again.
	 */
	public boolean handleIndicatorRelease() {
		return false;
	}

	/** Marks the whole layout for laying out again on the next render; the flag is not used here. */
	public void relayout(boolean unused) {
		layout.invalidate();
	}

	/** After a full layout the selection is placed again, so its caret and handles follow. */
	public void resetLayout() {
		setSelection(getSelectionStart(), getSelectionEnd());
	}

	/**
	 * Drops the laid-out document: the layout counts as empty, so nothing stale is drawn or
	 * edited, until the next document is laid out. A started image loader is replaced by a new
	 * one, since a thread starts once and the next open starts the loader again.
	 */
	public void close() {
		layout.setEnd(layout.getStart());
		layout.invalidate();
		if (imageLoader != null && imageLoader.getState() != Thread.State.NEW) {
			imageLoader.interrupt();
			imageLoader = new ImageLoader(getContext(), (ImageLoader.OnImageLoadedListener) this);
		}
	}

	/**
	 * The platform's zoom buttons over this view, made when first shown; only a view that can zoom
	 * shows them, and only where the platform has the buttons' views.
	 */
	private final class ZoomButtons implements ZoomController, ZoomButtonsController.OnZoomListener {
		private ZoomButtonsController buttons;

		@Override
		public void show() {
			if (canZoomIn() || canZoomOut()) {
				if (buttons == null) {
					buttons = new ZoomButtonsController(BaseView.this);
					buttons.setOnZoomListener(this);
				}
				if (buttons.getZoomControls() == null) {
					return;
				}
				buttons.setZoomInEnabled(canZoomIn());
				buttons.setZoomOutEnabled(canZoomOut());
				buttons.setVisible(true);
			}
		}

		/** The zoom reached decides which buttons are enabled. */
		@Override
		public void show(float zoom) {
			show();
		}

		@Override
		public void hide() {
			if (buttons != null) {
				buttons.setVisible(false);
			}
		}

		@Override
		public void onZoom(boolean in) {
			if (in) {
				zoomIn();
			} else {
				zoomOut();
			}
			show();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
		}
	}

	/** Scrolls the view on through a fling, one frame a run. */
	public abstract static class FlingRunnable implements Runnable {
	}
}
