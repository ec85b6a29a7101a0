/*
 * Draws license-dependent text over the view. The license is checked once at construction, and
 * each draw shows warning lines and a centred notice when unlicensed, plus a footer when the
 * trademark value is non-zero.
 */
package com.lanrobex.ooxml;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class WatermarkDrawable extends LayoutDrawable
{
	private WordView wordView;
	private Paint paint;
	private LicenseChecker licenseChecker = LicenseChecker.INSTANCE;

	public WatermarkDrawable(Context context, WordView wordView)
	{
		licenseChecker.check(context);
		paint = new Paint();
		this.wordView = wordView;
	}

	@Override
	public final void draw(Canvas canvas)
	{
		boolean licensed = this.licenseChecker.isLicensed();
		WatermarkText wt = WatermarkText.INSTANCE;
		// Reset clears the settings left by the previous draw, so each pass starts from a plain
		// paint.
		this.paint.reset();
		this.paint.setAntiAlias(true);
		if (!licensed)
		{
			this.paint.setColor(Color.RED);
			this.paint.setTextSize(22f);
			// Three lines at the top-left with baselines 22, 44 and 66, one text size apart.
			int kh = (int) this.paint.getTextSize();
			canvas.drawText(wt.getLine1(), 0, kh, this.paint);
			canvas.drawText(wt.getLine2(), 0, kh + this.paint.getTextSize(), this.paint);
			canvas.drawText(wt.getLine3(), 0, kh + this.paint.getTextSize() * 2, this.paint);
			this.paint.setTextAlign(Paint.Align.CENTER);
			this.paint.setColor(Color.RED);
			// Alpha is set after setColor, because setColor replaces the alpha as well.
			this.paint.setAlpha(127);
			this.paint.setTextSize(26f);
			// The centre comes from the view's left, top, width and height, so it is measured in
			// the coordinates of the view's parent.
			int iWidth = wordView.getLeft() + wordView.getWidth() / 2;
			int iHeight = wordView.getTop() + wordView.getHeight() / 2;
			canvas.drawText(wt.getCenterText(), iWidth, iHeight, this.paint);
		}
		if (LicenseChecker.INSTANCE.getTrademark() != 0)
		{
			this.paint.setAlpha(127);
			this.paint.setTextAlign(Paint.Align.RIGHT);
			this.paint.setColor(Color.BLACK);
			this.paint.setTextSize(22f);
			// The footer is right-aligned at the view's right edge, with its baseline one text
			// size (22) above the bottom.
			int lTextWidth = (int) this.paint.getTextSize();
			canvas.drawText(WatermarkText.getFooterText(), wordView.getRight(), wordView.getBottom() - lTextWidth, this.paint);
		}
	}
}
