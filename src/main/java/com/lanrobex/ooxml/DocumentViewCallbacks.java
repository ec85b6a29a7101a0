/*
 * Declares what a document view offers its host and the types it reports through. Enums cover
 * theme, layout, revision display, reference and touch state. Listener interfaces cover loading,
 * saving progress, selection and history, copy and scroll range, and methods cover scrolling, the
 * caret and selection queries. Each TouchState maps to a TouchHandler.Mode.Kind and builds the
 * matching handler on request. debugScaleListener is one shared ViewScaleListener that only prints
 * scale begin and end.
 */
package com.lanrobex.ooxml;

public interface DocumentViewCallbacks {
	public static enum ThemeMode {
		NORMAL, GREEN, NIGHT
	}

	public static enum LayoutMode {
		Normal, LayoutPlainText, LayoutFloatable, ReLayoutAll
	}

	public static enum RevisingStyle {
		FinalStat, OriginalStat, OriginalShowReviStat, FinalShowReviStat
	}

	public static enum ReferenceType {
		HYPERLINK, COMMENTS, FOOT_NOTE, END_NOTE, FORMAT_REVISION
	}

	public static enum TouchState {
		Normal(TouchHandler.Mode.Kind.Normal),
		ScaleBegin(TouchHandler.Mode.Kind.ScaleBegin),
		Scale(TouchHandler.Mode.Kind.Scale),
		ScaleEndRendPendding(TouchHandler.Mode.Kind.ScaleEndRendPendding),
		SelectDocText(TouchHandler.Mode.Kind.SelectDocText),
		SelectShape(TouchHandler.Mode.Kind.SelectShape),
		EditShapeText(TouchHandler.Mode.Kind.EditShapeText),
		DraggingCursorIndicatorStatus(TouchHandler.Mode.Kind.DraggingCursorIndicator),
		DraggingSelectionStartStatus(TouchHandler.Mode.Kind.DraggingSelectionStart),
		DraggingSelectionEndStatus(TouchHandler.Mode.Kind.DraggingSelectionEnd),
		DragginShapeImageStatus(TouchHandler.Mode.Kind.DragginShapeImage);

		/**
		 * The handler kind this state stands for, which toHandler uses to build the handler.
		 */
		private TouchHandler.Mode.Kind kind;

		TouchState(TouchHandler.Mode.Kind kind) {
			this.kind = kind;
		}

		public final TouchHandler toHandler(WordView p) {
			// init runs on every conversion, before create builds the handler for this state's
			// kind with p as its view.
			TouchHandler.Mode.init();
			return TouchHandler.Mode.create(p, kind);
		}
	}

	/**
	 * 当文档定位改变时的回调接口。
	 * 
	 */
	public static interface VerticalScrollListener {
		/** The document's vertical scroll range changed (a resize, pages loaded, a new layout or an edit): maxScrollY is its new end. */
		void onVerticalScrollChanged(int maxScrollY);
	}

	/**
	 * 关闭开始光标。
	 */
	void stopBlink();

	/**
	 * WordDocumentView passes these eight values, in this order, straight to its scroller's fling.
	 */
	public void setLayoutBounds(int minX, int minY, int initialScrollX, int initialScrollY, int maxX, int maxY, int overX, int overY);

	public void setScrollPosition(int scrollX, int scrollY);

	/**
	 * Reports for opening a document. A wrong or missing password has its own onPasswordError,
	 * which WordDocumentView calls when the loader asks for a password.
	 */
	public static interface LoadCallback {
		void onProgress(int progress);

		void onComplete();

		void onInterrupted();

		void onError(String message, Throwable e);

		void onPasswordError();
	}

	/**
	 * Same reports as LoadCallback without the password case; WordDocumentView sends the progress
	 * and outcome of startRevising's DocumentSaver here.
	 */
	public static interface ViewCallback {
		void onProgress(int progress);

		void onComplete();

		void onInterrupted();

		void onError(String message, Throwable e);
	}

	public static interface TaskCallback {
		void onSelectionChanged();

		void onHistoryChanged();
	}

	int moveCursor(boolean forward);

    public static interface StringCallback {
        void onCopy(String text);
    }
    void invalidate();
    int getSelectionStart();
    int getSelectionEnd();

    int getMaxScrollX();
    int getMaxScrollY();
    int getScrollX();
    int getScrollY();
    void scrollToCursor();

    /** The width the context menu may take. */
    int getPreferredWidth(boolean withPadding);


	/**
	 *
	 * These scale listener callbacks are for debugging purposes only.
	 *
	 */
	public static interface ViewScaleListener {
		public void onScaleBegin();
		public void onScaleEnd(float paramFloat);
		public void onScaleReset();
		public void onPageScrolled();
	}
	/**
	 * A field in an interface is implicitly public, static and final, so every implementer shares
	 * this one instance; its reset and page-scroll callbacks do nothing.
	 */
	public static final ViewScaleListener debugScaleListener = new ViewScaleListener() {
		@Override
		public final void onScaleBegin() {
			System.out.println("postViewScaleBegin");
		}
		
		@Override
		public final void onScaleEnd(float newScale) {
			System.out.println("postViewScaleEnd:" + newScale);
		}
		
		@Override
		public final void onScaleReset() {}

		@Override
		public final void onPageScrolled() {}
	};
}
