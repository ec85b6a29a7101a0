/*
 * Draws the entries of a one-row context menu. A ContextMenuItem holds a label and a flag that
 * marks the final entry. MenuItemView measures an entry and paints it into its own rectangle, and
 * MenuItemState supplies the fill colour for the normal and pressed looks. layout must run before
 * draw, because draw reads the bounds, baseline and text width that layout sets.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class ContextMenuItem {

	protected String label;
	
	/**
	 * When true, draw leaves out the separator line on the right edge. WordContextMenu sets this
	 * on the final entry only.
	 */
	protected boolean lastItem=false;
	
	public ContextMenuItem(String label) {
		this.label=label;
	}

	public final void setLastItem(boolean lastItem) {
		this.lastItem = lastItem;
	}
	
	public static final class MenuItemView extends ContextMenuItem{

		 private Paint paint;
		 private float baseline = 0;
		 private float textWidth = 0;
		 private int paddingStart = 20;
		 private int paddingEnd = 20;
		
		 MenuItemState state = MenuItemState.NORMAL;
		 
		 /**
		  * Position in the menu list, assigned by WordContextMenu.setMenuItems and passed to the
		  * click listener.
		  */
		 int index = 0;
		 
		 Rect bounds=new Rect();
		 
		 public MenuItemView(String label) {
			 super(label);
			 paint = new Paint();
		}
		
		 /**
		  * Width is the measured label plus 20 px padding on each side, so a 40 px label gives an
		  * 80 px rectangle from x. The baseline is half the band height (integer division) plus
		  * the font descent, offset by y. For example y=100, y2=160 and descent 4 give
		  * 100+30+4=134.
		  */
		 protected final void layout(int x, int y, int y2){
			 // Sets the text size before measuring, so the width matches the size that draw uses.
			 applyPaint();
			 this.textWidth = this.paint.measureText(this.label);
			 Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
			 // This stroke width applies to the separator line drawn in draw.
			 this.paint.setStrokeWidth(2);
			 final int availableHeight = y2 - y;
			 this.baseline = (int) ((availableHeight / 2) + fontMetrics.descent) + y;
			 float w = textWidth + paddingStart + paddingEnd;
			 bounds.set(x, y, (int)(x + w), y2);
		 }
		 
		 private void applyPaint(){
			 this.paint.setColor(Color.WHITE);
			 this.paint.setTextSize(16.0f);
			 this.paint.setFakeBoldText(true);
			 this.paint.setAntiAlias(true);
		 }
		 
		 /**
		  * Fills the rectangle with the state colour, then calls applyPaint again because that
		  * setColor overwrote the text colour. The label is centred horizontally.
		  */
		 public final void draw(Canvas canvas){
			 int color = this.state.getColor();
			 this.paint.setColor(color);
			 canvas.drawRect(bounds, paint);
			 applyPaint();
			 float left = bounds.left + (bounds.width()-textWidth)/2;
			 canvas.drawText(this.label, left, this.baseline, this.paint);
			 if(!lastItem){
				 this.paint.setColor(MenuItemState.PRESSED.getColor());
				 canvas.drawLine(bounds.right, bounds.top+8, bounds.right, bounds.bottom-8, paint);
			 }
		 }
	}
	
	public enum MenuItemState {
		NORMAL(Color.parseColor("#FF2E2F34")), PRESSED(Color.parseColor("#FF616161"));

		private int color;

		private MenuItemState(int color) {
			this.color = color;
		}

		public final int getColor() {
			return this.color;
		}
	}
}
