/*
 * Applies a transform record's matrix to a renderer according to its mode. With no world transform
 * stored, the canvas matrix is changed directly; otherwise the stored world matrix is updated.
 */
package com.lanrobex.ooxml;

import android.graphics.Matrix;
import android.util.Log;

import java.io.IOException;

public final class ModifyWorldTransform extends MatrixRecord {

	public ModifyWorldTransform() {
		super(0x0024);
	}

	@Override
	public final void apply(BitmapRenderer r) {
		if (mode == TransformMode.MWT_IDENTITY) {
			// Identity either resets the canvas to the viewport mapping or replaces the world matrix with a new identity
			// Matrix.
			if (r.getWorldTransform() == null) {
				r.updateViewportMapping();
			} else {
				r.setWorldTransform(new Matrix());
			}
		} else if (mode == TransformMode.MWT_LEFTMULTIPLY) {
			// Left multiply pre-concatenates, so the record's matrix acts on points before the
			// existing one; right multiply post-concatenates, so it acts after.
			if (r.getWorldTransform() == null) {
				r.getCanvas().concat(matrix);
			} else {
				r.getWorldTransform().preConcat(matrix);
			}
		} else if (mode == TransformMode.MWT_RIGHTMULTIPLY) {
			if (r.getWorldTransform() == null) {
				// The canvas matrix is read, post-multiplied and written back, and a false result
				// from postConcat is only logged.
				Matrix m = r.getCanvas().getMatrix();
				boolean res = m.postConcat(matrix);
				r.getCanvas().setMatrix(m);
				if (!res) {
					Log.w("RENDER", "could not post concat on " + getClass().getSimpleName());
				}
			} else {
				r.getWorldTransform().postConcat(matrix);
			}
		} else if (mode == TransformMode.MWT_SET) {
			applyTransform(r);
		} else {
			Log.w("ModifyWorldTransform", "unknown!!2");
		}
	}

	@Override
	public final void read(DataSource source, int recordSizeBytes) throws IOException {
		// The superclass reads first, so the mode integer must follow its fields in the record.
		super.read(source, recordSizeBytes);
		mode = TransformMode.fromValue(source.readInt());
	}

	@Override
	public final String toString() {
		return (super.toString() + "|" + matrix.toShortString() + " mode: " + mode.name());
	}

	private TransformMode mode;

}
