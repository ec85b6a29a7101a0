/*
 * Drives a presentation view from a document session: it opens the file, loads it with an optional
 * password, then serves page navigation, zoom, scrolling and printing. checkEncrypted must run
 * first because it builds the session, and loadFile starts it. The session's status callbacks are
 * posted through a Handler, and the posted onDocumentReady work sets the navigator, slide range
 * and ready flag. Until ready is true most queries return 0 or do nothing, and the print methods
 * throw IllegalStateException. Pages are numbered from 1 and map to slide firstSlideNumber + page
 * - 1.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.os.Handler;

import com.lanrobex.office.powerpoint.AndroidDocumentSessionBuilder;
import com.lanrobex.office.powerpoint.DocumentSession;
import com.lanrobex.office.powerpoint.DocumentSessionStatusListener;
import com.lanrobex.office.powerpoint.view.PresentationView;
import com.lanrobex.office.powerpoint.view.SlideShowNavigator;
import com.lanrobex.office.powerpoint.view.SlideView;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.PageViewController;
import com.lanrobex.sdk.PresentationController;
import com.lanrobex.sdk.beta.AbstractDocumentViewController;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public final class PresentationViewController extends AbstractDocumentViewController implements ZoomBehavior, SlideNavigation, DocumentSessionStatusListener, PresentationController {
  /**
   * Created without a Looper argument, so it posts to the looper of the thread that constructs
   * this controller.
   */
  private final Handler handler = new Handler();
  private DocumentSession session;
  private LoadListener loadListener;
  private PresentationView presentationView;
  private boolean ready;
  private SlideShowNavigator navigator;
  private DocumentViewController.PageScaleListener pageScaleListener;
  private PageViewController.PageChangedListener pageChangedListener;
  /**
   * Holds -1 until the first page is shown.
   */
  private int currentPage = -1;
  private int firstSlideNumber = 0;
  private int slideCount = 0;
  private float zoomScale;
  /**
   * Must stay sorted ascending for the binary searches in zoomIn and zoomOut.
   */
  private static final float[] ZOOM_LEVELS = { 1.0F, 1.25F, 1.5F, 2.0F };

  /**
   * The view is given its starting scale of 1.0, and this controller becomes its pinch-scale and
   * slide-request listener.
   */
  public PresentationViewController(PresentationView view) {
    this.presentationView = view;
    this.presentationView.setVerticallyFlipPage();
    this.presentationView.enableAutoFixScreen();
    this.presentationView.enableMultiTouchScale(this);
    this.presentationView.setSlideRequestListener(this);
    this.zoomScale = 1.0F;
    this.presentationView.notifyScale(this.zoomScale);
    this.ready = false;
  }

  private void checkReady() {
    if (!this.ready)
      throw new IllegalStateException();
  }

  @Override
  public final boolean checkEncrypted(File file) throws IOException {
    // A new session replaces any earlier one, and this controller receives its status callbacks.
    this.session = new AndroidDocumentSessionBuilder(file, this.presentationView.getContext()).setSessionStatusListener(this).build();
    return this.session.isEncrypted();
  }

  @Override
  public final void loadFile(String password, LoadListener listener) {
    this.loadListener = listener;
    // Without a password the session starts unauthenticated. A rejected password reports
    // onWrongPassword and leaves the session unstarted, and an I/O failure goes to onError.
    if (password == null) {
      this.session.startSession();
      return;
    }
    try {
      if (this.session.authenticate(password)) {
        this.session.startSession();
      } else {
        listener.onWrongPassword();
      }
    } catch (IOException e) {
      listener.onError(null, e);
    }
  }

  @Override
  protected final String getFileExtension(boolean pptx) {
    return pptx ? ".pptx" : ".ppt";
  }

  @Override
  public final void stopLoading() {
    // The session is ended whether or not the document has finished loading.
    if (this.session != null)
      this.session.endSession();
  }

  public final void close() {
    stopLoading();
    // Clearing the session also stops schedule from posting callbacks that still arrive.
    this.session = null;
  }

  @Override
  public final int getPrintPageCount() {
    return getPageCount();
  }

  @Override
  public final float getPrintPageAspectRatio(int page) {
    checkReady();
    LayoutView pageSize = this.session.getPPTContext().getLayout();
    // The ratio comes from the presentation layout, not from a rendered slide, so it is the same
    // for every page.
    return pageSize.getWidth() / pageSize.getHeight();
  }

  @Override
  public final void printPage(Canvas canvas, int page, int width, int height) {
    checkReady();
    // A separate navigator and render context are built so printing does not change the slide
    // shown on screen.
    PresentationContext context = this.session.getPPTContext();
    SlideShowNavigator slideNavigator = new SlideShowNavigator(context);
    SlideRenderContext renderContext = new SlideRenderContext(context);
    LayoutView pageSize = context.getLayout();
    // The smaller of the two ratios fits the whole slide inside the page. A 1000x1000 target and a
    // 500x250 scaled slide give min(2, 4) = 2.
    float f = Math.min(width / renderContext.scaleOf(pageSize.getWidth()), height / renderContext.scaleOf(pageSize.getHeight()));
    renderContext.setScale(f);
    SlideView slideView = slideNavigator.navigateToSlide(renderContext, this.firstSlideNumber + page - 1);
    if (slideView != null) {
      int i = slideView.getWidth();
      int j = slideView.getHeight();
      canvas.save();
      // The slide is centered: at that scale a 1000x500 view on a 1000x1000 page gets left 0 and
      // top 250.
      float left = (width - i) / 2.0F;
      float top = (height - j) / 2.0F;
      try {
        canvas.translate(left, top);
        slideView.drawOnCanvas(canvas);
      } finally {
        // Restoring in finally keeps the translation from leaking into later drawing, even if the
        // slide fails to draw.
        canvas.restore();
      }
    }
  }

  @Override
  public final int getPageCount() {
    if (this.ready)
      return this.slideCount;
    return 0;
  }

  @Override
  public final int getCurrentPage() {
    return this.currentPage;
  }

  @Override
  public final boolean nextPage() {
    // Bounds are not checked here; gotoPage fails when the navigator returns no slide.
    return gotoPage(1 + this.currentPage);
  }

  @Override
  public final boolean prevPage() {
    return gotoPage(-1 + this.currentPage);
  }

  @Override
  public final boolean gotoPage(int page) {
    boolean b = false;
    if (ready) {
      // The old page number is kept so a failed move leaves currentPage as it was.
      int pageNumber = currentPage;
      SlideView slideView = navigator.navigateToSlide(presentationView.getGraphicsContext(), firstSlideNumber + page - 1);
      if (slideView == null) b = false;
      else {
        presentationView.setContentView(slideView);
        b = true;
      }
      if (b) {
        currentPage = page;
        // Listener exceptions are printed and swallowed, so a failing listener cannot undo the
        // page change.
        if (pageChangedListener != null)
          try {
            pageChangedListener.onPageChanged(currentPage);
          } catch (Exception e) {
            e.printStackTrace();
          }
      } else {
        currentPage = pageNumber;
      }
    }
    return b;
  }

  @Override
  public final PageViewController.PageChangedListener setPageChangedListener(PageViewController.PageChangedListener listener) {
    PageViewController.PageChangedListener previousListener = this.pageChangedListener;
    this.pageChangedListener = listener;
    return previousListener;
  }

  @Override
  public final void setPinchZoomEnabled(boolean enabled) {
    if (enabled)
      this.presentationView.enableMultiTouchScale(this);
    else
      this.presentationView.disableMultiTouchScale();
  }

  @Override
  public final void zoomIn() {
    boolean temp = this.ready;
    if (temp) {
      float current = this.zoomScale;
      // An exact match steps to the next level. A scale between levels, such as 1.3 after a pinch,
      // moves to the next greater one, 1.5, and the result is capped at the last level, 2.0.
      int i = Arrays.binarySearch(ZOOM_LEVELS, current);
      // a scale between two levels zooms to the next greater level
      if (i < 0)
        i = -i - 1;
      else
        i++;
      if (i >= ZOOM_LEVELS.length)
        i = ZOOM_LEVELS.length - 1;
      this.zoomScale = ZOOM_LEVELS[i];
      this.presentationView.notifyScale(this.zoomScale);
    }
  }

  @Override
  public final void zoomOut() {
    boolean temp = this.ready;
    if (temp) {
      float current = this.zoomScale;
      int i = Arrays.binarySearch(ZOOM_LEVELS, current);
      // For example, 1.5 (index 2) goes to 1.25, 1.3 has insertion point 2 and also goes to 1.25,
      // and 1.0 stays at 1.0.
      if (i < 0)
        i = -i - 1;
      --i;
      if (i < 0)
        i = 0;
      this.zoomScale = ZOOM_LEVELS[i];
      this.presentationView.notifyScale(this.zoomScale);
    }
  }

  @Override
  public final void goToTop() {
    if (this.ready)
      this.presentationView.scrollTo(this.presentationView.getCurrentScrollX(), 0);
  }

  @Override
  public final void goToBottom() {
    if (this.ready)
      this.presentationView.scrollTo(this.presentationView.getCurrentScrollX(), 2147483647);
  }

  @Override
  public final int getScrollX() {
    if (this.ready)
      return this.presentationView.getCurrentScrollX();
    return 0;
  }

  @Override
  public final int getScrollY() {
    if (this.ready)
      return this.presentationView.getCurrentScrollY();
    return 0;
  }

  @Override
  public final int getMaxScrollX() {
    if (this.ready)
      return  this.presentationView.getMaxScrollX();
    return 0;
  }

  @Override
  public final int getMaxScrollY() {
    if (this.ready)
      return this.presentationView.getMaxScrollY();
    return 0;
  }

  @Override
  public final void scrollTo(int x, int y, boolean animate) {
    if (this.ready)
      this.presentationView.scrollTo(x, y);
  }

  private void schedule(Runnable runnable) {
    // Callbacks are dropped once close has cleared the session.
    if (this.session != null)
      this.handler.post(runnable);
  }

  @Override
  public final void onSessionStarted() {
    schedule(new Runnable() {

      @Override
      public final void run() {
        if (loadListener != null)
          loadListener.onProgressChanged(0);
      }
    });
  }

  @Override
  public final void onDocumentReady() {
    schedule(new Runnable() {
      @Override
      public final void run() {
        // ready is set before gotoPage(1), which does nothing while ready is false.
        ready = true;
        navigator = new SlideShowNavigator(session.getPPTContext());
        firstSlideNumber = navigator.getFirstSlideNumber();
        slideCount = navigator.getSlideCount();
        if (loadListener != null) {
          // Progress 10000 marks completion before onDocumentLoaded.
          loadListener.onProgressChanged(10000);
          loadListener.onDocumentLoaded();
        }
        gotoPage(1);
      }
    });
  }

  @Override
  public final void onDocumentException(final Exception exception) {
    schedule(new Runnable()
    {
      @Override
      public final void run() {
        if (loadListener != null)
          loadListener.onError(null, exception);
      }
    });
  }

  @Override
  public final boolean isValidScale(float scale) {
    // Accepts scales from the smallest to the largest zoom level inclusive, i.e. 1.0 to 2.0.
    return (scale >= ZOOM_LEVELS[0]) && (scale <= ZOOM_LEVELS[(-1 + ZOOM_LEVELS.length)]);
  }

  @Override
  public final void onScaleChanged(float scale) {
    // A pinch result is stored so the next zoomIn or zoomOut steps from it.
    this.zoomScale = scale;
    if (this.pageScaleListener != null)
      this.pageScaleListener.onPageScaleChanged();
  }

  @Override
  public final void setVerticallyFlipPage() {
    this.presentationView.setVerticallyFlipPage();
  }

  @Override
  public final void setHorizontallyFlipPage() {
    this.presentationView.setHorizontallyFlipPage();
  }

  @Override
  public final void setAutoDirectionFlipPage() {
    this.presentationView.setAutoDirectionFlipPage();
  }

  @Override
  public final boolean stepForward() {
    return nextPage();
  }

  @Override
  public final boolean stepBackward() {
    return prevPage();
  }

  @Override
  public final void onSessionEnded() {
  }

  @Override
  public final void onDocumentProgressChanged(final int progress) {
    schedule(new Runnable() {
      @Override
      public final void run() {
        if (loadListener != null)
          loadListener.onProgressChanged(progress);
      }
    });
  }

  @Override
  public final void setBackgroundColor(int color) {
    this.presentationView.setBackgroundColor(color);
  }

  @Override
  public final void enableTouchEvent(boolean enabled) {
    this.presentationView.setTouchEnabled(enabled);
  }

  @Override
  public final void setPageScrollListener(final DocumentViewController.PageScrollListener listener){
    if (listener == null)
      this.presentationView.setScrollListener(null);
    else
      this.presentationView.setScrollListener(new ScrollListener() {
        @Override
        public final void onScroll(final boolean scrolled) {
          // Scroll events are re-posted to the view's thread before they reach the listener.
          presentationView.post(new Runnable() {
            @Override
            public final void run() {
              listener.onPageScolled(scrolled);
            }
          });
        }
      });
  }

  @Override
  public final void setPageScaleListener(DocumentViewController.PageScaleListener listener) {
    this.pageScaleListener = listener;
  }
}
