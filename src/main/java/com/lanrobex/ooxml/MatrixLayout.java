/*
 * Lays out a math matrix as a grid of cell boxes. The constructor reads the column count and cell
 * alignment, builds one MatrixRowBox per row and copies each row's children into the cells array.
 * measure sizes every cell and sums row heights and column widths. placeChildren then positions
 * the cells, and draw paints each cell at its stored offset plus the given origin. All three
 * methods walk cells using rowCount and colCount, which the constructor fixes.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.MatrixNode.Alignment;
import android.graphics.Canvas;

public  final class MatrixLayout extends MathBox {
	
	private MatrixNode matrix;
	
	private MathBox[][] cells;
	private Alignment alignment;
	private int rowCount;
	private int colCount;
	
	public MatrixLayout(MatrixNode matrix, ChartContext rules, LayoutContext colorScheme, int fontSize, MathStyle mathStyle) {
		super(rules, colorScheme, fontSize, mathStyle);
		this.matrix = matrix;
		
		rowCount = matrix.getRows().size();
		
		// The count and alignment settings come from the first child element, so the matrix needs
		// at least one; get(0) throws otherwise.
		ElementNode element = matrix.getChildElements().get(0);
			Property p;
			
			p = ElementNode.getProperty(element.properties, "count");
			// A missing "count" takes the column count from the first row, and a missing "mcJc" means center alignment.
			boolean hasCount = p != null;
			IntProperty countProperty = (p != null) ? (IntProperty)p : IntProperty.of(1);
			colCount = countProperty.getValue();
			
			p = ElementNode.getProperty(element.properties, "mcJc");
			AxisSpec v = (p != null) ? (AxisSpec)p : AxisSpec.of(Alignment.center);
			alignment = (Alignment) (v.getValue());
		
		for (MatrixRowNode row : this.matrix.getRows()){
			addChild(new MatrixRowBox(row, metrics, this.colorScheme, this.fontSize, this.mathStyle));
		}
		if (!hasCount && childCount() != 0){
			colCount = ((MatrixRowBox)getChild(0)).childCount();
		}
		
		// The grid gets its size here, after colCount may have been replaced by the first row's
		// cell count.
		cells = new MathBox[rowCount][colCount];
		
		// cells is filled only when the number of row boxes equals rowCount, and a row is copied
		// only if its cell count equals colCount; any other row leaves its entries null.
		int count = childCount();
		if (count == rowCount){
			ChildLoop:
			for (int i = 0; i != count; ++i){
				MatrixRowBox row = (MatrixRowBox)getChild(i);
				int count2 = row.childCount();
				if (count2 == colCount){
					for (int j = 0; j != count2; ++j){
						cells[i][j] = row.getChild(j);
					}
					continue ChildLoop;
				}
			}
		}
		
		layout();
	}
	@Override
	public final void draw(float x, float y, Canvas canvas) {
		for (int i = 0; i != rowCount; ++i){
			for (int j = 0; j != colCount; ++j){
				cells[i][j].draw(cells[i][j].x + x, cells[i][j].y + y, canvas);
			}
		}
	}

	@Override
	public final void measure() {
		for (int i = 0; i != rowCount; ++i){
			for (int j = 0; j != colCount; ++j){
				cells[i][j].layout();
			}
		}
		for (int i = 0; i != rowCount; ++i){
			height +=  rowHeight(i);
		}
		
		if (matrix.getLabel() != null && matrix.getLabel().textStyle != null){
			configureText(matrix.getLabel().textStyle, colorScheme, fontSize, mathStyle);
		}
		// Columns are separated by the text renderer's spacing, so the width is the column widths
		// plus colCount - 1 gaps: widths 10, 20 and 15 with spacing 4 give 53.
		float space = textRenderer.getSpacing();
		for (int i = 0; i != colCount; ++i){
			width += columnWidth(i);
			if (i != colCount - 1){
				width += space;
			}
		}
		// Centers the grid on the math axis: with y 0, height 40 and axis height 5, descent is 15
		// and ascent 25.
		descent = y + height /2f - textRenderer.getAxisHeight();
		ascent = height - descent;
	}

	@Override
	public final void placeChildren() {
		if (matrix.getLabel() != null && matrix.getLabel().textStyle != null){
			configureText(matrix.getLabel().textStyle, colorScheme, fontSize, mathStyle);
		}
		float space = textRenderer.getSpacing();
		float offsetX = x;
		float offsetY = y;
		// Each cell is centered in its column's width and its row's height; after the last column,
		// offsetY moves down one row height and offsetX returns to the left edge px.
		if (Alignment.center.equals(alignment)){
			float px = offsetX;
			for (int i = 0; i != rowCount; ++i){
				for (int j = 0; j != colCount; ++j){
					MathBox cell = cells[i][j];
					float _columnWidth = columnWidth(j);
					float _rowHeight = rowHeight(i);
					// For a column 20 wide and a cell 12 wide, the cell starts 4 past offsetX.
					cell.setX(_columnWidth /2f + offsetX - (cell.getWidth() /2f));
					offsetX += _columnWidth + space;
					
						cell.setY( _rowHeight /2f + offsetY - (cell.getHeight() / 2));
					if (j == (colCount - 1)){
						offsetY += _rowHeight;
						offsetX = px;
					}
				}
			}
		} else if (Alignment.left.equals(alignment)){
			
		} else if (Alignment.right.equals(alignment)){
			
		}
	}
	
	/**
	 * Widest cell in column j, or 0 when there are no rows; rowHeight below finds the tallest cell
	 * in row i the same way.
	 */
	private float columnWidth(int j){
		float w = 0.0f;
		for (int i = 0; i != rowCount; ++i){
			if (w < cells[i][j].getWidth()){
				w = cells[i][j].getWidth();
			}
		}
		return w;
	}
	
	private float rowHeight(int i){
		float h = 0.0f;
		for (int j = 0; j != colCount; ++j){
			if (h < cells[i][j].getHeight()){
				h = cells[i][j].getHeight();
			}
		}
		return h;
	}
}
