package com.lanrobex.ooxml;

import android.graphics.Bitmap;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BitmapGenerator {
	public static BitmapGenerator Cross;
	public static BitmapGenerator DarkDownwardDiagonal;
	public static BitmapGenerator DarkHorizontal;
	public static BitmapGenerator DarkUpwardDiagonal;
	public static BitmapGenerator DarkVertical;
	public static BitmapGenerator DashedDownwardDiagonal;
	public static BitmapGenerator DashedHorizontal;
	public static BitmapGenerator DashedUpwardDIagonal;
	public static BitmapGenerator DashedVertical;
	public static BitmapGenerator DiagonalBrick;
	public static BitmapGenerator DiagonalCross;
	public static BitmapGenerator Divot;
	public static BitmapGenerator DottedDiamond;
	public static BitmapGenerator DottedGrid;
	public static BitmapGenerator DownwardDiagonal;
	public static BitmapGenerator Horizontal;
	public static BitmapGenerator HorizontalBrick;
	public static BitmapGenerator LargeCheckerBoard;
	public static BitmapGenerator LargeConfetti;
	public static BitmapGenerator LargeGrid;
	public static BitmapGenerator LightDownwardDiagonal;
	public static BitmapGenerator LightHorizontal;
	public static BitmapGenerator LightUpwardDiagonal;
	public static BitmapGenerator LightVertical;
	public static BitmapGenerator NarrowHorizontal;
	public static BitmapGenerator NarrowVertical;
	public static BitmapGenerator OpenDiamond;
	public static BitmapGenerator Pct10;
	public static BitmapGenerator Pct20;
	public static BitmapGenerator Pct25;
	public static BitmapGenerator Pct30;
	public static BitmapGenerator Pct40;
	public static BitmapGenerator Pct5;
	public static BitmapGenerator Pct50;
	public static BitmapGenerator Pct60;
	public static BitmapGenerator Pct70;
	public static BitmapGenerator Pct75;
	public static BitmapGenerator Pct80;
	public static BitmapGenerator Pct90;
	public static BitmapGenerator Plaid;
	public static BitmapGenerator Shingle;
	public static BitmapGenerator SmallCheckerBoard;
	public static BitmapGenerator SmallConfetti;
	public static BitmapGenerator SmallGrid;
	public static BitmapGenerator SolidDiamond;
	public static BitmapGenerator Sphere;
	public static BitmapGenerator Trellis;
	public static BitmapGenerator UpwardDiagonal;
	public static BitmapGenerator Vertical;
	public static BitmapGenerator Wave;
	public static BitmapGenerator Weave;
	public static BitmapGenerator WideDownwardDiagonal;
	public static BitmapGenerator WideUpwardDiagonal;
	public static BitmapGenerator ZigZag;
	public Bitmap generate(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public byte[] generateBytes() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int ordinal() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int value() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
