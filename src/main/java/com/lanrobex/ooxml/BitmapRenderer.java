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

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface BitmapRenderer {
	int addObject(GdiObject p0);
	void appendPath(Path p0);
	public default void applyClip() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void clipRect(Rect p0);
	public default void concatMatrix(Matrix p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void drawGlyph(AsciiText p0, int p1, float p2, float p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void drawPath(Path p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void drawPath(Path p0, boolean p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void drawText(Glyph p0, int p1, float p2, float p3);
	void fill(Path p0);
	void fillPath(Path p0, boolean p1);
	public default int getArcDirection() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	Bitmap getBitmap();
	int getBkMode();
	Canvas getCanvas();
	public default Object getClip() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	Path getClipPath();
	RenderSettings getContext();
	public default Object getCurrentFigure() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	Path getCurrentPath();
	public default Object getDc() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default ChartContext getDevice() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	Paint getFillPaint();
	FillType getFillType();
	MapMode getMapMode();
	public default Matrix getMatrix() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	GdiObject getObject(int p0);
	public default Paint getPaint() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default Path getPath() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	int getPixelDepth();
	public default Path getRecordedPath() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default Path getStrokePath() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default float getTextScale() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default Matrix getTransform() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	Matrix getWorldTransform();
	public default boolean hasMatrix() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default boolean isClipRetained() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	boolean isPathActive();
	public default boolean isPathOpen() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default boolean isRecordingPath() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void pushPath(Path p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void resetClip();
	public default void resetMatrix() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void restoreState();
	public default void saveClip() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void saveState();
	void setBitmap(Bitmap p0);
	void setBkMode(int p0);
	void setClipPath(Path p0);
	public default void setCompletedPath(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void setCurrentPath(Path p0);
	void setEscapement(float p0);
	void setFillPaint(Paint p0);
	void setFillType(FillType p0);
	public default void setInPath(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void setMapMode(MapMode p0);
	public default void setMatrix(Matrix p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void setObject(int p0, GdiObject p1);
	void setOrientation(float p0);
	void setOriginX(int p0);
	void setOriginY(int p0);
	public default void setPaint(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void setPath(Path p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void setPathActive(boolean p0);
	void setPixelDepth(int p0);
	void setRasterOp(RasterOp p0);
	public default void setRotation(float p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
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
	public default void strokePath(Path p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void updateViewportMapping();
}
