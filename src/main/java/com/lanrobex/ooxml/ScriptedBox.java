/*
 * Lays out an n-ary operator such as an integral with its operand and optional limits. The
 * constructor picks limitMode, which sets the limits either beside the operator or above and below
 * it. It reads two hide flags and adds children in a fixed order: the enlarged operator glyph, the
 * operand row, then whichever limit rows are shown. measure and placeChildren branch on the same
 * flags and limitMode and fetch children by that order, so the children added must match the
 * branch taken. In subSup mode, measure stores supShift and subShift, which placeChildren reads to
 * place the limits.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;

public final class ScriptedBox extends MathBox{
	
	/**
	 * hasSub holds the node's supHide value and hasSup its subHide value; when both are true no
	 * limit rows are added.
	 */
	private boolean hasSub ;
	private boolean hasSup ;
	private Integral scriptNode;
	private LimitLocation limitMode;
	
	/**
	 * Set by measure in subSup mode: supShift is how far the upper limit's top sits above the
	 * baseline, subShift how far the lower limit's bottom sits below it.
	 */
	private float supShift;
	private float subShift;

	public ScriptedBox(Integral scriptNode, ChartContext rules, LayoutContext colorScheme, int fontSize, MathStyle mathStyle) {
		super(rules, colorScheme, fontSize, mathStyle);
		
		this.scriptNode = scriptNode;
		
		/*
		 * Limit location: integral signs (U+222B to U+2230) default to subSup,
		 * any other character to undOvr; explicitly given limits override both.
		 * The character is compared in its escaped form.
		 */
		if (this.scriptNode.getBase() != null && this.scriptNode.getChar() != null){
			// limitMode is decided only when both a base and an operator character are present.
			String recievedChar = toUnicodeEscape(this.scriptNode.getChar().getValue());
			limitMode = LimitLocation.undOvr;
			if (	recievedChar.equals("\\u222b")
					|| recievedChar.equals("\\u222c")
					|| recievedChar.equals("\\u222d")
					|| recievedChar.equals("\\u222e")
					|| recievedChar.equals("\\u222f")
					|| recievedChar.equals("\\u2230")){
				limitMode = LimitLocation.subSup;
			} 
			if (this.scriptNode.getBase() != null && this.scriptNode.getLimits() != null){
				limitMode = (LimitLocation)this.scriptNode.getLimits().getValue();
			}
		} 
		
		hasSub = this.scriptNode.getSupHide().getValue(); //Superscript Hidden?
		hasSup = this.scriptNode.getSubHide().getValue(); //Subscript Hidden?
		
		if (this.scriptNode.getBase() != null){
			if (this.scriptNode.getChar() != null){
				String x = this.scriptNode.getChar().getValue(); 
				// The operator character becomes a text node in the base's text style, boxed with
				// MathStyle Bigger when this box is Normal and SBigger otherwise.
				TextNode secondChild = new TextNode(x, this.scriptNode.getBase().textStyle);
				int fS = this.fontSize; 
				addChild((MathStyle.Normal == this.mathStyle) ? new OperatorBox(secondChild, metrics, this.colorScheme, fS, MathStyle.Bigger) : new OperatorBox(secondChild, metrics, this.colorScheme, fS, MathStyle.SBigger));
			}
		}
		// The operand row is added second, after the operator glyph.
		if (this.scriptNode.getIntegrand() != null){
			if (this.scriptNode.getIntegrand().row != null){
				int fS = this.fontSize ;
				addChild(new RowBox(this.scriptNode.getIntegrand().row, metrics, this.colorScheme, fS, this.mathStyle ));
			}
		}
		
		// No limit rows are added when both hide flags are true.
		if (!(hasSub && hasSup)){
			if (hasSub){
				if (this.scriptNode.getLower() != null){
					if (this.scriptNode.getLower().row != null){
						// ++this.fontSize raises the field itself, not only the child's size, so
						// later configureText calls in measure also use the raised value.
						int fS = ++this.fontSize;
						MathStyle mS = MathStyle.Sub; 
						addChild(new RowBox(this.scriptNode.getLower().row, metrics, this.colorScheme, fS, mS ));
					}	
				}
			} 
			else if (hasSup){
				if (this.scriptNode.getUpper() != null){
					if (this.scriptNode.getUpper().row != null){
						int fS = ++this.fontSize;
						MathStyle mS = MathStyle.Sup;
						addChild(new RowBox(this.scriptNode.getUpper().row, metrics, this.colorScheme, fS, mS));
					}
				}
			}
			else if (!hasSub && !hasSup){
				// With both limits shown, the upper row is added first, making it child 2 and the
				// lower row child 3; the lower row reuses the size already raised for the upper
				// one.
				if (this.scriptNode.getUpper() != null){
					if (this.scriptNode.getUpper().row != null){
						addChild(new RowBox(this.scriptNode.getUpper().row, metrics, this.colorScheme, ++this.fontSize, MathStyle.Sup));
					}
					
				}
				if (this.scriptNode.getLower() != null){
					if (this.scriptNode.getLower().row != null){
						addChild(new RowBox(this.scriptNode.getLower().row, metrics, this.colorScheme, this.fontSize , MathStyle.Sub));
					}
				}
			}
		}
		layout();
	}

	@Override
	public final void draw(float x, float y, Canvas canvas) {
		super.draw(x, y, canvas);
	}

	@Override
	public final void measure() {
		// Both limits hidden: operator and operand sit side by side, the width is their sum, and
		// ascent and descent take the larger of the two children's values.
		if (hasSub && hasSup){
			MathBox X = getChild(0);
			MathBox Y = getChild(1);
			X.layout();
			Y.layout();
			width = X.getWidth() + Y.getWidth();
			if (ascent < X.getAscent())ascent = X.getAscent(); 
			if (ascent < Y.getAscent())ascent = Y.getAscent();
			if (descent < X.getDescent())descent = X.getDescent();
			if (descent < Y.getDescent())descent = Y.getDescent();
			height = ascent + descent;
			return;
		} else if (hasSub){
			// Only the lower limit is shown: X is the operator, Y the operand and Z the
			// lower-limit row, by the constructor's child order, so width_Sup below is the
			// operand's width.
			MathBox X = getChild(0);
			MathBox Y = getChild(1);
			MathBox Z = getChild(2);
			X.layout();
			Z.layout();
			Y.layout();
			
			float width_Base 	= X.getWidth();
			float width_Sub 	= Z.getWidth();
			float width_Sup 	= Y.getWidth();
			float height_Sub 	= Z.getHeight();
			
			if (LimitLocation.subSup == limitMode){
				if (scriptNode.getBase() != null && scriptNode.getBase().textStyle != null){
					// Sets the text renderer to the operator's enlarged style, so the em sizes
					// used below match that style.
					configureText(scriptNode.getBase().textStyle, colorScheme, fontSize, MathStyle.Bigger);
				}
				this.width = (width_Base + width_Sub + width_Sup);
				// With em size 10 (3.5 em = 35), a Z descent of 4 gives subShift 4 + 15.75 =
				// 19.75. The floor of X descent + 3.5 (say 9.5) does not apply. For a lower-limit
				// height of 30, 30 - 19.75 stays under 28, so the cap leaves it at 19.75.
				subShift = Z.getDescent() + (textRenderer.getEmSize() * 3.5f *0.45f );
				//ensure the non-overlapping conditions
				if (subShift < X.getDescent() + textRenderer.getEmSize() * 3.5f *0.1f ) subShift = X.getDescent() + textRenderer.getEmSize() * 3.5f *0.1f;
				if (height_Sub - subShift > textRenderer.getEmSize() * 3.5f *0.8f ) subShift = height_Sub - textRenderer.getEmSize() * 3.5f * 0.8f;

				this.ascent = X.getAscent(); 
				// The box reaches down to whichever is lower, the lower limit's bottom or the
				// operator's descent.
				this.descent = (subShift > X.getDescent()) ? subShift : X.getDescent();
				this.height = ascent + descent;
				return;
			} else if (LimitLocation.undOvr == limitMode){
				if (scriptNode.getBase() != null && scriptNode.getBase().textStyle != null){
					configureText(scriptNode.getBase().textStyle, colorScheme, fontSize, MathStyle.Bigger);
				}
				// Stacked limits: the width is the wider of operator and lower limit plus the
				// operand, and the lower limit hangs below the operator's descent with a gap of
				// 0.55 em.
				if (width_Base >= width_Sub){
					this.width = (width_Base + width_Sup);
					this.ascent = X.getAscent(); 
					this.descent = X.getDescent() + height_Sub + textRenderer.getEmSize() * 0.55f;
					this.height = ascent + descent;
					return;
				} else if (width_Base < width_Sub){
					this.width = (width_Sub + width_Sup);
					this.ascent = X.getAscent(); 
					this.descent = X.getDescent() + height_Sub + textRenderer.getEmSize() * 0.55f;
					this.height = ascent + descent;
					return;
				}
			}
		} else if (hasSup){
			MathBox X = getChild(0);
			MathBox Y = getChild(1);
			MathBox Z = getChild(2);
			X.layout();
			Z.layout();
			Y.layout();
			
			float width_Base 	= X.getWidth();
			float width_Sub 	= Z.getWidth();
			float width_Sup 	= Y.getWidth();
			float height_Sub 	= Z.getHeight();
			
			if (LimitLocation.subSup == limitMode){
				if (scriptNode.getBase() != null && scriptNode.getBase().textStyle != null){
					configureText(scriptNode.getBase().textStyle, colorScheme, fontSize, MathStyle.Bigger);
				}
				this.width = (width_Base + width_Sub + width_Sup);
				// With em size 10, a Z ascent of 12 gives supShift 12 + 19.25 = 31.25. With X
				// ascent 20, the floor 20 + 12 - 22.75 = 9.25 does not apply. For an upper-limit
				// height of 16 the gap 31.25 - 16 = 15.25 is at least 8.75, so supShift stays
				// 31.25 and becomes the ascent.
				supShift = Z.getAscent() + textRenderer.getEmSize() * 3.5f *0.55f;
				//ensure the non-overlapping conditions
				if (supShift < ( X.getAscent() + Z.getAscent() -textRenderer.getEmSize() * 3.5f *0.65f)) supShift =  X.getAscent() + Z.getAscent() - textRenderer.getEmSize() * 3.5f *0.65f;
				if (supShift - height_Sub < textRenderer.getEmSize() * 3.5f *0.25f) supShift = height_Sub + textRenderer.getEmSize() * 3.5f *0.25f; 
				this.ascent = (supShift > X.getAscent()) ? supShift : X.getAscent(); 
				this.descent = X.getDescent();
				this.height = ascent + descent;
				return;
			} else if (LimitLocation.undOvr == limitMode){
				if (scriptNode.getBase() != null && scriptNode.getBase().textStyle != null){
					configureText(scriptNode.getBase().textStyle, colorScheme, fontSize, MathStyle.Bigger);
				}
				if (width_Base >= width_Sub){
					this.width = (width_Base + width_Sup );
					// The upper limit's height is stacked above the operator, minus an overlap of
					// 0.15 em.
					this.ascent = X.getAscent() + height_Sub - textRenderer.getEmSize() * 0.15f; 
					this.descent = X.getDescent();
					this.height = ascent + descent;
					return;
				} else if (width_Base < width_Sub){
					this.width = (width_Sub + width_Sup );
					this.ascent = X.getAscent() + height_Sub - textRenderer.getEmSize() * 0.15f; 
					this.descent = X.getDescent();
					this.height = ascent + descent;
					return;
				}
			}
		}  else if (!hasSub && !hasSup){
			// Both limits shown: Z is the upper-limit row and W the lower-limit row. So width_Sub
			// and height_Sub here describe the upper limit, width_Sup and height_Sup the lower
			// one, and width_superAndSub is the operand's width.
			MathBox X = getChild(0);
			MathBox Y = getChild(1);
			MathBox Z = getChild(2);
			MathBox W = getChild(3);
			X.layout();
			Z.layout();
			W.layout();
			Y.layout();
			
			float width_Base 	= X.getWidth();
			float width_Sub 	= Z.getWidth();
			float width_Sup 	= W.getWidth();
			float width_superAndSub = Y.getWidth();
			float height_Sub 	= Z.getHeight();
			float height_Sup	= W.getHeight();
			
			// Both limits share one column, whose width is the wider of the two.
			float maxWidthOfUnders = (width_Sub > width_Sup) ? width_Sub : width_Sup ;
			
			if (LimitLocation.subSup == limitMode){
				if (scriptNode.getBase() != null && scriptNode.getBase().textStyle != null){
					configureText(scriptNode.getBase().textStyle, colorScheme, fontSize, MathStyle.Bigger);
				}
				// Side-by-side mode applies the upper and lower shift rules from the single-limit
				// cases, each measured from its own limit row.
				this.width = (width_Base + maxWidthOfUnders + width_superAndSub);
				supShift = Z.getAscent() + textRenderer.getEmSize() * 3.5f *0.55f;
				//ensure the non-overlapping conditions
				if (supShift < ( X.getAscent() + Z.getAscent() -textRenderer.getEmSize() * 3.5f *0.65f)) supShift =  X.getAscent() + Z.getAscent() - textRenderer.getEmSize() * 3.5f *0.65f;
				if (supShift - height_Sub < textRenderer.getEmSize() * 3.5f *0.25f) supShift = height_Sub + textRenderer.getEmSize() * 3.5f *0.25f; 
				subShift = W.getDescent() + (textRenderer.getEmSize() * 3.5f *0.45f );
				//ensure the non-overlapping conditions
				if (subShift < X.getDescent() + textRenderer.getEmSize() * 3.5f *0.1f ) subShift = X.getDescent() + textRenderer.getEmSize() * 3.5f *0.1f;
				if (height_Sup - subShift > textRenderer.getEmSize() * 3.5f *0.8f ) subShift = height_Sup - textRenderer.getEmSize() * 3.5f * 0.8f;
				this.ascent = (supShift > X.getAscent()) ? supShift : X.getAscent(); 
				this.descent = (subShift > X.getDescent()) ? subShift : X.getDescent();
				this.height = ascent + descent;
				return;
			} else if (LimitLocation.undOvr == limitMode){
				if (scriptNode.getBase() != null && scriptNode.getBase().textStyle != null){
					configureText(scriptNode.getBase().textStyle, colorScheme, fontSize, MathStyle.Bigger);
				}
				if (width_Base >= maxWidthOfUnders){
					this.width = (width_Base + width_superAndSub );
					this.ascent = X.getAscent() + height_Sub - textRenderer.getEmSize() * 0.15f;
					// The lower limit hangs below the operator with a gap of 0.45 em, while the
					// upper limit overlaps the operator by 0.15 em.
					this.descent = X.getDescent() + height_Sup + textRenderer.getEmSize() * 0.45f ;
					this.height = ascent + descent;
					return;
				} else if (width_Base < maxWidthOfUnders){
					this.width = (maxWidthOfUnders + width_superAndSub );
					this.ascent = X.getAscent() + height_Sub - textRenderer.getEmSize() * 0.15f;
					this.descent = X.getDescent() + height_Sup + textRenderer.getEmSize() * 0.45f ;
					this.height = ascent + descent;
					return;
				}
			}
		}
	}

	@Override
	public final void placeChildren() {
		// Vertical positions put each child's baseline on this box's baseline: a child's top is
		// ascent minus its own ascent.
		if (hasSub && hasSup){
			MathBox X = getChild(0);
			MathBox Y = getChild(1);
			X.setX(this.x);
			X.setY(ascent - X.getAscent());
			Y.setX(this.x + X.getWidth());
			Y.setY(ascent - Y.getAscent());
			return;
		} else if (hasSub){
			MathBox X = getChild(0);
			MathBox Y = getChild(1);
			MathBox Z = getChild(2);
			float width_Base 	= X.getWidth();
			float width_Sub 	= Z.getWidth();
			
			if (LimitLocation.subSup == limitMode){
				
				X.setX(this.x);
				X.setY(ascent - X.getAscent());
				Z.setX(this.x + width_Base);
				// The lower limit's bottom lands subShift below the baseline: with ascent 31.25,
				// subShift 19.75 and a limit 30 high, its top is at 21.
				Z.setY(ascent + subShift - Z.getHeight());
				Y.setX(this.x + width_Base + width_Sub);
				Y.setY(ascent - Y.getAscent()); 
				return;
			} else if (LimitLocation.undOvr == limitMode){
				if (width_Base >= width_Sub){
					X.setX(this.x);
					X.setY(ascent - X.getAscent());
					// Centers the lower limit under the operator: an operator 20 wide and a limit
					// 12 wide put it 4 in from x. It sits at the bottom of the box, and the
					// operand follows the operator.
					Z.setX(this.x + (width_Base / 2f) - (width_Sub /2f));
					Z.setY(height - Z.getHeight());
					Y.setX(this.x + width_Base);
					Y.setY(ascent - Y.getAscent());
				} else if (width_Base < width_Sub){
					Z.setX(this.x);
					Z.setY(height - Z.getHeight());
					X.setX(this.x + (width_Sub / 2f) - (width_Base /2f));
					X.setY(ascent - X.getAscent());
					Y.setX(this.x + width_Sub);
					Y.setY(ascent - Y.getAscent());
					return;
				}
				
			}
		} else if (hasSup){
			MathBox X = getChild(0);
			MathBox Y = getChild(1);
			MathBox Z = getChild(2);
			float width_Base 	= X.getWidth();
			float width_Sub 	= Z.getWidth();
			
			if (LimitLocation.subSup == limitMode){
				
				X.setX(this.x);
				X.setY(ascent - X.getAscent());
				Z.setX(this.x + width_Base);
				Z.setY(ascent - supShift);
				Y.setX(this.x + width_Base + width_Sub);
				Y.setY(ascent - Y.getAscent()); 
				return;
			} else if (LimitLocation.undOvr == limitMode){
				if (width_Base >= width_Sub){
					X.setX(this.x);
					X.setY(ascent - X.getAscent());
					Z.setX(this.x + (width_Base / 2f) - (width_Sub /2f));
					// The upper limit is placed at y, the top of the box, centered over the
					// operator.
					Z.setY(y);
					Y.setX(this.x + width_Base);
					Y.setY(ascent - Y.getAscent());
				} else if (width_Base < width_Sub){
					Z.setX(this.x);
					Z.setY(y);
					X.setX(this.x + (width_Sub / 2f) - (width_Base /2f));
					X.setY(ascent - X.getAscent());
					Y.setX(this.x + width_Sub);
					Y.setY(ascent - Y.getAscent());
					return;
				}
				
			}
		} else if (!hasSub && !hasSup){
			MathBox X = getChild(0);
			MathBox Y = getChild(1);
			MathBox Z = getChild(2);
			MathBox W = getChild(3);
			float width_Base 	= X.getWidth();
			float width_Sub 	= Z.getWidth();
			float width_Sup = W.getWidth();
			// Here width_superAndSub is the shared limit column's width, not the operand width it
			// names in measure.
			float width_superAndSub = (width_Sub > width_Sup) ? width_Sub : width_Sup ;
			float height_Sup	= W.getHeight();
			
			if (LimitLocation.subSup == limitMode){
				
				X.setX(this.x);
				X.setY(ascent - X.getAscent());
				Z.setX(this.x + width_Base);
				// Both limits start right after the operator: the upper one's top supShift above
				// the baseline, the lower one's bottom subShift below it.
				Z.setY(ascent - supShift);
				W.setX(this.x + width_Base);
				W.setY(ascent + subShift - height_Sup );
				Y.setX(this.x + width_Base + width_superAndSub);
				Y.setY(ascent - Y.getAscent());
				return;
			} else if (LimitLocation.undOvr == limitMode){
				if (width_Base >= width_superAndSub){
					X.setX(this.x);
					X.setY(ascent - X.getAscent());
					Z.setX(this.x + (width_Base / 2f) - (width_Sub /2f));
					Z.setY(y);
					W.setX(this.x + (width_Base / 2f) - (width_Sup /2f));
					W.setY(height - height_Sup );
					Y.setX(this.x + width_Base);
					Y.setY(ascent - Y.getAscent());
				} else if (width_Base < width_superAndSub){
					// The widest of the three items sets the column: it starts at x, and the other
					// two are centered on its midpoint.
					if (width_Sub >= width_Sup){
						Z.setX(this.x);
						Z.setY(y);
						W.setX(this.x + (width_Sub / 2f) - (width_Sup /2f));
						W.setY(height - height_Sup );
						X.setX(this.x + (width_Sub / 2f) - (width_Base /2f));
						X.setY(ascent - X.getAscent());
						Y.setX(this.x + width_superAndSub);
						Y.setY(ascent - Y.getAscent());
					} else if (width_Sup > width_Sub){
						W.setX(this.x);
						W.setY(height - height_Sup );
						Z.setX(this.x + (width_Sup / 2f) - (width_Sub /2f));
						Z.setY(y);
						X.setX(this.x + (width_Sup / 2f) - (width_Base /2f));
						X.setY(ascent - X.getAscent());
						Y.setX(this.x + width_superAndSub);
						Y.setY(ascent - Y.getAscent());
					}
				}
				
			}
		}
	}
}
