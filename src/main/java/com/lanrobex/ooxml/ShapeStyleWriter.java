/*
 * Turns the transform and wrap properties of one drawing object into VML output written through an
 * XmlWriter. writeStyle builds one CSS-like style string of "name:value;" pairs from position,
 * offsets, wrap distances, size, rotation and flip, and writes it as a single attribute; for group
 * shapes it also writes coordinate size and origin attributes. writeWrap writes a separate wrap
 * element under the w10 namespace, plus an anchor-lock element for inline shapes, and then
 * switches back to the VML namespace. Both methods do nothing when the shape has no shape style,
 * and both read the shape again on every call. The useRawUnits flag decides whether numbers go out
 * as stored or are divided by 20 and given a pt suffix.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * Holds only the four references given at construction and keeps no computed state between calls,
 * so writeStyle and writeWrap can each be called on their own.
 */
public final class ShapeStyleWriter implements VmlStyleWriter {
	
	/**
	 * Source of the transform properties, z-order, group flag and shape-info flag; because it is
	 * read on each call, changes made to it between calls show up in the output.
	 */
	DrawingObject shape;
	/**
	 * When true, offsets and sizes are written as the bare stored numbers and every around type
	 * gets the same absolute left/top layout; when false, values are divided by 20 with a pt
	 * suffix and the layout depends on the around type.
	 */
	boolean useRawUnits;
	/**
	 * writeStyle only adds attributes to the element this writer currently has open, while
	 * writeWrap opens and closes its own elements on it.
	 */
	XmlWriter xmlWriter;
	/**
	 * The namespace that writeWrap switches back to after writing its w10 elements.
	 */
	XmlNamespace vmlNamespace;
	
	
	/**
	 * Stores the arguments as given without checking them, so a null shape or writer only fails
	 * with a NullPointerException once a write method dereferences it.
	 */
	public ShapeStyleWriter(DrawingObject shape, boolean useRawUnits, XmlWriter xmlWriter, XmlNamespace vmlNamespace) {
		super();
		this.shape = shape;
		this.useRawUnits = useRawUnits;
		this.xmlWriter = xmlWriter;
		this.vmlNamespace = vmlNamespace;
	}

	
	/**
	 * Works in two phases: it first turns offsets, size, flip and rotation into strings, then
	 * appends them in a fixed order (position and offsets, width, height, rotation, flip) and
	 * writes the joined string as one style attribute. Coordinate size and origin are written
	 * after the style attribute, and only for groups.
	 */
	@Override
	public final void writeStyle() throws IOException {
		
		if(null != shape.getShapeStyle()) {
			String value = null;
			TransformProperty tp = shape.getShapeStyle();
			// A z-order of exactly 20 blocks the offset and size branches below, so lef, top,
			// width and og stay null and no left, top, margin, width or height pair is written for
			// that shape.
			short zidx = shape.getZOrder();
			boolean useRawUnits = this.useRawUnits;
			// Every path below appends a fixed prefix before anything optional, so the buffer is
			// never empty when its last character is cut off at the end.
			StringBuffer buffer = new StringBuffer();
	    	String lef = null;
	    	String top = null;
	    	String pos = null;
	    	String width = null;
	    	String og = null;
	    	String rot = null;
	    	boolean hflip = false;
	    	boolean vflip = false;
	    	
	    	// An offset is used only when its type is 2; otherwise lef stays null. Example: a
	    	// stored value of 1440 gives "1440" in raw mode and 1440 / 20.0f = 72.0, that is
	    	// "72.0pt", in point mode.
	    	if(null != tp.getOffsetX() && zidx != 20) {
	        	Width offsetX = tp.getOffsetX();
	        	if(offsetX.getType() == 2) {
	        		if(useRawUnits) {
	        			lef = String.valueOf(offsetX.getValue());
	        		} else {
	        			lef = new StringBuilder(String.valueOf(offsetX.getValue() / 20.0f)).append("pt").toString();
	        		}
	        	}
	    	}
	    	
	    	// Same conversion as the horizontal offset; in point mode a stored 0 becomes "0.0pt",
	    	// which every later check treats as absent.
	    	if(null != tp.getOffsetY() && zidx != 20) {
	        	Width offsetY = tp.getOffsetY();
	        	if(offsetY.getType() == 2) {
	        		if(useRawUnits) {
	                	top = String.valueOf(offsetY.getValue());
	        		} else {
	        			top = new StringBuilder(String.valueOf(offsetY.getValue() / 20.0f)).append("pt").toString();
	        		}
	        	}
	    	}
	    	
	    	//position
	    	if(!useRawUnits) {
	    		
	        	// With no around type set, the shape is placed relative to the character and line,
	        	// and the offsets go out as plain left/top, the same output as the Inline case.
	        	if(null == tp.getAroundType()) {
	        		buffer.append("mso-position-horizontal-relative:char;mso-position-vertical-relative:line;");
	    			if(lef != null && !lef.equals("0.0pt"))
	    	    		buffer.append("left:" + lef + ";");
	    			
	                if(top != null && !top.equals("0.0pt"))
	                	buffer.append(new StringBuilder("top:").append(top).append(";").toString());
	            	
	        	} else {
		        	// In each case below, this wrap format is cast to the subclass matching the
		        	// around type, so the two must agree or the cast throws ClassCastException; a
		        	// null wrap format only skips the wrap-specific properties.
		        	WrapFormat shapeWrapFormat = tp.getShapeWrap();
		        	// Inline and any around type not listed share the default branch.
		        	switch(tp.getAroundType().getValue()) {
		        		
		        		// Inline output: positioned relative to the character and line, with the
		        		// offsets as left/top and no margins or wrap distances.
		        		case Inline:
		        		default: {
			        		buffer.append("mso-position-horizontal-relative:char;mso-position-vertical-relative:line;");
			    			if(lef != null && !lef.equals("0.0pt"))
			    	    		buffer.append("left:" + lef + ";");
			    			
			                if(top != null && !top.equals("0.0pt"))
			                	buffer.append(new StringBuilder("top:").append(top).append(";").toString());
				            } break;
		        		
		        		// Writes an absolute position with a fixed left:0 and a negative z-index.
		        		// It adds horizontal and vertical alignment and relation when present,
		        		// then moves the offsets into margin-left/margin-top. This case writes no
		        		// wrap distances.
		        		case LineInTextBelow: {
			        		buffer.append("position:absolute;left:0;z-index:-251653120;");
		                	if(shapeWrapFormat != null) {
		                		WrapFormat.WrapLineInTextBelow wrapFormat = (WrapFormat.WrapLineInTextBelow)shapeWrapFormat;
		                		//position
		                		if(wrapFormat.getPositionH() != null) {
		                			// Alignment is written unless it is Absolute, and the relation
		                			// is written through NumberParser unless it is Column; each
		                			// part is skipped when null, so one can appear without the
		                			// other.
		                			HorizontalPosition h = wrapFormat.getPositionH();
		                			HorizontalRelation relative;
		                			if(h.getAlignment() != null) {
			                			Alignment2 alignment = h.getAlignment().getValue();
				                		if(Alignment2.Absolute != alignment)
				                			buffer.append("mso-position-horizontal:" + alignment.getXmlValue() + ";");
		                			}
		                			
		                			if(h.getRelativeFrom() != null) {
		                				relative = h.getRelativeFrom().getValue();
			                			if(relative != HorizontalRelation.Column)
			                				buffer.append("mso-position-horizontal-relative:" + NumberParser.horizontalRelationToString(relative) + ";");
		                			}
		                		}
		                		
		                		// Vertical counterpart of the block above: an Absolute alignment
		                		// and a Paragraph relation are left out, and the relation text
		                		// comes from NumberParser.
		                		if(wrapFormat.getPositionV() != null) {
		                			VerticalPositionProperty v = wrapFormat.getPositionV();
		                			VerticalRelation relative;
		                			if(v.getAlign() != null) {
			                			VerticalAlign alignment = v.getAlign().getValue();
				                		if(VerticalAlign.Absolute != alignment)
				                			buffer.append("mso-position-vertical:" + alignment.getXmlValue() + ";");
		                			}

		                			if(v.getRelativeFrom() != null) {
		                				relative = v.getRelativeFrom().getValue();
			                			if(VerticalRelation.Paragraph != relative)
			                				buffer.append("mso-position-vertical-relative:" + NumberParser.verticalRelationToString(relative) + ";");
		                			}
		                		}
		                	}
		                	
		    	    		// The offsets go into margins here because left is already fixed at 0
		    	    		// in the prefix above.
		    	    		if(lef != null && !lef.equals("0.0pt"))
		    	    			buffer.append("margin-left:" + lef + ";");
		    	    	
		                	if(top != null && !top.equals("0.0pt"))
		                		buffer.append(new StringBuilder("margin-top:").append(top).append(";").toString());
			                } break;
		                
		                // Same output as the behind-text case except that the z-index is positive;
		                // it too writes no wrap distances.
		                case FloatOverText: {
			                buffer.append("position:absolute;left:0;z-index:251664384;");
		                	if(shapeWrapFormat != null) {
		                		WrapFormat.WrapFloatOverText wrapFormat = (WrapFormat.WrapFloatOverText)shapeWrapFormat;
		                		//position
		                		if(wrapFormat.getPositionH() != null) {
		                			HorizontalPosition h = wrapFormat.getPositionH();
		                			HorizontalRelation relative;
		                			if(h.getAlignment() != null) {
			                			Alignment2 alignment = h.getAlignment().getValue();
				                		if(Alignment2.Absolute != alignment)
				                			buffer.append("mso-position-horizontal:" + alignment.getXmlValue() + ";");
		                			}
		                			
		                			if(h.getRelativeFrom() != null) {
		                				relative = h.getRelativeFrom().getValue();
			                			if(relative != HorizontalRelation.Column)
			                				buffer.append("mso-position-horizontal-relative:" + NumberParser.horizontalRelationToString(relative) + ";");
		                			}
		                		}
		                		
		                		if(wrapFormat.getPositionV() != null) {
		                			VerticalPositionProperty v = wrapFormat.getPositionV();
		                			VerticalRelation relative;
		                			if(v.getAlign() != null) {
			                			VerticalAlign alignment = v.getAlign().getValue();
				                		if(VerticalAlign.Absolute != alignment)
				                			buffer.append("mso-position-vertical:" + alignment.getXmlValue() + ";");
		                			}

		                			if(v.getRelativeFrom() != null) {
		                				relative = v.getRelativeFrom().getValue();
			                			if(VerticalRelation.Paragraph != relative)
			                				buffer.append("mso-position-vertical-relative:" + NumberParser.verticalRelationToString(relative) + ";");
		                			}
		                		}
		                	}
		                	
		    	    		if(lef != null && !lef.equals("0.0pt"))
		    	    			buffer.append("margin-left:" + lef + ";");
		    	    	
		                	if(top != null && !top.equals("0.0pt"))
		                		buffer.append(new StringBuilder("margin-top:").append(top).append(";").toString());
		            } break;
		        		
		        		// Writes an absolute position without a z-index, then all four wrap
		        		// distances, then alignment and relation, then the offsets as margins.
		        		case Square: {
		        			buffer.append("position:absolute;left:0;");
		                	if(shapeWrapFormat != null) {
		                		WrapFormat.WrapSquare wrapFormat = (WrapFormat.WrapSquare)shapeWrapFormat;
		                		if(wrapFormat.getWrapDistanceTop() != null) {
		                			// The distance is converted with convertTo(4), cast to float
		                			// and given a pt suffix; a zero result reads "0.0pt" and is
		                			// skipped. pos is overwritten by each side, so only the
		                			// appended text keeps each value.
		                			pos = new StringBuilder(String.valueOf((float)wrapFormat.getWrapDistanceTop().convertTo(4))).append("pt").toString();
		                			if(!pos.equals("0.0pt"))
		                				buffer.append("mso-wrap-distance-top:" + pos + ";");
		                		}
		                		
		                		if(wrapFormat.getWrapDistanceBottom() != null) { 
		                			pos = new StringBuilder(String.valueOf((float)wrapFormat.getWrapDistanceBottom().convertTo(4))).append("pt").toString();
		                			if(!pos.equals("0.0pt"))
		                				buffer.append("mso-wrap-distance-bottom:" + pos + ";");
		                		}
		                		
		                		if(wrapFormat.getWrapDistanceLeft() != null) { 
		                			pos = new StringBuilder(String.valueOf((float)wrapFormat.getWrapDistanceLeft().convertTo(4))).append("pt").toString();
		                			if(!pos.equals("0.0pt"))
		                				buffer.append("mso-wrap-distance-left:" + pos + ";");
		                		}
		                		
		                		if(wrapFormat.getWrapDistanceRight() != null) { 
		                			pos = new StringBuilder(String.valueOf((float)wrapFormat.getWrapDistanceRight().convertTo(4))).append("pt").toString();
		                			if(!pos.equals("0.0pt"))
		                				buffer.append("mso-wrap-distance-right:" + pos + ";");
		                		}
		                		
		                		if(wrapFormat.getPositionH() != null) {
		                			HorizontalPosition h = wrapFormat.getPositionH();
		                			HorizontalRelation relative;
		                			if(h.getAlignment() != null) {
			                			Alignment2 alignment = h.getAlignment().getValue();
				                		if(Alignment2.Absolute != alignment)
				                			buffer.append("mso-position-horizontal:" + alignment.getXmlValue() + ";");
		                			}
		                			
		                			if(h.getRelativeFrom() != null) {
		                				relative = h.getRelativeFrom().getValue();
			                			if(relative != HorizontalRelation.Column)
			                				buffer.append("mso-position-horizontal-relative:" + NumberParser.horizontalRelationToString(relative) + ";");
		                			}
		                		}
		                		
		                		if(wrapFormat.getPositionV() != null) {
		                			VerticalPositionProperty v = wrapFormat.getPositionV();
		                			VerticalRelation relative;
		                			if(v.getAlign() != null) {
			                			VerticalAlign alignment = v.getAlign().getValue();
				                		if(VerticalAlign.Absolute != alignment)
				                			buffer.append("mso-position-vertical:" + alignment.getXmlValue() + ";");
		                			}

		                			if(v.getRelativeFrom() != null) {
		                				relative = v.getRelativeFrom().getValue();
			                			if(VerticalRelation.Paragraph != relative)
			                				buffer.append("mso-position-vertical-relative:" + NumberParser.verticalRelationToString(relative) + ";");
		                			}
		                		}
		                	}
		                	
		    	    		if(lef != null && !lef.equals("0.0pt"))
		    	    			buffer.append("margin-left:" + lef + ";");
		                	if(top != null && !top.equals("0.0pt"))
		                		buffer.append(new StringBuilder("margin-top:").append(top).append(";").toString());
			            } break;
		        		
		        		// Like Square, but only the left and right wrap distances are read.
		        		case Tight: {
		        			buffer.append("position:absolute;left:0;");
		                	if(shapeWrapFormat != null) {
		                		WrapFormat.WrapTight wrapFormat = (WrapFormat.WrapTight)shapeWrapFormat;
		                		if(wrapFormat.getWrapDistanceLeft() != null) { 
		                			pos = new StringBuilder(String.valueOf((float)wrapFormat.getWrapDistanceLeft().convertTo(4))).append("pt").toString();
		                			if(!pos.equals("0.0pt"))
		                				buffer.append("mso-wrap-distance-left:" + pos + ";");
		                		}
		                		
		                		if(wrapFormat.getWrapDistanceRight() != null) { 
		                			pos = new StringBuilder(String.valueOf((float)wrapFormat.getWrapDistanceRight().convertTo(4))).append("pt").toString();
		                			if(!pos.equals("0.0pt"))
		                				buffer.append("mso-wrap-distance-right:" + pos + ";");
		                		}
		                		
		                		if(wrapFormat.getPositionH() != null) {
		                			HorizontalPosition h = wrapFormat.getPositionH();
		                			HorizontalRelation relative;
		                			if(h.getAlignment() != null) {
			                			Alignment2 alignment = h.getAlignment().getValue();
				                		if(Alignment2.Absolute != alignment)
				                			buffer.append("mso-position-horizontal:" + alignment.getXmlValue() + ";");
		                			}
		                			
		                			if(h.getRelativeFrom() != null) {
		                				relative = h.getRelativeFrom().getValue();
			                			if(relative != HorizontalRelation.Column)
			                				buffer.append("mso-position-horizontal-relative:" + NumberParser.horizontalRelationToString(relative) + ";");
		                			}
		                		}
		                		
		                		if(wrapFormat.getPositionV() != null) {
		                			VerticalPositionProperty v = wrapFormat.getPositionV();
		                			VerticalRelation relative;
		                			if(v.getAlign() != null) {
			                			VerticalAlign alignment = v.getAlign().getValue();
				                		if(VerticalAlign.Absolute != alignment)
				                			buffer.append("mso-position-vertical:" + alignment.getXmlValue() + ";");
		                			}

		                			if(v.getRelativeFrom() != null) {
		                				relative = v.getRelativeFrom().getValue();
			                			if(VerticalRelation.Paragraph != relative)
			                				buffer.append("mso-position-vertical-relative:" + NumberParser.verticalRelationToString(relative) + ";");
		                			}
		                		}
		                	}
		                	
		    	    		if(lef != null && !lef.equals("0.0pt"))
		    	    			buffer.append("margin-left:" + lef + ";");
		    	    	
		                	if(top != null && !top.equals("0.0pt"))
		                		buffer.append(new StringBuilder("margin-top:").append(top).append(";").toString());
		            } break;
		        		
		        		// Same output as Tight: left and right wrap distances only, followed by
		        		// alignment, relation and margins.
		        		case Through: {
			        		buffer.append("position:absolute;left:0;");
		                	if(shapeWrapFormat != null) {
		                		WrapFormat.WrapThrough wrapFormat = (WrapFormat.WrapThrough)shapeWrapFormat;
		                		if(wrapFormat.getWrapDistanceLeft() != null) { 
		                			pos = new StringBuilder(String.valueOf((float)wrapFormat.getWrapDistanceLeft().convertTo(4))).append("pt").toString();
		                			if(!pos.equals("0.0pt"))
		                				buffer.append("mso-wrap-distance-left:" + pos + ";");
		                		}
		                		
		                		if(wrapFormat.getWrapDistanceRight() != null) { 
		                			pos = new StringBuilder(String.valueOf((float)wrapFormat.getWrapDistanceRight().convertTo(4))).append("pt").toString();
		                			if(!pos.equals("0.0pt"))
		                				buffer.append("mso-wrap-distance-right:" + pos + ";");
		                		}
		                		
		                		if(wrapFormat.getPositionH() != null) {
		                			HorizontalPosition h = wrapFormat.getPositionH();
		                			HorizontalRelation relative;
		                			if(h.getAlignment() != null) {
			                			Alignment2 alignment = h.getAlignment().getValue();
				                		if(Alignment2.Absolute != alignment)
				                			buffer.append("mso-position-horizontal:" + alignment.getXmlValue() + ";");
		                			}
		                			
		                			if(h.getRelativeFrom() != null) {
		                				relative = h.getRelativeFrom().getValue();
			                			if(relative != HorizontalRelation.Column)
			                				buffer.append("mso-position-horizontal-relative:" + NumberParser.horizontalRelationToString(relative) + ";");
		                			}
		                		}
		                		
		                		if(wrapFormat.getPositionV() != null) {
		                			VerticalPositionProperty v = wrapFormat.getPositionV();
		                			VerticalRelation relative;
		                			if(v.getAlign() != null) {
			                			VerticalAlign alignment = v.getAlign().getValue();
				                		if(VerticalAlign.Absolute != alignment)
				                			buffer.append("mso-position-vertical:" + alignment.getXmlValue() + ";");
		                			}

		                			if(v.getRelativeFrom() != null) {
		                				relative = v.getRelativeFrom().getValue();
			                			if(VerticalRelation.Paragraph != relative)
			                				buffer.append("mso-position-vertical-relative:" + NumberParser.verticalRelationToString(relative) + ";");
		                			}
		                		}
		                	}
		                	
		    	    		if(lef != null && !lef.equals("0.0pt"))
		    	    			buffer.append("margin-left:" + lef + ";");
		    	    	
		                	if(top != null && !top.equals("0.0pt"))
		                		buffer.append(new StringBuilder("margin-top:").append(top).append(";").toString());
				            } break;
		        		
		        		// Like Square, but only the top and bottom wrap distances are read.
		        		case TopAndBottom: {
		        			buffer.append("position:absolute;left:0;");
		                	if(shapeWrapFormat != null) {
		                		WrapFormat.WrapTopAndBottom wrapFormat = (WrapFormat.WrapTopAndBottom)shapeWrapFormat;
		                		if(wrapFormat.getWrapDistanceTop() != null) {
		                			pos = new StringBuilder(String.valueOf((float)wrapFormat.getWrapDistanceTop().convertTo(4))).append("pt").toString();
		                			if(!pos.equals("0.0pt"))
		                				buffer.append("mso-wrap-distance-top:" + pos + ";");
		                		}
		                		
		                		if(wrapFormat.getWrapDistanceBottom() != null) { 
		                			pos = new StringBuilder(String.valueOf((float)wrapFormat.getWrapDistanceBottom().convertTo(4))).append("pt").toString();
		                			if(!pos.equals("0.0pt"))
		                				buffer.append("mso-wrap-distance-bottom:" + pos + ";");
		                		}
		                		
		                		if(wrapFormat.getPositionH() != null) {
		                			HorizontalPosition h = wrapFormat.getPositionH();
		                			HorizontalRelation relative;
		                			if(h.getAlignment() != null) {
			                			Alignment2 alignment = h.getAlignment().getValue();
				                		if(Alignment2.Absolute != alignment)
				                			buffer.append("mso-position-horizontal:" + alignment.getXmlValue() + ";");
		                			}
		                			
		                			if(h.getRelativeFrom() != null) {
		                				relative = h.getRelativeFrom().getValue();
			                			if(relative != HorizontalRelation.Column)
			                				buffer.append("mso-position-horizontal-relative:" + NumberParser.horizontalRelationToString(relative) + ";");
		                			}
		                		}
		                		
		                		if(wrapFormat.getPositionV() != null) {
		                			VerticalPositionProperty v = wrapFormat.getPositionV();
		                			VerticalRelation relative;
		                			if(v.getAlign() != null) {
			                			VerticalAlign alignment = v.getAlign().getValue();
				                		if(VerticalAlign.Absolute != alignment)
				                			buffer.append("mso-position-vertical:" + alignment.getXmlValue() + ";");
		                			}

		                			if(v.getRelativeFrom() != null) {
		                				relative = v.getRelativeFrom().getValue();
			                			if(VerticalRelation.Paragraph != relative)
			                				buffer.append("mso-position-vertical-relative:" + NumberParser.verticalRelationToString(relative) + ";");
		                			}
		                		}
		                	}
		                	
		    	    		if(lef != null && !lef.equals("0.0pt"))
		    	    			buffer.append("margin-left:" + lef + ";");
		    	    	
		                	if(top != null && !top.equals("0.0pt"))
		                		buffer.append(new StringBuilder("margin-top:").append(top).append(";").toString());
		                
			                } break;
		        	}
	        	}
	    		
	    	} else {
	    		
	    		// Raw mode ignores the around type and wrap format entirely. The "0.0pt" tests
	    		// only match the point form, so a raw zero, which reads "0", is still written, for
	    		// example as left:0.
	    		buffer.append("position:absolute;");
	    		if(lef != null && !lef.equals("0.0pt"))
	        		buffer.append("left:" + lef + ";");
	        	if(top != null && !top.equals("0.0pt"))
	        		buffer.append(new StringBuilder("top:").append(top).append(";").toString());
            	
	    	}

	    	// Width follows the same type-2 check and unit conversion as the offsets, and the
	    	// z-order of 20 blocks it as well.
	    	if(null != tp.getWidth() && zidx != 20) {
	        	Width extentX = tp.getWidth();
	        	if(extentX.getType() == 2 && extentX.getType() == 2) {
	        		if(useRawUnits) {
	                	width = String.valueOf(extentX.getValue());
	        		} else {
	        			width = new StringBuilder(String.valueOf(extentX.getValue() / 20.0f)).append("pt").toString();
	        		}
	        	}
	    	}
	    	
	    	// Height goes into og; as with width, a zero in point mode becomes "0.0pt" and is
	    	// dropped when appended.
	    	if(null != tp.getHeight() && zidx != 20) {
	        	Width extentY = tp.getHeight();
	        	if(extentY.getType() == 2 && extentY.getType() == 2) {
	        		if(useRawUnits) {
		            	og = String.valueOf(extentY.getValue());
	        		} else {
	        			og = new StringBuilder(String.valueOf(extentY.getValue() / 20.0f)).append("pt").toString();
	        		}
	        	}
	    	}
	    	
	    	//flip
	    	if(tp.getHorizontalFlip().getValue() && !tp.getVerticalFlip().getValue()) { hflip = true; value = "x"; }
	    	else if(!tp.getHorizontalFlip().getValue() && tp.getVerticalFlip().getValue()) { vflip = true; value = "y";}
	    	else if(tp.getHorizontalFlip().getValue() && tp.getVerticalFlip().getValue()) { hflip = true; vflip = true; value = "x y";}
	    	
	    	// By this point the flip flags above have set hflip, vflip and value to "x", "y" or "x
	    	// y", or have left value null when neither flip is set. The rotation is mirrored when
	    	// exactly one axis is flipped.
	    	if(null != tp.getRotation()) {
	    		// Integer division drops any remainder: 2700000 gives 45, and with only one flip
	    		// that becomes 360 - 45 = 315. A zero rotation with one flip becomes 360.
	    		int descriptor = tp.getRotation().getValue() / 60000;
	    		if((hflip && !vflip) || 
	    				(!hflip && vflip))
	    			descriptor = 360 - descriptor;
	    		
	    		// Example: 45 is not a multiple of 90, so it is written as 45 * 65536 = 2949120
	    		// with an fd suffix, giving "2949120fd". A value of 90 or 360 is written as plain
	    		// "90" or "360", and 0 leaves rot null.
	    		if(descriptor % 90 != 0) {
	    			StringBuilder sb = new StringBuilder(String.valueOf(descriptor * 65536));
	    			sb.append("fd");
	    			rot = sb.toString();
	    		} else if(descriptor != 0) {
	    			rot = new StringBuilder(String.valueOf(descriptor)).toString();
	    		}
	    	}
		    	
	    	// These are appended after the position pairs so the style order stays fixed; each is
	    	// skipped when null, and the size values are also skipped when they read "0.0pt".
	    	if(width != null && !width.equals("0.0pt"))
	    		buffer.append("width:" + width + ";");
	    	if(og != null && !og.equals("0.0pt"))
	    		buffer.append("height:" + og + ";");
	    	if(rot != null && !rot.equals("0fd"))
	    		buffer.append("rotation:" + rot + ";");
	    	if(value != null)
	    		buffer.append("flip:" + value + ";");
    	
	        // Removes the trailing semicolon of the last pair, so
	        // "position:absolute;width:72.0pt;" becomes "position:absolute;width:72.0pt".
	        value = buffer.toString();
	        value = value.substring(0, value.length() - 1);
	        
	        if(value != null)	
	        	xmlWriter.writeAttributeQualified(null, ShapeAttributeNames.STYLE, value.getBytes());
	        
	        // Group coordinates use the raw child values with no pt conversion. Each attribute is
	        // written only when both halves are present, for example a child width of 1000 and
	        // height of 500 give "1000,500".
	        if(shape.isGroup()) {
	        	if(tp.getChildWidth() != null && tp.getChildHeight() != null) {
		        	String groupWidth = new StringBuilder(String.valueOf(tp.getChildWidth().getValue())).append(",").append(tp.getChildHeight().getValue()).toString();
		        	xmlWriter.writeAttributeQualified(null, ShapeAttributeNames.COORD_SIZE, groupWidth.getBytes());
	        	}
	        	if(tp.getChildOffsetX() != null && tp.getChildOffsetY() != null) { 
		        	String groupOrigin = new StringBuilder(String.valueOf(tp.getChildOffsetX().getValue())).append(",").append(tp.getChildOffsetY().getValue()).toString();
		        	xmlWriter.writeAttributeQualified(null, ShapeAttributeNames.COORD_ORIGIN, groupOrigin.getBytes());
	        	}
	        }
		}
	}
	
