/*
 * Translates a drawing object's line description into integer properties on an Escher property
 * list. The constructor stores the source object, the target list and a DrawingWriter. apply()
 * then reads the line and its fill, and leaves the list untouched if either is null. A no-fill
 * line only sets a flag bit in property 511. Any other fill also writes opacity, colors or a
 * pattern, then width, compound type, dash, both arrow ends, join, miter limit and cap. Most
 * values equal to a default are skipped rather than written, and finish() does nothing.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

import com.lanrobex.ooxml.LineStyles.ArrowLength;
import com.lanrobex.ooxml.LineStyles.ArrowShape;
import com.lanrobex.ooxml.LineStyles.ArrowWidth;
import com.lanrobex.ooxml.LineStyles.CapType;
import com.lanrobex.ooxml.LineStyles.JoinType;

/**
  Fills a EscherPropertyList with the line values of a drawing object's line.
  */
public final class LineStyleApplier
{
	
/**
  The drawing object whose line is applied.
 */
	DrawingObject source;
	
	
/**
  The Property List to fill up with values from the Line.
  */
	EscherPropertyList props;
	
	
/**
  The DrawingWriter used to write pattern fills.
  */
	DrawingWriter colors;
	
	
/**
  Constructor.
  */
	public LineStyleApplier(	DrawingObject source,	EscherPropertyList props, DrawingWriter colors)
	{
		this.source = source;
		this.props = props;
		// colors is used only as the target when a pattern fill's picture is written through
		// ShapeConverter.writeShapeById.
		this.colors = colors;
	}
	
	
	
