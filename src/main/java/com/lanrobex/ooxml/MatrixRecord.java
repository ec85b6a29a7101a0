package com.lanrobex.ooxml;

import android.graphics.Matrix;

import java.io.IOException;

public abstract class MatrixRecord extends EnumValue {

	protected Matrix matrix;

	public MatrixRecord(int type) {
		super(type);
	}

	@Override
	public void read(DataSource dataSource, int size) throws IOException {
		this.matrix = dataSource.readMatrix();
	}

	/**
	 * Applies the record's transform to the specified element renderer by
	 * concatenating with the matrix on the graphics object.
	 *
	 * @param renderer A graphics object.
	 */
	protected final void applyTransform(BitmapRenderer renderer) {

		// If there is no active path, the transform is applied to the world
		// transform.
		if (renderer.getClipPath() == null) {
			renderer.saveState();
			Matrix matrix = renderer.getCanvas().getMatrix();
			matrix.preConcat(this.matrix);
			renderer.getCanvas().setMatrix(matrix);
		} else {
			// Otherwise transform the current shape path.
			renderer.getClipPath().transform(this.matrix);
		}
	}
}
