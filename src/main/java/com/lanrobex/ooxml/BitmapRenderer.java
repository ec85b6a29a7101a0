package com.lanrobex.ooxml;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextPaint;

/** Draws metafile records on a bitmap (GdiRenderer): paints, paths, clip, object table and mapping. */
public interface BitmapRenderer {
	int addObject(GdiObject object);
	void appendPath(Path path);
	void clipRect(Rect rect);
	void drawText(Glyph glyph, int dx, float x, float y);
	void fill(Path path);
	void fillPath(Path path, boolean forceCopy);
	Bitmap getBitmap();
	/** AD_COUNTERCLOCKWISE, the device default; no record sets another. */
	default int getArcDirection() {
		return 1;
	}
	int getBkMode();
	Canvas getCanvas();
	Path getClipPath();
	RenderSettings getContext();
	Path getCurrentPath();
	Paint getFillPaint();
	FillType getFillType();
	MapMode getMapMode();
	GdiObject getObject(int n);
	int getPixelDepth();
	float getTextScale();
	Matrix getWorldTransform();
	boolean isPathActive();
	void resetClip();
	void restoreState();
	void saveState();
	void setBitmap(Bitmap bitmap);
	void setBkMode(int bkMode);
	void setClipPath(Path clipPath);
	void setCurrentPath(Path currentPath);
	void setEscapement(float angle);
	void setFillPaint(Paint fillPaint);
	void setFillType(FillType fillType);
	void setMapMode(MapMode mapMode);
	void setObject(int n, GdiObject object);
	void setOrientation(float angle);
	void setOriginX(int x);
	void setOriginY(int y);
	void setPathActive(boolean active);
	void setPixelDepth(int pixelDepth);
	void setRasterOp(RasterOp rasterOp);
	void setStrokePaint(Paint strokePaint);
	void setTextAlign(int flags);
	void setTextColor(int color);
	void setTextPaint(TextPaint textPaint);
	void setTileBitmap(Bitmap tileBitmap);
	void setUseOrigin(boolean useOrigin);
	void setViewportExtent(Rect viewportExtent);
	void setViewportOrigin(Point point);
	void setWindowExtent(Rect windowExtent);
	void setWindowOrigin(Point point);
	void setWindowRect(Rect windowRect);
	void setWorldTransform(Matrix matrix);
	void stroke(Path path);
	void strokePath(Path path, boolean forceCopy);
	void updateViewportMapping();
}