	/**
	 * Property 511 is read back and ORed before it is put again. Bits already in it, such as the
	 * arrowhead-lock bits 20 and 4 that ShapeLockWriter merges into the same id, therefore survive
	 * whichever of the two runs first.
	 */
	public final void apply() throws IOException
	{
		// getPicture supplies the LineProperty; a missing line, or a missing fill below, ends
		// apply() with no property written.
		LineProperty line = source.getPicture();
		if(line == null)
		{
			return;
		}
				
		EscherPropertyList props = this.props;
		DrawingWriter colors = this.colors;
		
		Fill3 lineFill = line.getFill();
		
		
		if(lineFill == null)
		{
			return;
		}



		// The no-fill branch returns at once, so width, compound type, dash, arrowheads, join,
		// miter limit and cap are never written for an unfilled line.
		if(Fill3.NoFill.class.isInstance(lineFill))
		{
			// No Fill: only the fill flag is set.
			
			int fillBooleanFlag = (1 << 19);
			// Only bit 19 is added: an empty list gets 0x00080000, and bit 3 keeps whatever value
			// it already had.
			IntProperty2 fillBooleanProperty = (IntProperty2)props.get(511);
			if(fillBooleanProperty != null)
			{
				fillBooleanFlag = fillBooleanProperty.getValue();
				fillBooleanFlag |= (1 << 19);
			}
			props.put(new IntProperty2((short)511, false, fillBooleanFlag));
			return;
		}
		else
		{
			// We don't have no fill.
			
			int fillBooleanFlag = ((1 << 19) | (1 << 3));
			// Bits 19 and 3 are set together. When 511 is absent the value is 0x00080008; if 511
			// already holds 0x00100010, the result is 0x00180018.
			IntProperty2 fillBooleanProperty = (IntProperty2)props.get(511);
			if(fillBooleanProperty != null)
			{
				fillBooleanFlag = fillBooleanProperty.getValue();
				fillBooleanFlag |= ((1 << 19) | (1 << 3));
			}
			props.put(new IntProperty2((short)511, false, fillBooleanFlag));
			
			
			// Now, we need to apply the opacity
			Percentage opacity = lineFill.getOpacity();
			if(opacity != null)
			{
				int fixed = ShapeConverter.percentToFixed(opacity.getValue());
				// A converted value of exactly 65536 is not written; any other result, 0 included,
				// goes to property 449.
				if(fixed != 65536)
				{
					props.put(new IntProperty2((short) 449, false, fixed));
				}
			}


			if(Fill3.SolidFill.class.isInstance(lineFill))
			{
				// Simple Solid Fill
				Fill3.SolidFill solid = (Fill3.SolidFill)lineFill;
				ColorValue2 color = solid.getFillColor();
				if(color != null)
				{
					// Only index 0 of the returned array is used, and a value of 0 is skipped, so
					// a black solid line leaves property 448 unset.
					int[] colorAndOpacity = ShapeConverter.colorAndOpacity(color, ShapeType.DocShape);
					if(colorAndOpacity != null)
					{
						if(colorAndOpacity[0] != 0) // If it's not black,
						{
							IntProperty2 fillColorProperty = new IntProperty2((short)448, false, colorAndOpacity[0]);
							props.put(fillColorProperty);
						}
					}
					
				}
			}
			else if(Fill3.PatternFill.class.isInstance(lineFill))
			{
				// A Pattern Fill
				
				Fill3.PatternFill ponPat = (Fill3.PatternFill)lineFill;
				
				// Mark the line as pattern filled.
				props.put(new IntProperty2((short) 452, false, 0x00000001));
				
				

				// Load the pattern.
				int index = -1;
				
				
				// A pattern id takes precedence over the pattern enum. With neither, index stays
				// -1 and no colors or picture property are written, although property 452 above is
				// already set.
				if(ponPat.getPatternId() != null)
				{
					index = ShapeConverter.writeShapeById(ponPat.getPatternId().getValue(), colors);
				}
				else if(ponPat.getPatternEnum() != null)
				{
					index = ShapeConverter.writeShapeById(ponPat.getPatternEnum(),colors);
				}
				
				if(index != -1)
				{
					// Get the foreground and background colors.
					ColorValue2 color1 = ponPat.getFgColor();
					ColorValue2 color2 = ponPat.getBgColor();
					
					if(color1 != null)
					{
						int[] colorAndOpacity = ShapeConverter.colorAndOpacity(color1, ShapeType.DocShape);
						if(colorAndOpacity != null)
						{
							if(colorAndOpacity[0] != 0) // If it's not black,
							{
								// 0x01C0 is 448, the same id the solid fill color uses; the
								// foreground is skipped when it is 0.
								IntProperty2 fillColorProperty = new IntProperty2((short) 0x01C0, false, colorAndOpacity[0]);
								props.put(fillColorProperty);
							}
						}
					}
					
					if(color2 != null)
					{
						
						int[] colorAndOpacity = ShapeConverter.colorAndOpacity(color2, ShapeType.DocShape);
						if(colorAndOpacity != null)
						{
							// The background goes to 0x01C2 (450) and is skipped when it is
							// 0xFFFFFF rather than 0.
							if(colorAndOpacity[0] != 0xFFFFFF) // If it's not white,
							{
								IntProperty2 fillBackProperty = new IntProperty2((short) 0x01C2, false, colorAndOpacity[0]);
								props.put(fillBackProperty);
							}
						}
					}

					// The index is stored one-based: a pattern written at index 0 is recorded as
					// 1. This is the only property in this class built with true as its second
					// argument.
					IntProperty2 pictureIdProperty = new IntProperty2((short) 453, true, index + 1);
					props.put(pictureIdProperty);
				}

			}

			// Set the width.
			Width width = line.getWidth();
			if(width != null)
			{
				// The value from convertTo(3) is skipped when it is 9525.0 or 0.0; otherwise it is
				// rounded, so 12700.4 becomes 12700 in property 459.
				double widthAsEMU = width.convertTo(3);
				if(!(widthAsEMU == 9525.0 || widthAsEMU == 0.0))
				{
					// Only non-default widths are written.
					int widthAsEMUInt = (int) Math.round(widthAsEMU);
					props.put(new IntProperty2((short) 459, false, widthAsEMUInt));
				}
			}
			
			
			// Set the compound line type.
			
			EnumProperty2<CompoundLineType> compoundLineType = line.getCompoundType();
			if(compoundLineType != null)
			{
				CompoundLineType type = compoundLineType.getValue();
				// SINGLE_LINE is already filtered out here, so the chain below yields 1 to 4, and
				// a type it does not list is written as 0.
				if(!type.equals(CompoundLineType.SINGLE_LINE))
				{
					
					// This isn't the default value.
					int typeValue = 0;
					if(type == CompoundLineType.SINGLE_LINE)
					{
						typeValue = 0;
					}
					else if(type == CompoundLineType.DOUBLE_LINES)
					{
						typeValue = 1;
					}
					else if(type == CompoundLineType.THICK_THIN_LINES)
					{
						typeValue = 2;
					}
					else if(type == CompoundLineType.THIN_THICK_LINES)
					{
						typeValue = 3;
					}
					else if(type == CompoundLineType.THIN_THICK_THIN_LINES)
					{
						typeValue = 4;
					}
					props.put(new IntProperty2((short) 461, false, typeValue));
				}
			}
			
			// Set the dash-dot property.
			LineDash dash = line.getDash();
			if(dash != null)
			{
				// SYS_DOT is never written. Other listed dashes become 1 to 10 in property 462
				// (LONG_DASH is 7, for example), and an unlisted dash is written as 0.
				if(!dash.isEqualTo(LineDash.SYS_DOT))
				{
					// Create the dashStyle property.
					int style = 0;
					if(dash.isEqualTo(LineDash.SYS_DOT))
					{
						style = 0;
					}
					else if(dash.isEqualTo(LineDash.SYS_DASH))
					{
						style = 1;
					}
					else if(dash.isEqualTo(LineDash.SQUARE_DOT))
					{
						style = 2;
					}
					else if(dash.isEqualTo(LineDash.SYS_DASH_DOT))
					{
						style = 3;
					}
					else if(dash.isEqualTo(LineDash.SYS_DASH_DOT_DOT))
					{
						style = 4;
					}
					else if(dash.isEqualTo(LineDash.ROUND_DOT))
					{
						style = 5;
					}
					else if(dash.isEqualTo(LineDash.DASH))
					{
						style = 6;
					}
					else if(dash.isEqualTo(LineDash.LONG_DASH))
					{
						style = 7;
					}
					else if(dash.isEqualTo(LineDash.DASH_DOT))
					{
						style = 8;
					}
					else if(dash.isEqualTo(LineDash.LONG_DASH_DOT))
					{
						style = 9;
					}
					else if(dash.isEqualTo(LineDash.LONG_DASH_DOT_DOT))
					{
						style = 10;
					}
					props.put(new IntProperty2((short) 462, false, style));
				}
			}
			
			// Head line ending
			EnumProperty2<ArrowShape> headLineStartType = line.getHeadLineEndType();
			EnumProperty2<ArrowWidth> headLineStartWidth = line.getHeadLineEndWidth();
			EnumProperty2<ArrowLength> headLineStartLength = line.getHeadLineEndLength();
			
			// Head values go to 464 (shape), 466 (width) and 467 (length), and NONE and Medium are
			// skipped. Each of the three is checked on its own, so a width can be written without
			// a shape.
			if(headLineStartType != null)
			{
				if(!headLineStartType.getValue().equals(ArrowShape.NONE))
				{
					int arrowType = ShapeConverter.arrowTypeValue(headLineStartType);
					props.put(new IntProperty2((short) 464, false, arrowType));
				}
			}
			if(headLineStartWidth != null)
			{
				if(!headLineStartWidth.getValue().equals(ArrowWidth.Medium))
				{
					int arrowWidth = ShapeConverter.arrowWidthValue(headLineStartWidth);
					props.put(new IntProperty2((short) 466, false, arrowWidth));
				}
			}
			if(headLineStartLength != null)
			{
				if(!headLineStartLength.getValue().equals(ArrowLength.Medium))
				{
					int arrowLength = ShapeConverter.arrowLengthValue(headLineStartLength);
					props.put(new IntProperty2((short) 467, false, arrowLength));
				}
			}
			
			// Tail line ending
			EnumProperty2<ArrowShape> tailLineStartType = line.getTailLineEndType();
			EnumProperty2<ArrowWidth> tailLineStartWidth = line.getTailLineEndWidth();
			EnumProperty2<ArrowLength> tailLineStartLength = line.getTailLineEndLength();
			
			// The tail mirrors the head, using ids 465, 468 and 469 with the same skipped values.
			if(tailLineStartType != null)
			{
				if(!tailLineStartType.getValue().equals(ArrowShape.NONE))
				{
					int arrowType = ShapeConverter.arrowTypeValue(tailLineStartType);
					props.put(new IntProperty2((short) 465, false, arrowType));
				}
			}
			if(tailLineStartWidth != null)
			{
				if(!tailLineStartWidth.getValue().equals(ArrowWidth.Medium))
				{
					int arrowWidth = ShapeConverter.arrowWidthValue(tailLineStartWidth);
					props.put(new IntProperty2((short) 468, false, arrowWidth));
				}
			}
			if(tailLineStartLength != null)
			{
				if(!tailLineStartLength.getValue().equals(ArrowLength.Medium))
				{
					int arrowLength = ShapeConverter.arrowLengthValue(tailLineStartLength);
					props.put(new IntProperty2((short) 469, false, arrowLength));
				}
			}
			
			// LineJoins
			EnumProperty2<JoinType> lineJoinType = line.getLineJoin();
			if(lineJoinType != null)
			{
				// Every join is written, Bevel too. Ordinals are first mapped through joinTypeOrdinals:
				// mapped value 1 is written as 2, mapped value 3 as 1, and anything else as 0.
				int lineJoinTypeInt = 0;
				// The switch is indexed by the enum's ordinal through
				// ShapeConverter.joinTypeOrdinals(), so that array must have an entry for every
				// JoinType.
				switch(ShapeConverter.joinTypeOrdinals()[lineJoinType.getValue().ordinal()])
				{
					
					case 1:
						lineJoinTypeInt = 2;
					break;
					case 3:
						lineJoinTypeInt = 1;
					break;
					case 2:
					default:
						lineJoinTypeInt = 0;
					break;
				}
				props.put(new IntProperty2((short) 470, false, lineJoinTypeInt));
			}
			
			// Line Join Miter Limit
			Percentage miterLimit = line.getLineJoinMiterLimit();
			if(miterLimit != null)
			{
				double miterLimitDouble = miterLimit.getAsDouble();
				// Example: a limit of 2.5 gives 163840, and 8.0 gives 524288 (8 << 16), which is
				// skipped.
				int miterLimitInt = (int) Math.round(miterLimitDouble * 65536.0); // Fixed point with 16 bit fraction.
				if(miterLimitInt != (8 << 16)) // 8 is default
				{
					props.put(new IntProperty2((short) 460, false, miterLimitInt));
				}
				
			}
			
			EnumProperty2<CapType> capType = line.getCap();
			if(capType != null)
			{
				if(!capType.getValue().equals(CapType.Flat))
				{
					int capTypeInt = 0;
					// Flat is skipped before the mapping, so a mapped ordinal of 2 writes 0, 3
					// writes 1, and anything else writes 2 to property 471.
					switch(ShapeConverter.capTypeOrdinals()[capType.getValue().ordinal()])
					{
						case 2:
							capTypeInt = 0;
							break;
						case 3:
							capTypeInt = 1;
							break;
						default:
							capTypeInt = 2;
							break;
					}
					props.put(new IntProperty2((short) 471, false, capTypeInt));
				}
			}
			
			// Alignment is read but not applied.
			line.getStrokeAlignment();
		}
	}
	
	
	
	
	/**
	 * Writes nothing; all output was already put into props during apply().
	 */
	public final void finish() throws IOException
	{
		// Nothing to clean up.
	}
	
	
	
	
}
