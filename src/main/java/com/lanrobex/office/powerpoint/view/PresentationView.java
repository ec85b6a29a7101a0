/*
 * Hosts one SlideView and lays it out for the touch handling inherited from MotionDetectorView.
 * The slide is drawn through a ChartContext whose scale is the user scale times a fit scale, and
 * that scaled size sets the scroll range. onDraw shifts the slide by the scroll offset, or centres
 * it on an axis where it fits inside the view. While a pinch is running, a bitmap captured at the
 * starting scale is stretched instead of redrawing the slide on every step. Pinch scale requests
 * go to the ScaleListener, and swipe page flips go to the SlideRequestListener.
 */
package com.lanrobex.office.powerpoint.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanrobex.ooxml.BitmapLoader;
import com.lanrobex.ooxml.ChartContext;
import com.lanrobex.ooxml.LicenseChecker;
import com.lanrobex.ooxml.Log2;
import com.lanrobex.ooxml.Preconditions;
import com.lanrobex.ooxml.ScaleListener;
import com.lanrobex.ooxml.SlideRequestListener;
import com.lanrobex.ooxml.ViewChartContext;
import com.lanrobex.ooxml.WatermarkText;

import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import proguard.annotation.Keep;

@SuppressLint("WrongCall")
@Keep
public class PresentationView extends MotionDetectorView {

	private boolean touchEnabled;
	private boolean multiTouchEnabled;
	private boolean autoFixScreen;
	private LicenseChecker licenseChecker;

	private Bitmap capturedBitmap;
	private float captureScale;

	/**
	 * Maps slide coordinates to view coordinates and is rebuilt by updateMatrices before each
	 * draw; inverseMatrix holds its inverse.
	 */
	private Matrix contentMatrix;
	private Matrix inverseMatrix;

	private SlideView slideView;

	private int maxScrollX;
	private int maxScrollY;

	/**
	 * The user or pinch scale; the scale actually applied is scale * fitScale.
	 */
	private float scale;
	/**
	 * Stays 1 unless auto-fit is on and a slide is set.
	 */
	private float fitScale;

	private ScaleListener scaleListener;
	private SlideRequestListener slideRequestListener;

	private Paint paint;

	private ChartContext graphicsContext;

	@Keep
	public PresentationView(Context context, AttributeSet attrs, Map<String, String> properties) {
		super(context, attrs);
		graphicsContext = new ViewChartContext(this);
		contentMatrix = new Matrix();
		inverseMatrix = new Matrix();
		maxScrollX = 0;
		maxScrollY = 0;
		scale = 1.0F;
		fitScale = 1.0F;
		touchEnabled = true;
		licenseChecker = LicenseChecker.INSTANCE;
		licenseChecker.check(context);
		paint = new Paint();
	}

	@Keep
	public void setContentView(SlideView view) {
		slideView = view;
		// The scale and caches are refreshed only when the fit scale changed, but the scroll range
		// is recomputed in every case because the slide size may differ.
		if (fitToScreen()) {
			applyScale();
			clearSlideCache();
		}
		updateScrollRange();
		invalidate();
	}

	@Nullable
	@Keep
	public SlideView getContentView() {
		return slideView;
	}

	@Keep
	public ChartContext getGraphicsContext() {
		return graphicsContext;
	}

	/**
	 * The scroll range is the scaled slide size minus the view size, floored at 0. For example,
	 * with a 1500 px scaled width in a 1080 px view, maxScrollX is 420. The inherited clampScroll
	 * then pulls the current offset back into range; with a range of 0 the offset becomes 0.
	 */
	private void updateScrollRange() {
		if (slideView == null) {
			maxScrollX = 0;
			maxScrollY = 0;
		} else {
			maxScrollX = slideView.getScaledWidth() - getWidth();
			maxScrollY = slideView.getScaledHeight() - getHeight();
			if (maxScrollX < 0) {
				maxScrollX = 0;
			}
			if (maxScrollY < 0) {
				maxScrollY = 0;
			}
		}
		clampScroll();
	}

	@Keep
	public void notifyScale(float scale) {
		// Nothing is redrawn or evicted when the scale is unchanged, so repeated identical calls
		// cost nothing.
		if (scale != this.scale) {
			this.scale = scale;
			applyScale();
			clearSlideCache();
			updateScrollRange();
			invalidate();
		}
	}

	private void applyScale() {
		graphicsContext.setScale(scale * fitScale);
	}

