/*
 * Draws metafile-style records onto an Android bitmap by keeping GDI-like device state (paints,
 * raster operation, map mode, window and viewport origins and extents, clip and current paths, a
 * world transform, a handle-indexed object table and a save/restore stack) and turning it into
 * Canvas calls. setWindowRect must come before setBitmap, which creates the canvas, resets paints
 * and paths and builds the canvas matrix through updateViewportMapping. Later window, viewport or
 * map-mode setters only change fields, so they affect drawing once updateViewportMapping runs
 * again. While a path is being recorded, fill and stroke add their path to the clip path instead
 * of drawing.
 */
package com.lanrobex.ooxml;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.graphics.Point;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextPaint;
import android.util.SparseArray;

import java.util.Stack;

/**
 * Implements bitmap rendering to a canvas.
 */
public class GdiRenderer<R extends MetafileRecord> implements BitmapRenderer {

	private RenderSettings context;
	private Bitmap bitmap;
	public Canvas canvas;
	/**
	 * Scratch buffer reused by strokePath to read the canvas matrix without allocating on each
	 * stroke.
	 */
	private float[] matrixValues = new float[9];
	protected TextPaint textPaint;
	private Rect windowRect;
	private int pixelDepth;

	private Paint fillPaint;
	private Paint strokePaint;
	private Path clipPath;
	private Path currentPath;

	private FillType fillType;
	/**
	 * Handle-to-object table; addObject hands out the lowest free handle.
	 */
	protected SparseArray<GdiObject> objectTable = new SparseArray<GdiObject>();
	Stack<SavedState> stateStack = new Stack<SavedState>();
	private Matrix baseMatrix;
	private boolean viewportSet = false;
	private boolean tiled = false;
	private Bitmap tileBitmap = null;
	private float scaleX = 1, scaleY = 1;
	private Point viewportOrigin = null;
	private Point windowOrigin = null;
	private Rect viewportExtent = null;
	private Rect windowExtent = null;
	private RasterOp rasterOp = RasterOp.R2_COPYPEN;
	private int textAlignFlags = 0;
	private float escapement = 0;
	private float orientation = 0;
	private boolean pathActive = false;
	private int bkMode = 1;
	private int originX;
	private int originY;
	/** World transformation, or null if none */
	private Matrix worldTransform;
	private int textColor;
	private DataSource owner = null;

	private MapMode mapMode = MapMode.MM_TEXT;

