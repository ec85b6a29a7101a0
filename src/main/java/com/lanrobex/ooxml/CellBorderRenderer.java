/*
 * Paints one spreadsheet cell onto an Android Canvas: a background fill, which is solid or tiled
 * from a small pattern bitmap, then border lines, diagonals and a comment marker. bind must be
 * called first for each cell. It stores the cell, its two formats and the palette, and resets
 * cached state. For a cell inside a merged range, it swaps the fill formats for those of the
 * range's top-left cell but keeps the cell's own formats for borders. drawBackground and drawCell
 * (through drawBorders) read only that bound state, so one instance can be reused across cells by
 * rebinding.
 */
package com.lanrobex.ooxml;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.lanrobex.sdk.view.excel.view.TableView;
import org.apache.poi.hssf.util.HSSFColor;

public class CellBorderRenderer implements CellDrawable {

	/**
	 * Cell bound by bind; when null, no merged range is looked up and no comment marker is drawn
	 * outside a merge.
	 */
	Cell cell;
	Palette palette;
	/**
	 * First choice for the fill; for a merged cell other than the range's top-left one, bind
	 * replaces it with the top-left cell's format.
	 */
	protected CellFormat backgroundStyle;
	/**
	 * Used for the fill when backgroundStyle has fill pattern 0; for a merged non-top-left cell it
	 * becomes the row format of the range's first row.
	 */
	CellFormat fallbackStyle;
	
	/**
	 * Set to the fallback passed to bind and never replaced for merged cells; supplies a border
	 * side whenever borderStyle gives 0 for it.
	 */
	CellFormat previousStyle;
	/**
	 * The cell's own format exactly as passed to bind; first choice for border flags and for
	 * border colours.
	 */
	CellFormat borderStyle;
	/**
	 * Built lazily by drawBackground and reset to null by bind, so each binding gets a paint
	 * matching its own fill.
	 */
	Paint fillPaint;
	/**
	 * Range containing the bound cell, or null when the cell is not merged.
	 */
	MergedCellRange mergeRange = null;
	
	/**
	 * Borders are drawn only when at least one fill format is bound; the fill itself is painted
	 * separately through drawBackground.
	 */
	@Override
	public void drawCell(Canvas canvas, Paint tempPaint, Rect rect, TableView tableView) {
		
		if( backgroundStyle != null || fallbackStyle != null )
			drawBorders(canvas, tempPaint, rect, tableView);
	}