	/**
	 * Both bitmap caches hold tiles rendered at the old scale, so they are emptied before the
	 * slide is refreshed.
	 */
	private void clearSlideCache() {
		if (null != slideView) {
			BitmapLoader loader = slideView.getRenderContext().getBitmapLoader();
			loader.smallCache.evictAll();
			loader.largeCache.evictAll();
			slideView.refresh();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// During a pinch the captured bitmap is stretched by scale / captureScale. For example, a
		// capture made at 1.0 is drawn twice as large once scale reaches 2.0.
		if (capturedBitmap != null) {
			updateMatrices();
			canvas.save();
			try {
				canvas.concat(contentMatrix);
				float captureScaleDelta = scale / captureScale;
				canvas.scale(captureScaleDelta, captureScaleDelta);
				canvas.drawBitmap(capturedBitmap, 0, 0, null);
			} finally {
				canvas.restore();
			}
		} else {
			if (slideView != null) {
				updateMatrices();
				canvas.save();
				try {
					canvas.concat(contentMatrix);
					slideView.drawSlide(canvas);
				} finally {
					canvas.restore();
				}
			}
		}
		// When isLicensed is false, three red lines are drawn at the top left and a
		// half-transparent text is drawn in the centre.
		boolean license = licenseChecker.isLicensed();
		WatermarkText messages = WatermarkText.INSTANCE;
		paint.reset();
		paint.setAntiAlias(true);
		if (!license) {
			paint.setColor(Color.RED);
			paint.setTextSize(22);
			int topY = (int) paint.getTextSize();
			canvas.drawText(messages.getLine1(), 0, topY, paint);
			canvas.drawText(messages.getLine2(), 0, topY + paint.getTextSize(), paint);
			canvas.drawText(messages.getLine3(), 0, topY + paint.getTextSize() * 2, paint);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(Color.RED);
			paint.setAlpha(127);
			paint.setTextSize(26);
			int centerX = getLeft() + getWidth() / 2;
			int centerY = getTop() + getHeight() / 2;
			canvas.drawText(messages.getCenterText(), centerX, centerY, paint);
		}
		// When getTrademark is non-zero, footer text is drawn right-aligned near the bottom edge.
		if (LicenseChecker.INSTANCE.getTrademark() != 0) {
			paint.setAlpha(127);
			paint.setTextAlign(Paint.Align.RIGHT);
			paint.setColor(Color.BLACK);
			paint.setTextSize(22);
			int topY = (int) paint.getTextSize();
			canvas.drawText(WatermarkText.getFooterText(), getRight(), getBottom() - topY, paint);
		}
	}

	/**
	 * Must run after maxScrollX and maxScrollY are current; it reads slideView, so callers check
	 * it is not null. Example: a 1080 px wide view and an 800 px scaled slide give maxScrollX 0,
	 * so dx = (1080 - 800) / 2 = 140.
	 */
	private void updateMatrices() {
		contentMatrix.reset();
		int dx = -scrollX;
		int dy = -scrollY;
		// center the slide when it fits into the view
		if (maxScrollX == 0) {
			dx = (getWidth() - slideView.getScaledWidth()) / 2;
		}
		if (maxScrollY == 0) {
			dy = (getHeight() - slideView.getScaledHeight()) / 2;
		}
		contentMatrix.preTranslate(dx, dy);
		contentMatrix.invert(inverseMatrix);
	}

	@Override
	public int getMaxScrollX() {
		return maxScrollX;
	}

	@Override
	public int getMaxScrollY() {
		return maxScrollY;
	}

	public int getCurrentScrollX() {
		return scrollX;
	}

	public int getCurrentScrollY() {
		return scrollY;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The order matters: the fit scale is derived from the new size first, then applied, then
		// the caches are cleared, and only then does the scroll range use the new scaled size.
		updateFitScale(w, h);
		applyScale();
		clearSlideCache();
		updateScrollRange();
		invalidate();
	}

	/**
	 * Renders the slide into a new RGB_565 bitmap at the given scale and returns null when there
	 * is no slide or memory runs out. The finally block restores the previous scale and clears the
	 * caches again, so the view's state is the same after the call.
	 */
	@Keep
	@CheckForNull
	public Bitmap getCapture(float scale) {
		if (null != slideView) {
			float oldScale = this.scale;
			boolean scaleUnchanged = oldScale == scale;
			try {
				if (!scaleUnchanged) {
					this.scale = scale;
					applyScale();
					clearSlideCache();
				}
				Bitmap bitmap = Bitmap.createBitmap(slideView.getScaledWidth(), slideView.getScaledHeight(), Bitmap.Config.RGB_565);
				if (bitmap != null) {
					Canvas canvas = new Canvas(bitmap);
					slideView.drawSlide(canvas);
					return bitmap;
				} else {
					return null;
				}
			} catch (OutOfMemoryError e) {
				String message = "Unable allocate memory to create bitmap!";
				Log2.error(message);
				return null;
			} finally {
				// restore the scale the view had before the capture
				if (!scaleUnchanged) {
					this.scale = oldScale;
					applyScale();
					clearSlideCache();
				}
			}
		} else {
			return null;
		}
	}

	@Override
	protected final void onGestureStart() {
		super.onGestureStart();
		recycleCapture();
		invalidate();
	}

	@Override
	protected final void onScaleGesture(float delta, boolean requested) {
		super.onScaleGesture(delta, requested);
		if (requested) {
			// Only the first scale step of a pinch takes a snapshot; later steps reuse it, and
			// captureScale records the scale it was taken at.
			if (capturedBitmap == null) {
				recycleCapture();
				capturedBitmap = getCapture(scale);
				captureScale = scale;
			}
		} else {
			recycleCapture();
		}
		// Has no effect while scaleListener is null.
		applyPinchScale(scale * delta);
	}

	@Override
	protected final void onDoubleTap() {
		super.onDoubleTap();
		long features = LicenseChecker.INSTANCE.getFeaturesPresentation();
		// The zoom reset to scale 1 happens only when the presentation feature value passes this
		// mask test.
		if ((features & ~0x7fffffffL) != 0L) {
			recycleCapture();
			applyPinchScale(1);
		}
	}

	private void recycleCapture() {
		if (null != capturedBitmap) {
			capturedBitmap.recycle();
			capturedBitmap = null;
		}
	}

	/**
	 * The view's own scale is updated first, then the listener is told the same value.
	 */
	private void applyPinchScale(float originalScale) {
		if (null != scaleListener) {
			notifyScale(originalScale);
			scaleListener.onScaleChanged(originalScale);
		}
	}

	public final void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}