	public GdiRenderer(DataSource owner, RenderSettings context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final RenderSettings getContext() {
		return context;
	}

	/**
	 * Requires owner to be a StreamReader, otherwise the cast throws ClassCastException. When the
	 * bounds' left edge coincides with the window's right edge, right is pushed out by 10 units,
	 * and likewise bottom for the top edge.
	 */
	private void fillRectFromBounds(Rect r) {
		r.left = (int) ((StreamReader) owner).minX;
		r.top = (int) ((StreamReader) owner).minY;
		r.right = (int) ((StreamReader) owner).maxX;
		r.bottom = (int) ((StreamReader) owner).maxY;

		if (r.left == windowRect.right) {
			r.right += 10;
		}
		if (r.top == windowRect.bottom) {
			r.bottom += 10;
		}
	}

	/**
	 * Every case except the default sets SRC_OVER or XOR blending; R2_WHITE and R2_BLACK force the
	 * colour, R2_NOP copies the stroke colour, and the remaining listed cases keep the paint's own
	 * colour.
	 */
	private void applyRopToPaint(Paint paint) {
		switch (rasterOp) {
		case R2_WHITE:
			paint.setXfermode(new PorterDuffXfermode(Mode.SRC_OVER));
			paint.setColor(Color.WHITE);
			break;
		case R2_NOTCOPYPEN:
			paint.setXfermode(new PorterDuffXfermode(Mode.SRC_OVER));
			break;
		case R2_COPYPEN:
			paint.setXfermode(new PorterDuffXfermode(Mode.SRC_OVER));
			paint.setColor(paint.getColor());
			break;
		case R2_BLACK:
			paint.setXfermode(new PorterDuffXfermode(Mode.SRC_OVER));
			paint.setColor(Color.BLACK);
			break;
		case R2_NOP:
			paint.setXfermode(new PorterDuffXfermode(Mode.SRC_OVER));
			paint.setColor(strokePaint.getColor());
			break;
		case R2_XORPEN:
			paint.setXfermode(new PorterDuffXfermode(Mode.XOR));
			break;
		default:
			paint.setColor(Color.BLACK);
			break;
		}
	}

	/**
	 * True while a path is being recorded into a clip path other than the argument; fillPath and
	 * strokePath then append instead of drawing.
	 */
	private boolean needsPathCopy(Path path) {
		return pathActive && clipPath != null && clipPath != path;
	}

	@Override
	public final void appendPath(Path path) {
		// Needs a non-null clipPath; callers reach this only after needsPathCopy has checked that.
		clipPath.addPath(path);
	}

	@Override
	public final void clipRect(Rect rect) {
		// The rect is mapped to device pixels only to test whether it overlaps the canvas; the
		// clip itself is given in logical units because the canvas applies its matrix. If there is
		// no overlap, the existing clip is left unchanged.
		Matrix matrix = canvas.getMatrix();
		RectF dstRect = new RectF(rect);
		matrix.mapRect(dstRect);

		RectF clipRect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
		if (RectF.intersects(dstRect, clipRect)) {
			canvas.clipRect(rect, Region.Op.REPLACE);
		}
	}

	@Override
	public void drawText(Glyph glyph, int dx, float x, float y) {
		drawTextWithScale(glyph, 1);
	}

	public final void drawTextWithScale(Glyph glyph, float scale) {
		// adjust coordinates to consider alignment
		int c_dy = glyph.offset.y;

		// Horizontal alignment is handed to the paint; c_dy moves the y offset so the draw call
		// receives a baseline, because Canvas text is always drawn at its baseline.
		if ((textAlignFlags & TextConstants.TextAlignment.TA_CENTER.value()) != 0) {
			textPaint.setTextAlign(Paint.Align.CENTER);
		} else if ((textAlignFlags & TextConstants.TextAlignment.TA_RIGHT.value()) != 0) {
			textPaint.setTextAlign(Paint.Align.RIGHT);
		} else {
			textPaint.setTextAlign(Paint.Align.LEFT);
		}

		if ((textAlignFlags & TextConstants.TextAlignment.TA_BASELINE.value()) != 0) {
			// the offset already lies on the baseline
		} else if ((textAlignFlags & TextConstants.TextAlignment.TA_BOTTOM.value()) != 0) {
			// The compound assignment truncates the float font-metric result back to int.
			c_dy -= textPaint.getFontMetrics().bottom;
		} else {
			// Neither baseline nor bottom set means top alignment, so the text size is added to
			// move from the top edge down to the baseline.
			c_dy += textPaint.getTextSize();
		}

		// remember matrix
		Matrix matrix = canvas.getMatrix();

		// canvas.rotate turns clockwise for positive degrees on a y-down canvas, so 360 minus the
		// angle turns counterclockwise by the angle around the text origin.
		if (escapement % 360 != 0) {
			// Rotate ccw around the text origin
			canvas.rotate(360 - escapement, glyph.offset.x, glyph.offset.y);
		}

		if (orientation % 360 != 0) {
			// Rotate text by its orientation
			canvas.rotate(360 - orientation, glyph.offset.x, glyph.offset.y);
		}

		// set paint properties
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		// textColor comes from setTextColor and overrides whatever colour the paint held.
		textPaint.setColor(textColor);

		// calculate text bounds
		Rect textBounds = new Rect();
		textPaint.getTextBounds(glyph.getName(), 0, glyph.getName().length(), textBounds);

		float[] c_width = new float[1];
		String text = glyph.getName();

		if (text.length() > 0) {
			char lastCh = text.charAt(text.length() - 1);
			textPaint.getTextWidths("" + lastCh, c_width);
		}

		// The size is saved so the scaled size applies to this draw only and is put back after it.
		float size = textPaint.getTextSize();
		if (scale != 1) {
			textPaint.setTextSize(scale * size);
		}

		// With advances, each character gets an explicit x: for "abc" at x 10 with advances 5 and
		// 7, positions are 10, 15 and 22, all on c_dy. advances must hold at least one entry fewer
		// than the character count.
		if (glyph.advanceSum > 0) {
			float[] positions = new float[glyph.getName().length() * 2];
			positions[0] = glyph.offset.x;
			positions[1] = c_dy;
			for (int i = 2; i < positions.length; i += 2) {
				positions[i] = positions[i - 2] + glyph.advances[i / 2 - 1];
				positions[i + 1] = c_dy;
			}

			canvas.drawPosText(glyph.getName(), positions, textPaint);
		} else {
			canvas.drawText(glyph.getName(), glyph.offset.x, c_dy, textPaint);
		}

		textPaint.setTextSize(size);

		// Restores the matrix copied earlier, undoing both rotations for later drawing.
		canvas.setMatrix(matrix);
	}

	@Override
	public final void fill(Path path) {
		fillPath(path, false);
	}

	@Override
	public final void fillPath(Path path, boolean forceCopy) {
		// A null path is logged and skipped rather than throwing.
		if (path == null) {
			Logger.log("fill: path is null!");
			return;
		}
		if (needsPathCopy(path) && !forceCopy) {
			appendPath(path);
			return;
		}

		// In tile mode the fill paint is ignored; with no tile bitmap set, nothing is drawn.
		if (tiled) {
			if (tileBitmap != null) {
				canvas.save();
				try {
					// Clipping to the path makes the rectangular tiled bitmap show only inside the
					// shape.
					canvas.clipPath(path);

					Matrix current = canvas.getMatrix();
					RectF destBounds = new RectF();
					path.computeBounds(destBounds, true);
					current.mapRect(destBounds);

					// Size comes from the path's device-space bounds, with at least 1 pixel on
					// each side so createBitmap never gets a zero dimension.
					Bitmap destBmp = Bitmap.createBitmap(Math.max(1, (int) destBounds.width()),
							Math.max(1, (int) destBounds.height()),
							context.getBitmapConfig());
					try {
						Canvas tmp = new Canvas(destBmp);

						// Draw tiled on destination
						Rect tileRect = new Rect();
						// Tiles repeat from the temporary bitmap's top-left corner in device
						// pixels, so the pattern starts at the path's bounds, not at the canvas
						// origin.
						for (int x = 0; x < destBmp.getWidth(); x += tileBitmap.getWidth()) {
							for (int y = 0; y < destBmp.getHeight(); y += tileBitmap.getHeight()) {
								tileRect.left = x;
								tileRect.right = x + tileBitmap.getWidth();
								tileRect.top = y;
								tileRect.bottom = y + tileBitmap.getHeight();
								tmp.drawBitmap(tileBitmap, null, tileRect, null);
							}
						}

						// Draw destination on canvas
						canvas.setMatrix(new Matrix());
						// An identity matrix is set because destBounds is already in device
						// pixels; the target rect is rounded outward so no pixel row is cut off.
						// canvas.restore later brings back the old matrix and clip.
						canvas.drawBitmap(destBmp, null, new Rect((int) Math.floor(destBounds.left),
								(int) Math.floor(destBounds.top), (int) Math.ceil(destBounds.right),
								(int) Math.ceil(destBounds.bottom)), null);
					} finally {
						destBmp.recycle();
					}
				} finally {
					canvas.restore();
				}
			}
			return;
		}

		Matrix matrix = this.worldTransform;
		if (matrix != null) {
			// Path.transform changes the caller's path in place.
			path.transform(matrix);
		}

		applyRopToPaint(fillPaint);
		fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		canvas.drawPath(path, fillPaint);
	}

	@Override
	public final int getBkMode() {
		return bkMode;
	}

	@Override
	public final Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public final Paint getFillPaint() {
		return fillPaint;
	}

	@Override
	public final Canvas getCanvas() {
		return canvas;
	}

	@Override
	public final Path getCurrentPath() {
		return currentPath;
	}

	@Override
	public final FillType getFillType() {
		return fillType;
	}

	/** The vertical scale from logical units to pixels. */
	@Override
	public final float getTextScale() {
		return scaleY;
	}

	@Override
	public final int getPixelDepth() {
		return pixelDepth;
	}

	@Override
	public final MapMode getMapMode() {
		return mapMode;
	}

	@Override
	public final Path getClipPath() {
		return clipPath;
	}

	@Override
	public final Matrix getWorldTransform() {
		return worldTransform;
	}

	@Override
	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;

		canvas = new Canvas(bitmap);

		// Fill background
		Paint bkPaint = new Paint();
		// A fully transparent colour is painted over the new canvas.
		bkPaint.setColor(0x00000000);
		canvas.drawPaint(bkPaint);

		// baseMatrix is the canvas matrix before any mapping; updateViewportMapping always starts
		// from a copy of it.
		baseMatrix = canvas.getMatrix();
		// These scales are provisional; updateViewportMapping recomputes both from the chosen
		// destination rectangle.
		scaleX = (float) canvas.getWidth() / windowRect.width();
		scaleY = (float) canvas.getHeight() / windowRect.height();

		updateViewportMapping();

		clipPath = null;
		currentPath = null;
		fillType = FillType.EVEN_ODD;

		// default context
		strokePaint = new Paint();
		strokePaint.setColor(Color.BLACK);
		strokePaint.setDither(false);
		strokePaint.setStyle(Style.STROKE);
		fillPaint = new Paint();
		fillPaint.setColor(Color.BLACK);
		textPaint = new TextPaint();
		textPaint.setColor(Color.BLACK);

		// Runs after the paints are created; it replaces any clip with the whole canvas.
		resetClip();
	}