	@Override
	public final void drawBackground(Canvas canvas, Rect rect) {
		// A merged cell goes on even with no format at all, so it still gets a fill below.
		if( backgroundStyle == null && fallbackStyle == null && mergeRange == null ) return;
		
		CellFormat fillStyle = backgroundStyle;

		// fill pattern 0 means "no fill": use the fallback style instead
		if( ( fillStyle != null ? BorderStyles.getFillPattern(fillStyle) : 0 ) == 0 ) {
			// Without a fallback, only a merged cell continues, keeping fillStyle as
			// backgroundStyle (null or with pattern 0); both cases end as a solid white fill
			// below.
			if( fallbackStyle == null ) {
				if( mergeRange == null )
					return;
			}
			else {
				if( BorderStyles.getFillPattern(fallbackStyle) == 0 )
					return;
				fillStyle = fallbackStyle;
			}
		}
        
        // The paint is built on the first call after bind only. Later calls reuse the same paint,
        // colour and shader.
        if( fillPaint == null ) {
        	fillPaint = new Paint();
        	fillPaint.setStyle( Paint.Style.FILL );
        	// -1 is 0xFFFFFFFF, opaque white, so any colour left unset paints white.
        	int fillColor = -1;
        	int backColor = -1;
        	short patternType;
        	
        	// A null fillStyle, reachable only for a merged cell, is treated as solid pattern 1
        	// with fillColor still white.
        	if( fillStyle == null )
        		patternType = 1;
        	else {
        		patternType = BorderStyles.getFillPattern(fillStyle);
        		// Pattern 0 here means a merged cell with no fill; clearing fillStyle keeps
        		// backColor white, and the switch's default case then paints that white solidly.
        		if( patternType != 0 ) {
        			if( patternType != 1 )
        				fillColor = HssfColors.toArgb(palette.getColor(BorderStyles.getFillForegroundColor(fillStyle)));
        			else
        				fillColor = HssfColors.toArgb(palette.getColor(BorderStyles.getFillForegroundColor(fillStyle)));
        		}
        		else
        			fillStyle = null;
        	}
            
            // Pattern 1 is a solid fill painted with fillColor in the else branch below; every
            // other pattern resolves a background colour and tries a tile.
            if( patternType != 1 ) {
            	if( fillStyle != null ) {
            		// A background matching HSSFColor.AUTOMATIC.getInstance() keeps backColor at -1, white.
            		if( palette.getColor(BorderStyles.getFillBackgroundColor(fillStyle)) == HSSFColor.AUTOMATIC.getInstance() )
            			backColor = -1;
            		else
            			backColor = HssfColors.toArgb(palette.getColor(BorderStyles.getFillBackgroundColor(fillStyle)));
            	}
            
                // Each tile is listed row by row, top to bottom, and is repeated by a
                // BitmapShader, so the pattern is anchored to the canvas origin rather than to the
                // cell.
                Bitmap bitmap;
    
                // tiles of fillColor on backColor for the pattern fills
                switch( patternType ) {
                // 2x2 pixels
                case 2:
                	bitmap = Bitmap.createBitmap( new int[] {
                			fillColor, backColor,
                			backColor, fillColor }, 2, 2, Bitmap.Config.ARGB_8888 );
                	break;
                // 4x4 pixels
                case 3:
                	bitmap = Bitmap.createBitmap( new int[] {
                			fillColor, fillColor, backColor, fillColor,
                			backColor, fillColor, fillColor, fillColor,
                			fillColor, fillColor, backColor, fillColor,
                			backColor, fillColor, fillColor, fillColor }, 4, 4, Bitmap.Config.ARGB_8888 );
                	break;
                // 4x2 pixels
                case 4:
                	bitmap = Bitmap.createBitmap( new int[] {
                			backColor, backColor, fillColor, backColor,
                			fillColor, backColor, backColor, backColor }, 4, 2, Bitmap.Config.ARGB_8888 );
                	break;
                // 1x4 pixels
                case 5:
                	bitmap = Bitmap.createBitmap( new int[] {
                			backColor, backColor, fillColor, fillColor }, 1, 4, Bitmap.Config.ARGB_8888 );
                	break;
                // 4x1 pixels
                case 6:
                	bitmap = Bitmap.createBitmap( new int[] {
                			fillColor, backColor, backColor, fillColor }, 4, 1, Bitmap.Config.ARGB_8888 );
                	break;
                // 4x4 pixels
                case 7:
                	bitmap = Bitmap.createBitmap( new int[] {
                			backColor, fillColor, fillColor, backColor,
                			backColor, backColor, fillColor, fillColor,
                			fillColor, backColor, backColor, fillColor,
                			fillColor, fillColor, backColor, backColor }, 4, 4, Bitmap.Config.ARGB_8888 );
                	break;
                // Cases 8 to 10 are 4x4 tiles as well.
                case 8:
                	bitmap = Bitmap.createBitmap( new int[] {
                			fillColor, backColor, backColor, fillColor,
                			backColor, backColor, fillColor, fillColor,
                			backColor, fillColor, fillColor, backColor,
                			fillColor, fillColor, backColor, backColor }, 4, 4, Bitmap.Config.ARGB_8888 );
                	break;
                case 9:
                	bitmap = Bitmap.createBitmap( new int[] {
                			fillColor, fillColor, backColor, backColor,
                			backColor, backColor, fillColor, fillColor,
                			backColor, backColor, fillColor, fillColor,
                			fillColor, fillColor, backColor, backColor }, 4, 4, Bitmap.Config.ARGB_8888 );
                	break;
                case 10:
                	bitmap = Bitmap.createBitmap( new int[] {
                			fillColor, fillColor, fillColor, fillColor,
                			backColor, backColor, fillColor, fillColor,
                			fillColor, fillColor, fillColor, fillColor,
                			fillColor, fillColor, backColor, backColor }, 4, 4, Bitmap.Config.ARGB_8888 );
                	break;
                // 1x4 pixels
                case 11:
                	bitmap = Bitmap.createBitmap( new int[] {
                			backColor, fillColor, backColor, backColor }, 1, 4, Bitmap.Config.ARGB_8888 );
                	break;
                // 4x1 pixels
                case 12:
                	bitmap = Bitmap.createBitmap( new int[] {
                			backColor, backColor, backColor, fillColor }, 4, 1, Bitmap.Config.ARGB_8888 );
                	break;
                // 4x4 pixels
                case 13:
                	bitmap = Bitmap.createBitmap( new int[] {
                			backColor, backColor, fillColor, backColor,
                			backColor, backColor, backColor, fillColor,
                			fillColor, backColor, backColor, backColor,
                			backColor, fillColor, backColor, backColor }, 4, 4, Bitmap.Config.ARGB_8888 );
                	break;
                case 14:
                	bitmap = Bitmap.createBitmap( new int[] {
                			backColor, backColor, backColor, fillColor,
                			backColor, backColor, fillColor, backColor,
                			backColor, fillColor, backColor, backColor,
                			fillColor, backColor, backColor, backColor }, 4, 4, Bitmap.Config.ARGB_8888 );
                	break;
                case 15:
                	bitmap = Bitmap.createBitmap( new int[] {
                			backColor, backColor, backColor, fillColor,
                			fillColor, fillColor, fillColor, fillColor,
                			backColor, backColor, backColor, fillColor,
                			backColor, backColor, backColor, fillColor }, 4, 4, Bitmap.Config.ARGB_8888 );
                	break;
                case 16:
                	bitmap = Bitmap.createBitmap( new int[] {
                			fillColor, backColor, fillColor, backColor,
                			backColor, backColor, backColor, fillColor,
                			fillColor, backColor, fillColor, backColor,
                			backColor, fillColor, backColor, backColor }, 4, 4, Bitmap.Config.ARGB_8888 );
                	break;
                case 17:
                	bitmap = Bitmap.createBitmap( new int[] {
                			backColor, backColor, backColor, backColor,
                			backColor, fillColor, backColor, backColor,
                			backColor, backColor, backColor, backColor,
                			backColor, backColor, backColor, fillColor }, 4, 4, Bitmap.Config.ARGB_8888 );
                	break;
                // 8x4 pixels
                case 18:
                	bitmap = Bitmap.createBitmap( new int[] {
                			backColor, backColor, backColor, backColor, backColor, backColor, backColor, backColor,
                			backColor, backColor, backColor, fillColor, backColor, backColor, backColor, backColor,
                			backColor, backColor, backColor, backColor, backColor, backColor, backColor, backColor,
                			backColor, backColor, backColor, backColor, backColor, backColor, backColor, fillColor },
                			8, 4, Bitmap.Config.ARGB_8888 );
                	break;
    		    // Any pattern outside 2 to 18 gets no tile, including the 0 that a merged cell
    		    // without fill reaches here with.
    		    default:
		    		bitmap = null;
		    		break;
            }
            
            // With no tile, the paint becomes a plain solid fill of backColor; flags and shader
            // are cleared.
            if( bitmap == null ) {
            	fillPaint.setFlags( 0 );
            	fillPaint.setShader( null );
            	fillPaint.setStyle( Paint.Style.FILL );
            	fillPaint.setColor( backColor );
            	
            }
            else {
            	// REPEAT on both axes covers a rect of any size with the tile.
            	BitmapShader shader = new BitmapShader(
            			bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT );
    			fillPaint.setShader( shader );
            }
        	}
        	else {
        		// Solid pattern 1: fillColor with no shader.
        		fillPaint.setFlags( 0 );
            	fillPaint.setShader( null );
            	fillPaint.setColor( fillColor );
        	}
        }
        
        // Inside a merge, the fill grows by one pixel only on sides facing another cell of the
        // range, so the inner grid lines are covered while the outer edges stay on rect.
        if( mergeRange != null )
        {
        	if( cell != null ) {
        		// x0 holds the top edge and y0 the left, and drawRect receives them as left=y0 and
        		// top=x0. Example: the middle cell of a one-row, three-column merge at rect
        		// (10,20,50,40) draws (9,20,51,40).
        		int 
        		x0 = rect.top,
        		y0 = rect.left,
        		x1 = rect.right,
        		y1 = rect.bottom;
        	
        		
        		final int
        			row = cell.getRowIndex(),
                    column = cell.getColumnIndex();
        		
        		// extend the fill over the inner grid lines of the merged range
        		if( row != mergeRange.firstRow ) x0 -= 1;
        		if( column != mergeRange.firstColumn ) y0 -= 1;
        		if( column != mergeRange.lastColumn ) x1 += 1;
        		if( row != mergeRange.lastRow ) y1 += 1;
        		
	            canvas.drawRect(
	                    y0,
	                    x0,
	                    x1,
	                    y1, fillPaint);
        	}
        }
        else
        canvas.drawRect(
                rect.left - 1,
                rect.top - 1,
                rect.right + 1,
                rect.bottom + 1, fillPaint);
	}

