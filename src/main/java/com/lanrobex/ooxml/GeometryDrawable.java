/*
 * Base drawable that places one drawing object on a canvas through a single Matrix. The matrix is
 * built from the shape's box, the scale from a ScaleSource, the flips, the rotation and the wrap
 * type. The constructor stores its inputs and then builds the matrix. setSize, suspendFlip and
 * resumeFlip rebuild it after changing the position or the flip flag. draw concatenates it so
 * subclasses can draw in shape space, and attach passes the first container's view to the
 * subclass's apply.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class GeometryDrawable extends LayoutDrawable {
	protected int drawOrder = -1;

	// 整个矩阵用来定位，旋转角度和翻转会对整个矩阵造成影响

	protected Matrix transform;

	protected DrawingObject shape;

	protected DocumentContext context;

	protected ImageLoader frame;

	protected ScaleSource scaleSource;

	protected float wordX;
	protected float wordY;

	private boolean flipSuspended = false;

	boolean fixedPosition = false;

	public GeometryDrawable(int drawOrder, DrawingObject shape, DocumentContext context, ImageLoader frame, ScaleSource scaleSource,
							boolean fixedPosition) {
		this.drawOrder = drawOrder;
		this.shape = shape;
		this.context = context;
		this.frame = frame;
		this.scaleSource = scaleSource;
		this.fixedPosition = fixedPosition;

		// For fixed-position drawables wordX and wordY stay 0, because setSize skips them too; the
		// matrix then depends only on the scaled left and top.
		if (!this.fixedPosition) {
			this.wordX = this.shape.getPositionX();
			this.wordY = this.shape.getPositionY();
		}

		this.transform = new Matrix();
		updateMatrix();

		// 矩形的更新方式为：先scale，后postTranslate

	}

	private void updateMatrix() {
		// 先缩放，再平移

		float x = (float) (this.shape.getLeft() * getScaleX());
		float y = (float) (this.shape.getTop() * getScaleY());

		float w = (float) (this.shape.getWidth() * getScaleX());
		float h = (float) (this.shape.getHeight() * getScaleY());

		float angle = this.shape.getRotation();

		// The order matters: flip about the middle of the scaled box while it sits at the origin,
		// then move it into place, then rotate about its new centre. A suspended flip skips both
		// the flips and the rotation.
		this.transform.reset();
		if (this.shape.isFlipH() && w > 0 && !flipSuspended) {
			this.transform.postScale(-1, 1, w / 2, 0);
		}
		if (this.shape.isFlipV() && h > 0 && !flipSuspended) {
			this.transform.postScale(1, -1, 0, h / 2);
		}
		if (!fixedPosition) {

			WrapType wt = this.shape.getWrapType();

			if (WrapType.LineInTextBelow == wt || WrapType.FloatOverText == wt || WrapType.Square == wt
					|| WrapType.Tight == wt || WrapType.Through == wt) {
				this.transform.postTranslate(wordX, wordY);
				if (!flipSuspended) {
					this.transform.postRotate(angle, wordX + w / 2, wordY + h / 2);
				}

			} else {
				this.transform.postTranslate(x, y);
				if (!flipSuspended) {
					this.transform.postRotate(angle, x + w / 2, y + h / 2);

				}
			}
		} else {
			this.transform.postTranslate(x, y);
			if (!flipSuspended) {
				this.transform.postRotate(angle, x + w / 2, y + h / 2);
			}
		}
		// 考虑inline和锁定与否
		if (!fixedPosition) {

			WrapType wt = this.shape.getWrapType();
			// For inline and top-and-bottom shapes, the centre is shifted onto the centre of the
			// reserved bounds at wordX, wordY. With wordX 100, bounds width 50, x 10 and w 40, tx
			// = 100 + 25 - 30 = 95, which moves the centre from 30 to 125. The halving is integer
			// division, so a width of 5 halves to 2.
			if (WrapType.Inline == wt || WrapType.TopAndBottom == wt) {
				Rectangle2 bounds = this.shape.getBounds();
				// 使形状中心与占位区域中心对齐
				float tx = this.wordX + bounds.width / 2L - (x + w / 2);
				float ty = this.wordY + bounds.height / 2L - (y + h / 2);

				this.transform.postTranslate(tx, ty);
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.concat(this.transform);
	}

	protected final double getScaleX() {
		return this.scaleSource.getScaledWidth();
	}

	protected final double getScaleY() {
		return this.scaleSource.getScaledHeight();
	}

	public final long[] getExtent() {
		return new long[] { this.shape.getBounds().width, this.shape.getBounds().height };
	}

	public abstract void refresh();

	public abstract ShapeGeometryDrawable findHit(int x, int y);

	/**
	 * x and y are a new position, not a size. The position is written back to the shape only when
	 * the drawable is not fixed, but the matrix is rebuilt in both cases.
	 */
	public final void setSize(int x, int y) {
		if (!fixedPosition) {
			this.wordX = x;
			this.wordY = y;
			this.shape.setPosition(this.wordX, this.wordY);
		}
		updateMatrix();
	}

	@Override
	public String toString() {
		return String.format("AbstractGeometryDrawable ShapeAroundType[%s],"
				+ "WordX[%f]," + "WordY[%f]",
				this.shape.getShapeStyle().getAroundType().getValue().toString(), wordX, wordY);
	}

	public abstract void apply(WordView applyView);

	public final DrawingObject getShape() {
		return shape;
	}

	public LayoutContainer attachedShape = null;

	public GeometryDrawable attach(LayoutContainer container) {
		if (attachedShape == null && container != null) {
			attachedShape = container;
			apply(container.getParentWordView());
		}
		return this;
	}

	public final int getDrawOrder() {
		return drawOrder;
	}

	public final void suspendFlip() {
		flipSuspended = true;
		updateMatrix();
	}

	public final void resumeFlip() {
		flipSuspended = false;
		updateMatrix();
	}

}
