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
		switch (this.function) {
		case BEGIN_PATH:
			renderer.setPathActive(true);
			renderer.setPath(new Path());
			break;
		case END_PATH:
			renderer.setPathActive(false);
			if (renderer.getClipPath() != null && renderer.getStrokePath() != null) {
				renderer.strokePath(renderer.getStrokePath());
			}
			break;
		case CLIP_TO_PATH:
			renderer.saveClip();

			if (renderer.getClipPath() != null) {
				if (renderer.getStrokePath() != null) {
					renderer.strokePath(renderer.getStrokePath());
				}
				renderer.getCanvas().clipPath(renderer.getClipPath());
				if (!renderer.isClipRetained()) {
					renderer.setPath((Path) null);
				}
			}
			break;
		}
	}

	@Override
	public final void read(DataSource dataSource, int size) throws IOException {
		this.function = PathFunction.fromCode(dataSource.readInt32());
		this.size = dataSource.readInt32();
		this.data = dataSource.readBytes(this.size);
	}

	@Override
	public final String toString() {
		return super.toString() + " " + this.function.name();
	}
}