	/**
	 * Draws the cell borders; border style 6 is drawn as a double line.
	 */
	public final void drawBorders(Canvas canvas, Paint tempPaint, Rect rect, TableView tableView ) {

		// Outside a merge all four sides are drawn; inside one, the else branch draws only the
		// sides lying on the range's outer edge.
		if( mergeRange == null )
		{
			// Colour source for every side: the cell's own format if present, else previousStyle;
			// a side's flag may come from previousStyle while its colour still comes from
			// borderStyle.
			CellFormat borderStyle2 = borderStyle != null ?
					borderStyle : previousStyle;
			if( borderStyle2 != null ) {
				// Each side takes its flag from the cell's own format first, and from
				// previousStyle when that gives 0.
				short topFlags = borderStyle != null ?
						BorderStyles.getBorderTop(borderStyle) : 0;
				if( topFlags == 0 ) {
                    if(previousStyle != null){
                        topFlags = BorderStyles.getBorderTop(previousStyle);
                    }
                }
				if( topFlags != 0 ) {
					int color = HssfColors.toArgb(palette.getColor(BorderStyles.getTopBorderColor(borderStyle2)));
					if( topFlags != 6 ) {
						// A single top line runs one pixel above rect, from left-1 to right.
						drawLine(canvas, tempPaint, rect.left - 1, rect.top - 1, rect.right, rect.top - 1, color, topFlags);
					}
					else {
						/* draw double-line border */
						drawLine(canvas, tempPaint, rect.left - 1, rect.top + 1, rect.right, rect.top + 1, color, topFlags);
						// Style 6 adds a second line at top+1, two pixels below the usual one.
						drawLine(canvas, tempPaint, rect.left - 1, rect.top - 1, rect.right, rect.top - 1, color, topFlags);
					}
				}

				short bottomFlags = borderStyle != null ?
						BorderStyles.getBorderBottom(borderStyle) : 0;
				if( bottomFlags == 0 ) {
                    if(previousStyle != null){
                        bottomFlags = BorderStyles.getBorderBottom(previousStyle);
                    }
                }
				if( bottomFlags != 0 ) {
					int color = HssfColors.toArgb(palette.getColor(BorderStyles.getBottomBorderColor(borderStyle2)));
					if( bottomFlags != 6 ) {
						// The bottom line lies on rect.bottom; style 6 adds another at bottom-2.
						drawLine(canvas, tempPaint, rect.left - 1, rect.bottom, rect.right, rect.bottom, color, bottomFlags);
					}
					else {
						drawLine(canvas, tempPaint, rect.left - 1, rect.bottom - 2, rect.right, rect.bottom - 2, color, bottomFlags);
						drawLine(canvas, tempPaint, rect.left - 1, rect.bottom, rect.right, rect.bottom, color, bottomFlags);
					}
				}

				short leftFlags = borderStyle != null ?
						BorderStyles.getBorderLeft(borderStyle) : 0;
				if( leftFlags == 0 ) {
                    if(previousStyle != null){
                        leftFlags = BorderStyles.getBorderLeft(previousStyle);
                    }
                }
				if( leftFlags != 0 ) {
					int color = HssfColors.toArgb(palette.getColor(BorderStyles.getLeftBorderColor(borderStyle2)));
					if( leftFlags != 6 ) {
						// The left line lies on rect.left; style 6 draws at left+1 and left-1
						// instead.
						drawLine(canvas, tempPaint, rect.left, rect.top - 1, rect.left, rect.bottom, color, leftFlags);
					}
					else {
						drawLine(canvas, tempPaint, rect.left + 1, rect.top - 1, rect.left + 1, rect.bottom, color, leftFlags);
						drawLine(canvas, tempPaint, rect.left - 1, rect.top - 1, rect.left - 1, rect.bottom, color, leftFlags);
					}
				}

				short rightFlags = borderStyle != null ?
						BorderStyles.getBorderRight(borderStyle) : 0;
				if( rightFlags == 0 ) {
                    if(previousStyle != null){
                        rightFlags = BorderStyles.getBorderRight(previousStyle);
                    }
                }
				if( rightFlags != 0 ) {
					int color = HssfColors.toArgb(palette.getColor(BorderStyles.getRightBorderColor(borderStyle2)));
					if( rightFlags != 6 ) {
						// The right line extends to bottom+1; style 6 draws at right-1 and
						// right+1.
						drawLine(canvas, tempPaint, rect.right, rect.top - 1, rect.right, rect.bottom + 1, color, rightFlags);
					}
					else {
						drawLine(canvas, tempPaint, rect.right - 1, rect.top - 1, rect.right - 1, rect.bottom + 1, color, rightFlags);
						drawLine(canvas, tempPaint, rect.right + 1, rect.top - 1, rect.right + 1, rect.bottom + 1, color, rightFlags);
					}
				}

				// Diagonal style is 0 when borderStyle's record is not a style and the format has
				// a parent style; otherwise it is the record's diagonal border style.
				short diagFlags;
				if( borderStyle != null )
					diagFlags = !borderStyle.record.isStyle() && borderStyle.getParentStyle() != null
							&& borderStyle.getParentStyle() != null ? (short) 0 : borderStyle.record.getDiagonalBorderStyle();
				else
					diagFlags = 0;
				if( diagFlags != 0 ) {
					// A nonzero diagFlags implies borderStyle is non-null, so borderStyle2 is
					// borderStyle and this condition is the one already excluded when diagFlags
					// was computed.
					if( !borderStyle2.record.isStyle() && borderStyle2.getParentStyle() != null
							&& borderStyle2.getParentStyle() != null )
						throw new AssertionError();
					int color = HssfColors.toArgb( palette.getColor( borderStyle2.record.getDiagonalBorderColor() ) );
					// Diagonal bits are read under the same condition, and both diagonals span
					// rect grown by one pixel on each side.
					short diagonals = 0;
					if( borderStyle.record.isStyle() || borderStyle.getParentStyle() == null
							|| borderStyle.getParentStyle() == null )
						diagonals = borderStyle.record.getDiagonalFlags();
					// bit 1: top-left to bottom-right, bit 2: top-right to bottom-left
					if( ( diagonals & 1 ) != 0 )
						drawLine( canvas, tempPaint,
					 			rect.left - 1, rect.top - 1,
					 			rect.right + 1, rect.bottom + 1,
					 			color, diagFlags );
					if( ( diagonals & 2 ) != 0 )
						drawLine( canvas, tempPaint,
					 			rect.right + 1, rect.top - 1,
					 			rect.left - 1, rect.bottom + 1,
					 			color, diagFlags );
				}

				// comment marker in the top-right corner
		          if( cell != null && cell.getComment() != null){
                      // Marks a commented cell with a blue 5x5 square inside rect's top-right
                      // corner; tempPaint keeps this colour afterwards.
                      tempPaint.setColor(Color.BLUE);
                      canvas.drawRect(rect.right - 5, rect.top, rect.right, rect.top + 5, tempPaint);
		          }
				
			}
		}
		else
		{
			// Merged-range branch: the same side rules apply, but each side is drawn only on the
			// range's outer edge.
			CellFormat borderStyle2 = borderStyle != null ?
					borderStyle : previousStyle;
			if( borderStyle2 != null ) {
				
				// cell is non-null here because bind sets mergeRange only from a non-null cell.
				final int row = cell.getRowIndex(), column = cell.getColumnIndex();
				
				// Only cells in the range's first row draw a top border.
				if( mergeRange.firstRow == row ) {
				
					
					short flags = borderStyle != null ?
							BorderStyles.getBorderTop(borderStyle) : 0;
                            if( flags == 0){
                                if(previousStyle != null){
                                    flags = BorderStyles.getBorderTop(previousStyle);
                                }
                            }
					if( flags != 0 ) {
				    	int color = HssfColors.toArgb(palette.getColor( BorderStyles.getTopBorderColor(borderStyle2) ) );
					    if( flags != 6 ) {
					    	drawLine(canvas, tempPaint, rect.left - 1, rect.top - 1, rect.right, rect.top - 1, color, flags);
					    }
					    else
					    {

							/* draw double-line border */
						    drawLine( canvas, tempPaint, rect.left - 1, rect.top + 1, rect.right, rect.top + 1, color, flags);
						    drawLine( canvas, tempPaint, rect.left - 1, rect.top - 1, rect.right, rect.top - 1, color, flags);
				    	}
					}
				}

				// Only cells in the range's last row draw a bottom border.
				if( mergeRange.lastRow == row ) {
				
					short flags = borderStyle != null ?
							BorderStyles.getBorderBottom(borderStyle) : 0;
                            if( flags == 0){
                                if(previousStyle != null){
                                    flags = BorderStyles.getBorderBottom(previousStyle);
                                }
                            }
					if( flags != 0 ) {
				    	int color = HssfColors.toArgb(palette.getColor(BorderStyles.getBottomBorderColor(borderStyle2)));
					    if(flags != 6 ) {
					    	drawLine(canvas, tempPaint, rect.left - 1, rect.bottom, rect.right, rect.bottom, color, flags);
					    }
					    else
					    {
					    	drawLine( canvas, tempPaint, rect.left - 1, rect.bottom - 2, rect.right, rect.bottom - 2, color, flags);
						    drawLine( canvas, tempPaint, rect.left - 1, rect.bottom, rect.right, rect.bottom, color, flags);
					    }
					}
				}
				
				// Only cells in the first column draw a left border; its single line sits at
				// left-1, one pixel further left than outside a merge.
				if( mergeRange.firstColumn == column ) {
				
					short flags = borderStyle != null ?
							BorderStyles.getBorderLeft(borderStyle) : 0;
                            if( flags == 0){
                                if(previousStyle != null){
                                    flags = BorderStyles.getBorderLeft(previousStyle);
                                }
                            }
					if( flags != 0 ) {
					    int color = HssfColors.toArgb(palette.getColor( BorderStyles.getLeftBorderColor(borderStyle2) ) );
					    if( flags != 6) {
					    	drawLine(canvas, tempPaint, rect.left - 1, rect.top - 1, rect.left - 1, rect.bottom, color, flags);
					    }
					    else
					    {
					    	drawLine( canvas, tempPaint, rect.left + 1, rect.top - 1, rect.left + 1, rect.bottom, color, flags);
						    drawLine( canvas, tempPaint, rect.left - 1, rect.top - 1, rect.left - 1, rect.bottom, color, flags);
					    }
					}
				}				
				
				// Only cells in the last column draw a right border; style 6 here uses right-2 and
				// right, not right-1 and right+1.
				if( mergeRange.lastColumn == column ) {
				
					short flags = borderStyle != null ?
							BorderStyles.getBorderRight(borderStyle) : 0;
                            if( flags == 0){
                                if(previousStyle != null){
                                    flags = BorderStyles.getBorderRight(previousStyle);
                                }
                            }
					if( flags != 0 ) {
					    int color = HssfColors.toArgb( palette.getColor( BorderStyles.getRightBorderColor(borderStyle2) ) );
					    if( flags != 6 ) {
					    	drawLine( canvas, tempPaint, rect.right, rect.top - 1, rect.right, rect.bottom + 1, color, flags);
					    }
					    else
					    {
					    	drawLine( canvas, tempPaint, rect.right - 2, rect.top - 1, rect.right - 2, rect.bottom + 1, color, flags);
						    drawLine( canvas, tempPaint, rect.right, rect.top - 1, rect.right, rect.bottom + 1, color, flags);
					    }
					}
				}
				
				// comment marker of the merged range, shown in its top-right cell
				if( row == mergeRange.firstRow && column == mergeRange.lastColumn )
				{

					// The comment belongs to the range's top-left cell, so it is looked up through
					// tableView, while the red marker goes in the top-right cell.
					final Cell c = tableView.getCellAt(mergeRange.firstRow, mergeRange.firstColumn);
					if(c != null && c.getComment() != null){
						tempPaint.setColor( Color.RED );
	                    canvas.drawRect(
	                            rect.right - 5,
	                            rect.top,
	                            rect.right,
	                            rect.top + 5, tempPaint);
					}
				}
				
			}
		}
	}

