/*
 * Handles a type-1574 record that carries a function code, a length and that many data bytes.
 * execute acts only on three path functions and ignores the rest. Beginning a path installs a
 * fresh clip path on the renderer, ending one strokes the current path, and clipping saves state
 * and then intersects the canvas with the clip path.
 */
package com.lanrobex.ooxml;

import android.graphics.Path;

import java.io.IOException;

public final class PathRecord extends EnumValue {
	private PathFunction function;
	private int size;
	private byte[] data;

	public PathRecord() {
		super(1574);
	}

	@Override
	public final void execute(BitmapRenderer renderer) {
		if (this.function == null) {
			return; // an escape other than the path ones
		}
		switch (this.function) {
		case BEGIN_PATH:
			renderer.setPathActive(true);
			renderer.setClipPath(new Path());
			break;
		case END_PATH:
			renderer.setPathActive(false);
			if (renderer.getClipPath() != null && renderer.getCurrentPath() != null) {
				renderer.stroke(renderer.getCurrentPath());
			}
			break;
		case CLIP_TO_PATH:
			renderer.saveState();

			if (renderer.getClipPath() != null) {
				if (renderer.getCurrentPath() != null) {
					renderer.stroke(renderer.getCurrentPath());
				}
				renderer.getCanvas().clipPath(renderer.getClipPath());
				// The clip path is kept only while a path is still open.
				if (!renderer.isPathActive()) {
					renderer.setClipPath(null);
				}
			}
			break;
		}
	}

	@Override
	public final void read(DataSource dataSource, int size) throws IOException {
		this.function = PathFunction.fromCode(dataSource.readUInt16());
		this.size = dataSource.readUInt16();
		this.data = dataSource.readBytes(this.size);
	}

	@Override
	public final String toString() {
		return super.toString() + " " + this.function;
	}
}