	@Keep
	public void disableMultiTouchScale() {
		multiTouchEnabled = false;
		scaleListener = null;
	}

	@Keep
	public void enableMultiTouchScale(ScaleListener originalScaleListener) {
		// Enabling requires a listener; disabling clears it, which also makes requestScale return
		// false.
		scaleListener = Preconditions.checkNotNull(originalScaleListener);
		multiTouchEnabled = true;
	}

	@Keep
	@Override
	public boolean isMultiTouchEnabled() {
		return multiTouchEnabled;
	}

	/**
	 * fitToScreen here resets fitScale to 1, and the scale is reapplied whatever it returns.
	 */
	@Keep
	public void disableAutoFixScreen() {
		autoFixScreen = false;
		fitToScreen();
		applyScale();
		clearSlideCache();
		updateScrollRange();
		invalidate();
	}

	@Keep
	public void enableAutoFixScreen() {
		autoFixScreen = true;
		fitToScreen();
		applyScale();
		clearSlideCache();
		updateScrollRange();
		invalidate();
	}

	@Keep
	public boolean isAutoFixScreenEnabled() {
		return autoFixScreen;
	}

	private boolean fitToScreen() {
		return updateFitScale(getWidth(), getHeight());
	}

	/**
	 * @return True if the fit scale changed.
	 */
	private boolean updateFitScale(int width, int height) {
		// The fit scale is the smaller of the two ratios, so the whole slide stays visible. For
		// example, a 1080x1920 view and a 960x540 slide give min(1.125, 3.56) = 1.125.
		if (autoFixScreen && slideView != null) {
			float lastFit = fitScale;
			int slideWidth = slideView.getActualSlideWidth();
			int slideHeight = slideView.getActualSlideHeight();
			fitScale = (float) width / slideWidth;
			fitScale = Math.min(fitScale, (float) (height) / slideHeight);
			return fitScale != lastFit;
		} else {
			fitScale = 1.0F;
			return false;
		}
	}

	@Keep
	public void setSlideRequestListener(SlideRequestListener originalListener) {
		slideRequestListener = originalListener;
	}

	@Override
	protected final boolean requestScale(float scale) {
		if (scaleListener != null) {
			// The listener checks the scale the pinch would produce, that is the current scale
			// times the step factor.
			return scaleListener.isValidScale(this.scale * scale);
		} else {
			return false;
		}
	}

	@Override
	protected final boolean onNextPage() {
		if (null != slideRequestListener) {
			return slideRequestListener.stepForward();
		} else {
			return super.onNextPage();
		}
	}

	@Override
	protected final boolean onPreviousPage() {
		if (null != slideRequestListener) {
			return slideRequestListener.stepBackward();
		} else {
			return super.onPreviousPage();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false while touch is disabled lets the event go to other handlers, and no
		// gesture state is updated.
		if (touchEnabled) {
			return super.onTouchEvent(event);
		} else {
			return false;
		}
	}
}
