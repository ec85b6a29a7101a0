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
	int addObject(GdiObject p0);
	void appendPath(Path p0);
	void clipRect(Rect p0);
	void drawText(Glyph p0, int p1, float p2, float p3);
	void fill(Path p0);
	void fillPath(Path p0, boolean p1);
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
	GdiObject getObject(int p0);
	int getPixelDepth();
	float getTextScale();
	Matrix getWorldTransform();
	boolean isPathActive();
	void resetClip();
	void restoreState();
	void saveState();
	void setBitmap(Bitmap p0);
	void setBkMode(int p0);
	void setClipPath(Path p0);
	void setCurrentPath(Path p0);
	void setEscapement(float p0);
	void setFillPaint(Paint p0);
	void setFillType(FillType p0);
	void setMapMode(MapMode p0);
	void setObject(int p0, GdiObject p1);
	void setOrientation(float p0);
	void setOriginX(int p0);
	void setOriginY(int p0);
	void setPathActive(boolean p0);
	void setPixelDepth(int p0);
	void setRasterOp(RasterOp p0);
	void setStrokePaint(Paint p0);
	void setTextAlign(int p0);
	void setTextColor(int p0);
	void setTextPaint(TextPaint p0);
	void setTileBitmap(Bitmap p0);
	void setUseOrigin(boolean p0);
	void setViewportExtent(Rect p0);
	void setViewportOrigin(Point p0);
	void setWindowExtent(Rect p0);
	void setWindowOrigin(Point p0);
	void setWindowRect(Rect p0);
	void setWorldTransform(Matrix p0);
	void stroke(Path p0);
	void strokePath(Path p0, boolean p1);
	void updateViewportMapping();
}