	/**
	 * Sets the colour on the shared tempPaint and draws one line; borderType only suppresses
	 * drawing when 0, so stroke width and style come from tempPaint as passed in.
	 */
	private static void drawLine( 
            Canvas canvas,
            Paint tempPaint,
            int x0,
            int y0,
            int x1,
            int y1, 
            int color, 
            short borderType ) {
			if( borderType == 0 ) return;
	        tempPaint.setColor( color );
			canvas.drawLine( x0, y0, x1, y1, tempPaint );
	}

	/**
	 * The styles for borders (borderStyle, previousStyle) are copied before the merged-range
	 * override, so borders follow the cell's own formats while the fill follows the range's
	 * top-left cell.
	 */
	public final void bind( Cell cell, CellFormat backgroundStyle, CellFormat fallbackStyle, Palette palette, Sheet _sheet ) {
		this.cell = cell;
		this.backgroundStyle = backgroundStyle;
	    this.fallbackStyle = fallbackStyle;
	    this.palette = palette;
	    this.previousStyle = fallbackStyle;
	    borderStyle = backgroundStyle;
		
		// Reset first so a reused renderer keeps no range or paint from an earlier cell.
		mergeRange = null;
		fillPaint = null;
		
		if( cell != null )
		{
			// A null result is treated as "not merged".
			mergeRange = cell.getMergedRange();
		}
		
		// inside a merged range every cell takes its fill from the range's top-left cell
		if( mergeRange != null && _sheet != null ) {
			final int
			row = cell.getRowIndex(),
            column = cell.getColumnIndex();

            // The top-left cell keeps its own formats for the fill.
            if( row != mergeRange.firstRow || column != mergeRange.firstColumn )
			{
				// If the first row is absent, both fill formats are cleared: drawBackground then
				// paints solid white and drawCell draws no borders.
				SheetRow r = _sheet.getRow(mergeRange.firstRow);
				if( r == null )
				{
					this.fallbackStyle = null; this.backgroundStyle = null; return; }
				
				this.fallbackStyle = r.getRowFormat();
				Cell firstCell = r.getCell( mergeRange.firstColumn );
				// If the top-left cell is absent, the fill comes from the first row's format
				// alone.
				if( firstCell == null ) { this.backgroundStyle = null; return; }
				this.backgroundStyle = firstCell.getCellFormat();
			}
		}
	}

    @Override
    public CharSequence describe() {
        return getText();
    }
}