	/**
	 * Needs both a shape style and shape info. It reads the around type without a null check, so
	 * the style must carry one whenever shape info is present. The type is mapped to a wrap name,
	 * and LineInTextBelow, FloatOverText and unlisted values leave it null, so no element is
	 * written for them.
	 */
	@Override
	public final void writeWrap() throws IOException {
		
		if(null != shape.getShapeStyle() && shape.hasShapeInfo()) {
			TransformProperty tp = this.shape.getShapeStyle();
			String string = null;
			switch(tp.getAroundType().getValue()) {
				case Inline:
					string = "none";
					break;
				case LineInTextBelow: 
					break;
				case FloatOverText:
					break;
				case Square:
					string = "square";
					break;
				case Tight:
					string = "tight";
					break;
				case Through:
					string = "through";
					break;
				case TopAndBottom:
					string = "topAndBottom";
					break;
				default:
					break;
			}
			
			if(string != null) {
				// Switches the writer to the w10 namespace so the wrap tag and its attributes are
				// written under that prefix; the constructor's namespace is put back once the
				// elements are finished.
				xmlWriter.replaceRelationship(new XmlNamespace("w10", "urn:schemas-microsoft-com:office:word"));
				xmlWriter.writeOpenTag(ShapeAttributeNames.WRAP);
				xmlWriter.writeAttributeQualified(null, ShapeAttributeNames.TYPE, string.getBytes());
	        	// Side and anchors come from the shape's own wrap format without any cast, and the
	        	// side is omitted when it is Nil.
	        	if(tp.getShapeWrap() != null) {
        			WrapFormat drawingOutlineProperty = tp.getShapeWrap();
        			WrapSide wrapSide = drawingOutlineProperty.getTextWrapSide();
        			if(WrapSide.Nil != wrapSide) {
	        			String value = wrapSide.getXmlValue();
	        			xmlWriter.writeAttributeQualified(null, ShapeAttributeNames.SIDE, value.getBytes());
        			}
        			
        			// Margin and LeftMargin map to margin, Page and RightMargin to page, Column to
        			// text, Character to char; any other relation writes no horizontal anchor.
        			HorizontalPosition horizontalPosition = drawingOutlineProperty.getPositionH();
        			String value = null;
        			if(horizontalPosition != null) {
        				if(horizontalPosition.getRelativeFrom() != null) {
	        				HorizontalRelation hr = horizontalPosition.getRelativeFrom().getValue();
	        				switch(hr) {
		            			case Margin:
		            			case LeftMargin:
		            				value = "margin";
		            				break;
		            			case Page:
		            			case RightMargin:
		            				value = "page";
		            				break;
		            			case Column:
		            				value = "text";
		            				break;
		            			case Character:
		            				value = "char";
		            				break;
		            			default:
		            				break;
	        				}
	        				
	        				if(value != null)
	        					xmlWriter.writeAttributeQualified(null, ShapeAttributeNames.ANCHOR_X, value.getBytes());
        				}
            		}
        
	            	// value is reset here so a horizontal mapping cannot leak into the vertical
	            	// anchor. Margin and TopMargin map to margin, Page and BottomMargin to page,
	            	// Paragraph to text, Line to line.
	            	VerticalPositionProperty verticalPosition = drawingOutlineProperty.getPositionV();
	            	value = null;
        			if(verticalPosition != null) {
        				if(verticalPosition.getRelativeFrom() != null) {
	        				VerticalRelation vr = verticalPosition.getRelativeFrom().getValue();
	        				switch(vr) {
	            				case Margin:
	            				case TopMargin:
	            					value = "margin";
	            					break;
	            				case Page:
	            				case BottomMargin:
	            					value = "page";
	            					break;
	            				case Paragraph:
	            					value = "text";
	            					break;
	            				case Line:
	            					value = "line";
	            					break;
	            				default:
	            					break;
	        				}
	        				if(value != null)
	        					xmlWriter.writeAttributeQualified(null, ShapeAttributeNames.ANCHOR_Y, value.getBytes());
        				}
	            	}
            	}
				// Closes the wrap element as an empty tag. Only the Inline type, written as none,
				// adds an empty anchor-lock element after it, inside the same w10 switch.
				xmlWriter.endEmptyTag();
				if(string.equals("none")) {
					xmlWriter.writeOpenTag(ShapeAttributeNames.ANCHOR_LOCK);
					xmlWriter.endEmptyTag();
				}
				// Switches back to the namespace given at construction after both w10 elements, so
				// whatever the caller writes next does not stay under the w10 prefix.
				xmlWriter.replaceRelationship(this.vmlNamespace);
			}
		}
	}
}