	@Override
	public final boolean isPathActive() {
		return pathActive;
	}

	@Override
	public final GdiObject getObject(int n) {
		return objectTable.get(n);
	}

	@Override
	public final void resetClip() {

		// The identity matrix is set so the rectangle is in device pixels, then the previous
		// matrix is put back.
		Matrix matrix = canvas.getMatrix();
		canvas.setMatrix(new Matrix());

		canvas.clipRect(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), Region.Op.REPLACE);

		canvas.setMatrix(matrix);
	}

	@Override
	public final void updateViewportMapping() {
		// Builds canvas = base then translate by (dx, dy) then scale: a logical point p lands at
		// (p + d) * scale. Example: window 0,0,1000,500 on a 200 by 100 canvas in MM_TEXT with no
		// origins gives dx = dy = 0 and scales 0.2 and 0.2.
		float wdx = 1, wdy = 1;
		Matrix matrix = new Matrix(baseMatrix);
		Rect destinationRect = new Rect(windowRect);

		int dx = -destinationRect.left;
		int dy = -destinationRect.top;

		if (viewportSet) {
			fillRectFromBounds(destinationRect);

			dx = -destinationRect.left;
			dy = -destinationRect.top;
		}

		// For anisotropic mapping, window extent 2000 over viewport extent 1000 gives wdx 2; dx is
		// halved and then truncated to int, and the final x scale is scaleX * 2. A zero width or
		// height on either extent skips that axis and leaves its factor at 1.
		if (mapMode == MapMode.MM_ANISOTROPIC) {
			if (windowExtent != null && viewportExtent != null) {
				// Scale by the ratio of window extent to viewport extent
				if (viewportExtent.width() != 0 && windowExtent.width() != 0) {
					wdx = windowExtent.width() / (float) viewportExtent.width();
					dx /= wdx;
				}

				if (viewportExtent.height() != 0 && windowExtent.height() != 0) {
					wdy = windowExtent.height() / (float) viewportExtent.height();
					dy /= wdy;
				}
			} else if (!viewportSet) {
				// With no extents complete and no viewport flag, the drawing bounds replace the
				// window when they are under half its width and height and at least one extent is
				// set.
				Rect bounds = new Rect();
				fillRectFromBounds(bounds);
				// Heuristic: if the bounds are smaller than half of the window in both
				// directions, use the bounds directly
				if (bounds.width() < destinationRect.width() / 2.0f
						&& bounds.height() < destinationRect.height() / 2.0f
						&& (windowExtent != null || viewportExtent != null)) {
					dx = -bounds.left;
					dy = -bounds.top;
					destinationRect = bounds;
				}
			}
		} else {
			// Other map modes prefer viewport origin and extent, then window origin and extent,
			// and otherwise keep the window rect.
			if (viewportOrigin != null && viewportExtent != null) {
				destinationRect.left = viewportOrigin.x;
				destinationRect.top = viewportOrigin.y;
				destinationRect.right = viewportOrigin.x + viewportExtent.width();
				destinationRect.bottom = viewportOrigin.y + viewportExtent.height();

				dx = -destinationRect.left;
				dy = -destinationRect.top;
			} else if (windowOrigin != null && windowExtent != null) {
				destinationRect.left = windowOrigin.x;
				destinationRect.top = windowOrigin.y;
				destinationRect.right = windowOrigin.x + windowExtent.width();
				destinationRect.bottom = windowOrigin.y + windowExtent.height();

				dx = -destinationRect.left;
				dy = -destinationRect.top;
			}
		}

		// A destination of zero width or height makes this float division give infinity.
		scaleX = canvas.getWidth() / (float) (destinationRect.width());
		scaleY = canvas.getHeight() / (float) (destinationRect.height());

		matrix.postTranslate(dx, dy);
		matrix.postScale(scaleX * wdx, scaleY * wdy);

		canvas.setMatrix(matrix);
	}

	@Override
	public final void restoreState() {
		// Clearing first means the saved clip bounds are intersected with the full canvas, not
		// with the current clip.
		resetClip();

		if (!stateStack.empty()) {
			SavedState state = stateStack.pop();

			// setFillPaint also turns tile mode off, so a tiled fill does not survive a restore.
			// With an empty stack only the clip is reset.
			setFillPaint(state.fillPaint);
			strokePaint = state.strokePaint;
			textPaint = state.textPaint;
			// The matrix is restored before the clip because the saved bounds are in the
			// coordinates of the matrix that was active when saved.
			canvas.setMatrix(state.canvasMatrix);
			canvas.clipRect(state.clipBounds);
			clipPath = state.clipPath;
			worldTransform = state.worldTransform;
			fillType = state.fillType;
		}
	}

	@Override
	public final void saveState() {
		// Paints, paths and the world transform are stored as references, so later changes to
		// those same objects, such as strokePath adjusting the stroke width, are visible when the
		// state is restored.
		SavedState state = new SavedState();
		state.setFillPaint(fillPaint);
		state.strokePaint = strokePaint;
		state.textPaint = textPaint;
		state.canvasMatrix = canvas.getMatrix();
		state.clipBounds = canvas.getClipBounds();
		state.clipPath = clipPath;
		state.worldTransform = worldTransform;
		state.fillType = fillType;

		stateStack.push(state);
	}

	@Override
	public final int addObject(GdiObject object) {
		// SparseArray keys are sorted, so the last key is the largest. Example: keys 0, 1, 3 give
		// handle 2; keys 0, 1 give 2 via maxKey + 1; an empty table gives 0. Keys holding null
		// count as free.
		int maxKey = objectTable.size() > 0 ? objectTable.keyAt(objectTable.size() - 1) : 0;
		int k = 0;
		while (true) {
			if (k > maxKey) {
				k = -1;
				break;
			}
			// found invalid entry
			if (objectTable.indexOfKey(k) < 0 || objectTable.get(k) == null) {
				break;
			}
			k++;
		}
		if (k < 0) {
			k = maxKey + 1;
		}
		setObject(k, object);
		return k;
	}

	@Override
	public final void setObject(int n, GdiObject object) {
		objectTable.put(n, object);
	}

	@Override
	public final void setBkMode(int bkMode) {
		this.bkMode = bkMode;
	}

	@Override
	public final void setOriginX(int x) {
		originX = x;
	}

	@Override
	public final void setOriginY(int y) {
		originY = y;
	}

	@Override
	public final void setWindowRect(Rect windowRect) {
		this.windowRect = windowRect;
	}

	@Override
	public final void setFillPaint(Paint fillPaint) {
		this.fillPaint = fillPaint;
		// The fill paint and the tile bitmap exclude each other: whichever was set last decides
		// how fillPath draws.
		tiled = false;
	}

	@Override
	public final void setTileBitmap(Bitmap tileBitmap) {
		this.tileBitmap = tileBitmap;
		tiled = true;
	}

	@Override
	public final void setCurrentPath(Path currentPath) {
		this.currentPath = currentPath;
	}

	@Override
	public final void setFillType(FillType fillType) {
		this.fillType = fillType;
	}

	@Override
	public final void setUseOrigin(boolean useOrigin) {
		viewportSet = true;
	}

	@Override
	public final void setPixelDepth(int pixelDepth) {
		this.pixelDepth = pixelDepth;
	}

	@Override
	public final void setMapMode(MapMode mapMode) {
		// Null falls back to MM_TEXT, the initial mode.
		this.mapMode = mapMode != null ? mapMode : MapMode.MM_TEXT;
	}

	@Override
	public final void setClipPath(Path clipPath) {
		this.clipPath = clipPath;
	}

	@Override
	public final void setWorldTransform(Matrix matrix) {
		this.worldTransform = matrix;
	}

	@Override
	public final void setPathActive(boolean active) {
		pathActive = active;
	}

	@Override
	public final void setStrokePaint(Paint strokePaint) {
		this.strokePaint = strokePaint;
	}

	@Override
	public final void setRasterOp(RasterOp rasterOp) {
		this.rasterOp = rasterOp;
	}

	@Override
	public final void setTextAlign(int flags) {
		this.textAlignFlags = flags;
	}

	@Override
	public final void setTextColor(int color) {
		this.textColor = color;
	}

	@Override
	public final void setOrientation(float angle) {
		this.orientation = angle;
	}

	@Override
	public final void setTextPaint(TextPaint textPaint) {
		this.textPaint = textPaint;
	}

	@Override
	public final void setEscapement(float angle) {
		this.escapement = angle;
	}

	@Override
	public final void setWindowOrigin(Point point) {
		this.windowOrigin = point;
	}

	@Override
	public final void setWindowExtent(Rect windowExtent) {
		this.windowExtent = windowExtent;
	}

	@Override
	public final void setViewportOrigin(Point point) {
		this.viewportOrigin = point;
	}

	@Override
	public final void setViewportExtent(Rect viewportExtent) {
		this.viewportExtent = viewportExtent;
	}

	@Override
	public final void stroke(Path path) {
		strokePath(path, false);
	}

	@Override
	public final void strokePath(Path path, boolean forceCopy) {
		if (path == null) {
			Logger.log("stroke: path is null!");
			return;
		}

		if (needsPathCopy(path) && !forceCopy) {
			appendPath(path);
			return;
		}

		// A fully transparent stroke is skipped before the path is transformed, so the path is
		// left unmodified.
		if (strokePaint.getColor() == Color.TRANSPARENT) {
			return;
		}

		Matrix matrix = this.worldTransform;
		if (matrix != null) {
			path.transform(matrix);
		}

		strokePaint.setStyle(Style.STROKE);
		strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setDither(false);

		applyRopToPaint(strokePaint);

		// avoid invisible (like 0.2 width) lines that are technically correct but
		// invisible
		if (strokePaint.getStrokeWidth() > 0) {
			float a = strokePaint.getStrokeWidth();
			canvas.getMatrix().getValues(matrixValues);
			if (a * matrixValues[Matrix.MSCALE_X] < 1 && a * matrixValues[Matrix.MSCALE_Y] < 1) {
				final float m = Math.min(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSCALE_Y]);
				strokePaint.setStrokeWidth(1 / m);
			}
		}

		canvas.drawPath(path, strokePaint);
	}

}
