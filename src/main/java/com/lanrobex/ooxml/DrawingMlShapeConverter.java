/*
 * Converts one DrawingML drawing element, inline or anchored, into an InlineObject whose
 * ShapeProperties3 holds id and name, locks, transform with wrap, preset geometry, fill and
 * outline. The convert method checks the source's class and its graphic data. It then builds each
 * part in a fixed order: locks, wrap and transform, geometry, fill, outline. The fill and outline
 * builders share the solid, pattern and gradient helpers, and every color goes through
 * extractColors. The shared ConversionContext is used three ways: convert registers each docPr id
 * in it, the picture fill asks it for image indexes, and extractColors takes from it the resolver
 * that turns colors into ARGB ints.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.LineStyles.JoinType;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.lanrobex.ooxml.Fill3.GradientFill;
import com.lanrobex.ooxml.Fill3.LinearGradientFill;
import com.lanrobex.ooxml.Fill3.NoFill;
import com.lanrobex.ooxml.Fill3.PathGradientFill;
import com.lanrobex.ooxml.Fill3.PatternFill;
import com.lanrobex.ooxml.Fill3.PictureFill;
import com.lanrobex.ooxml.Fill3.SolidFill;
import com.lanrobex.ooxml.LineStyles.CapType;
import com.lanrobex.ooxml.LineStyles.Alignment;
import com.lanrobex.ooxml.WrapFormat.WrapFloatOverText;
import com.lanrobex.ooxml.WrapFormat.WrapInline;
import com.lanrobex.ooxml.WrapFormat.WrapLineInTextBelow;
import com.lanrobex.ooxml.WrapFormat.WrapSquare;
import com.lanrobex.ooxml.WrapFormat.WrapThrough;
import com.lanrobex.ooxml.WrapFormat.WrapTight;
import com.lanrobex.ooxml.WrapFormat.WrapTopAndBottom;

/**
 * Converts one drawing element, either a DrawingInline or an DrawingAnchor, into an InlineObject that
 * carries shape id and name, locks, transform and wrap, a preset geometry, a fill and an
 * outline.
 */
public final class DrawingMlShapeConverter implements ImageBuilder {
	/**
	 * The element given to the constructor. Convert picks a branch from its runtime class, so only
	 * DrawingInline and DrawingAnchor instances lead to any conversion work.
	 */
	private ModelElement source;
	/**
	 * Shared conversion state. Convert registers each parsed docPr id here, buildShapeBase looks
	 * up image indexes here, and extractColors gets the document context from it. It must support
	 * all three calls before convert runs.
	 */
	private ConversionContext context;
	/**
	 * Only stores the two references. All parsing and building happens later in convert, so the
	 * fields are read there and in the helper methods, not here.
	 */
	public DrawingMlShapeConverter(ModelElement source, final ConversionContext context) {
		this.source = source;
		this.context = context;
	}

	/**
	 * Both branches follow the same order. Set docPr id and name, set the constant shape type 75
	 * and DocxShape, then build locks, transform and wrap, geometry, fill and outline, and wrap
	 * the result in an InlineObject. A helper that returns null leaves its builder field unset.
	 * Geometry is always assigned, because buildGeometry has no null result.
	 */
	@Override
	public final DrawingObject convert() throws IOException {
		// Only DrawingInline and DrawingAnchor sources are converted. Any other element, or a graphic
		// that lacks data or props, makes convert return null.
		if (DrawingInline.class.isInstance(source)) {
			// The cast is covered by the isInstance check above. buildWrapLayout later reads
			// inline.graphic.data.props with no null checks of its own, so the guard on the next
			// line is its precondition.
			final DrawingInline graphicFrame = (DrawingInline)source;
			if(graphicFrame.graphic!= null && graphicFrame.graphic.data!=null && graphicFrame.graphic.data.props!=null){
				final ShapeProperties3.Builder shapeProps = new ShapeProperties3.Builder();
				// docPr is optional. Without it the shape gets no id or name and nothing is
				// registered with the context.
				if(graphicFrame.docPr!=null) {
					DocPrProps file = graphicFrame.docPr;
					
					final String id = file.id;
					final String name = file.name;
					shapeProps.shapeId = StringValue.of(id);
					shapeProps.shapeName = StringValue.of(name);
					// The id must be a decimal int string. For id "5" the context records 5, while
					// a null or non-numeric id makes Integer.parseInt throw NumberFormatException
					// out of convert. Registration happens before any other part is built, so the
					// id stays recorded even if a later step throws.
					context.registerDocPr(Integer.parseInt(id));
				}
				// The constant 75 and DocxShape are set on every converted shape, whatever its
				// geometry or fill.
				shapeProps.shapeType = IntValue2.of(75);
				shapeProps.shapePropertyType = EnumProperty2.of(ShapeType.DocxShape);
				// Only the DrawingInline branch sets a grouping type. The DrawingAnchor branch leaves
				// it unset, although both branches return an InlineObject.
				shapeProps.shapeGroupingType = EnumProperty2.of(PresetGeometry4.InlineImage);
				
				NonVisualProperties nonVisualGraphic = graphicFrame.nvProps;
    	    	GraphicProperties graphicProps = graphicFrame.graphic.data.props;
    	    	// Returns null when neither nvProps locks nor the extension's extLocks exist, and
    	    	// then shapeProtection stays unset.
    	    	LockProperty textProps = buildTextProperties(nonVisualGraphic,graphicProps);
    	    	if (textProps!=null){
    	    		shapeProps.shapeProtection = textProps;
    	    	}
    	    	// For an inline source the wrap is always WrapInline. Size, offset, rotation and
    	    	// flips are copied only when spPr carries an xfrm.
    	    	TransformProperty wrapEntity = buildWrapLayout(graphicFrame);
    			if (wrapEntity != null) {
    				shapeProps.shapeTransform = wrapEntity;
    			}
    			// The spPr's preset geometry with its adjust values, else a plain rectangle.
    			shapeProps.shapeGeometry = buildGeometry(graphicProps.shapeProps);
    			// The picture layer comes from the blipFill and the overlay from spPr. Both are
    			// merged in buildShapeProperties.
    			Fill3 shapeFillProp = buildShapeProperties(graphicProps.shapeBase,graphicProps.shapeProps);
    			if (shapeFillProp!=null){
    				shapeProps.shapeFill = shapeFillProp;
    			}
    			// A missing spPr or missing ln passes null to buildLine. That still yields an
    			// outline with NoFill rather than no outline at all.
    			LineProperty keyAllProps = buildLine(graphicProps.shapeProps != null ? graphicProps.shapeProps.lineProps : null);
    			if (keyAllProps != null) {
    				shapeProps.shapeOutline = keyAllProps;
    			}
    			// Only the builder's set fields are carried into the shape. Fields skipped above
    			// keep whatever defaults ShapeProperties3.Builder has.
    			return new InlineObject(shapeProps.build());
			}
			
		}else if (DrawingAnchor.class.isInstance(source)){
			// Same order as the inline branch, except that no grouping type is set. Here
			// buildWrapLayout chooses a wrap kind from the anchor's wrap children.
			final DrawingAnchor anchor = (DrawingAnchor)source;
			if(anchor.graphic!= null && anchor.graphic.data!=null && anchor.graphic.data.props!=null){
				final ShapeProperties3.Builder shapeProps = new ShapeProperties3.Builder();
				if(anchor.docPr!=null) {
					DocPrProps file = anchor.docPr;
					
					final String id = file.id;
					final String name = file.name;
					
					shapeProps.shapeId = StringValue.of(id);
					shapeProps.shapeName = StringValue.of(name);
					
					// Same rule as the inline branch: a null or non-numeric id throws
					// NumberFormatException before any further part is built.
					context.registerDocPr(Integer.parseInt(id));
				}
				shapeProps.shapeType = IntValue2.of(75);
				shapeProps.shapePropertyType = EnumProperty2.of(ShapeType.DocxShape);
				
				NonVisualProperties nonVisualGraphic = anchor.nvProps;
    	    	GraphicProperties graphicProps = anchor.graphic.data.props;
		
				LockProperty textProps = buildTextProperties(nonVisualGraphic,graphicProps);
    	    	if (textProps!=null){
    	    		shapeProps.shapeProtection = textProps;
    	    	}
    	    	// For an anchor, the wrap kind and its horizontal and vertical positions come from
    	    	// the anchor's wrap and position children. Size and offset still come from the
    	    	// spPr xfrm.
    	    	TransformProperty wrapEntity = buildWrapLayout(anchor);
    			if (wrapEntity != null) {
    				shapeProps.shapeTransform = wrapEntity;
    			}
    			shapeProps.shapeGeometry = buildGeometry(graphicProps.shapeProps);
    			Fill3 shapeFillProp = buildShapeProperties(graphicProps.shapeBase,graphicProps.shapeProps);
    			if (shapeFillProp!=null){
    				shapeProps.shapeFill = shapeFillProp;
    			}
    			LineProperty keyAllProps = buildLine(graphicProps.shapeProps != null ? graphicProps.shapeProps.lineProps : null);
    			if (keyAllProps != null) {
    				shapeProps.shapeOutline = keyAllProps;
    			}
    			return new InlineObject(shapeProps.build());
			}
		}
		// Also reached when a DrawingInline or DrawingAnchor lacks graphic, data or props, so
		// callers must handle null.
		return null;
	}
	
	/**
	 * Falls back to PresetGeometry3.createRect in three cases: spPr is null, prstGeom is missing,
	 * or prstGeom has no prst. Adjust constants are passed only when an avLst is present;
	 * otherwise the geometry is built with null adjusts.
	 */
	private static Geometry buildGeometry(ShapePropertiesElement shapeProps) {
		PresetGeometry preset = shapeProps != null ? shapeProps.presetGeometry : null;
		return preset == null || preset.prst == null ? PresetGeometry3.createRect()
				: new PresetGeometry3(preset.prst, preset.adjusts != null ? preset.adjusts.constants() : null);
	}

	/**
	 * Merges two lock sources into one LockProperty. Non-visual locks are applied first and
	 * extension extLocks second. So for grouping, selection, aspect ratio, position and resize, a
	 * value in extLocks overwrites the non-visual one. Rotation, vertices, adjust handles,
	 * arrowheads, shape type and cropping come only from extLocks. A flag absent from both sources
	 * stays unset.
	 */
	private static LockProperty buildTextProperties(NonVisualProperties nonVisualGraphic,GraphicProperties graphicProps) {
		// Returns null only when neither source exists. A source that exists but has no attributes
		// still yields a LockProperty with nothing set.
		if((nonVisualGraphic!=null && nonVisualGraphic.locks!=null) || (graphicProps!=null&&graphicProps.extension!=null&&graphicProps.extension.locks!=null&&graphicProps.extension.locks.extLocks!=null) ){
			final LockProperty.Builder builder = new LockProperty.Builder();
			LockFlags flags = null;
            if(nonVisualGraphic != null && nonVisualGraphic.locks != null){
                flags = nonVisualGraphic.locks;
                // Each attribute string goes through NumberParser.parseBoolean. A flag that is
                // absent is left unset rather than set to false.
                if (flags.grouping != null) {
                    builder.lockGrouping = BooleanValue2.valueOf(NumberParser
                            .parseBoolean(flags.grouping));
                }
                if (flags.selection != null) {
                    builder.lockSelection = BooleanValue2.valueOf(NumberParser
                            .parseBoolean(flags.selection));
                }
                if (flags.aspectRatio != null) {
                    builder.lockAspectRatio = BooleanValue2.valueOf(NumberParser
                            .parseBoolean(flags.aspectRatio));
                }
                if (flags.position != null) {
                    builder.lockPosition = BooleanValue2.valueOf(NumberParser
                            .parseBoolean(flags.position));
                }
                if (flags.resize != null) {
                    builder.lockResize = BooleanValue2.valueOf(NumberParser
                            .parseBoolean(flags.resize));
                }
            }
			
            // Runs after the non-visual block, and that order lets extension values win for the
            // flags both sources share.
            if(graphicProps.extension!=null&&graphicProps.extension.locks!=null&&graphicProps.extension.locks.extLocks!=null){
            	ExtLockFlags exFlags = graphicProps.extension.locks.extLocks;
            	if (exFlags.grouping != null) {
                    builder.lockGrouping = BooleanValue2.valueOf(NumberParser
                            .parseBoolean(exFlags.grouping));
                }
                if (exFlags.selection != null) {
                    builder.lockSelection = BooleanValue2.valueOf(NumberParser
                            .parseBoolean(exFlags.selection));
                }
                if (exFlags.rotation != null) {
                    builder.lockRotation = BooleanValue2.valueOf(NumberParser
                            .parseBoolean(exFlags.rotation));
                }
                if (exFlags.aspectRatio != null) {
                    builder.lockAspectRatio = BooleanValue2.valueOf(NumberParser
                            .parseBoolean(exFlags.aspectRatio));
                }
                if (exFlags.position != null) {
                    builder.lockPosition = BooleanValue2.valueOf(NumberParser
                            .parseBoolean(exFlags.position));
                }
                if (exFlags.resize != null) {
                    builder.lockResize = BooleanValue2.valueOf(NumberParser
                            .parseBoolean(exFlags.resize));
                }
                if (exFlags.verticies != null) {
                    builder.lockVerticies = BooleanValue2.valueOf(NumberParser
                            .parseBoolean(exFlags.verticies));
                }
                if (exFlags.adjustHandles != null) {
                    builder.lockAdjustHandles = BooleanValue2.valueOf(NumberParser
                            .parseBoolean(exFlags.adjustHandles));
                }
                if (exFlags.arrowHeads != null) {
                    builder.lockArrowHeads = BooleanValue2.valueOf(NumberParser
                            .parseBoolean(exFlags.arrowHeads));
                }
                if (exFlags.shapeType != null) {
                    builder.lockShapeType = BooleanValue2.valueOf(NumberParser
                            .parseBoolean(exFlags.shapeType));
                }
                
                if (exFlags.cropping != null) {
                    builder.lockCropping = BooleanValue2.valueOf(NumberParser
                            .parseBoolean(exFlags.cropping));
                }
            }
			// Built whenever either source was present, even if no single flag was set on the
			// builder.
			return builder.build();
		}
		return null;
	}

    /**
     * Inline sources always get WrapInline. An DrawingAnchor takes the first wrap element present, in
     * the order floating, square, through, tight, top-and-bottom. If none is present, no wrap and
     * no around type are set. Both kinds then copy the transform from xfrm.
     */
    private static TransformProperty buildWrapLayout(ModelElement ent) {
        // A fresh builder for each call. Fields that no branch below sets keep the builder's
        // defaults, and the method always returns builder.build().
        final TransformProperty.Builder builder = new TransformProperty.Builder();
        //inline
        if(DrawingInline.class.isInstance(ent)){
        	DrawingInline inline = (DrawingInline)ent;
            // Inline sources never read wrap children. The wrap type is always Inline, with a
            // plain WrapInline.
            builder.aroundType = EnumProperty2.of(WrapType.Inline);
            builder.shapeWrap = new WrapInline();
            GraphicProperties graphicProps = inline.graphic.data.props;
            if(graphicProps!=null&&graphicProps.shapeProps!=null&&graphicProps.shapeProps.xfrm!=null){
            	XfrmProperties linkDis = graphicProps.shapeProps.xfrm;
            	
            	if(linkDis.rotation!=null){
            		// Rotation is passed through as its int value with no scaling. A rot of
            		// 5400000 becomes Angle.valueOf(5400000).
            		builder.rotation = Angle.valueOf(linkDis.rotation.intValue());
            	}
            	
                if (linkDis.horizontalFlip!= null) {
                    builder.horizontalFlip = BooleanValue2.valueOf(
                            NumberParser.parseBoolean(linkDis.horizontalFlip)
                    );
                }

                if (linkDis.verticalFlip!= null) {
                    builder.verticalFlip = BooleanValue2.valueOf(
                            NumberParser.parseBoolean(linkDis.verticalFlip)
                    );
                }
                // The zero defaults mean that an xfrm with no ext or off still sets all four size
                // and offset fields, each to 0.
                long width = 0;
                long height = 0;
                long posX = 0;
                long posY = 0;
                if(linkDis.extent!=null){
                	if(linkDis.extent.width!=null){
                		// Each length is multiplied by 20, divided by 12700 and rounded with
                		// Math.round. For example 914400 gives 1440, 318 gives 1, and 317 gives 0.
                		width = Math.round(linkDis.extent.width.doubleValue() * 20/ 12700.0);
                	}
                	if(linkDis.extent.height!=null){
                		height = Math.round(linkDis.extent.height.doubleValue() * 20/ 12700.0);
                	}
                }
                if(linkDis.offset!=null){
                	if(linkDis.offset.x!=null){
                		posX = Math.round(linkDis.offset.x.doubleValue() * 20/ 12700.0);
                	}
                	if(linkDis.offset.y!=null){
                		posY = Math.round(linkDis.offset.y.doubleValue() * 20/ 12700.0);
                	}
                }
                // The unit code 2 is used for width, height and both offsets. The same code is
                // used for wrap distances and position offsets in the anchor branch.
                builder.width = Width.of(2, width); 
                builder.height = Width.of(2, height); 
                builder.offsetX = Width.of(2, posX); 
                builder.offsetY = Width.of(2, posY);
            }
        }else if(DrawingAnchor.class.isInstance(ent)){
        	DrawingAnchor anchor = (DrawingAnchor)ent;
            if (anchor.wrapNone != null) {
            	// behindDoc picks between LineInTextBelow and FloatOverText. A missing behindDoc
            	// counts as false and gives FloatOverText.
            	if(anchor.behindDoc!=null && NumberParser.parseBoolean(anchor.behindDoc)){
            		  builder.aroundType = EnumProperty2.of(WrapType.LineInTextBelow); 
            		  final WrapLineInTextBelow.Builder wrapLayoutAroundProps = new WrapLineInTextBelow.Builder();
            		  if(anchor.positionH!=null){
                      	PositionHProps posHor = anchor.positionH;
                      	HorizontalPosition.Builder bu = new HorizontalPosition.Builder();
                          // relativeFrom defaults to Column when the attribute is absent.
                          // Otherwise NumberParser maps the string.
                          bu.relativeFrom = EnumProperty2.of(posHor.relativeFrom!=null?NumberParser.parseHorizontalRelation(posHor.relativeFrom):HorizontalRelation.Column);	
                          // Align falls back to Absolute when there is no align element or it has
                          // no value.
                          bu.align = EnumProperty2.of((posHor.align!=null&&posHor.align.value!=null)?NumberParser.parseHorizontalAlign(posHor.align.value):Alignment2.Absolute);
                         // The offset is set only when posOffset has a value. Its EMU-style number
                         // is scaled like the xfrm values, so 12700 becomes 20.
                         if(posHor.posOffset!=null && posHor.posOffset.value!=null){
                          	bu.offset = Width.of(2, Math.round(posHor.posOffset.value.doubleValue() * 20 / 12700.0)); 
                          }
                          wrapLayoutAroundProps.positionH = bu.build();
                      }
                      if(anchor.positionV!=null){
                      	PositionVProps posVer = anchor.positionV;
                      	VerticalPositionProperty.Builder bu = new VerticalPositionProperty.Builder();
                      	// The vertical relativeFrom defaults to Paragraph, unlike the horizontal
                      	// one, which defaults to Column.
                      	bu.relativeFrom = EnumProperty2.of(posVer.relativeFrom!=null?NumberParser.parseVerticalRelation(posVer.relativeFrom):VerticalRelation.Paragraph);	
                      	// Vertical align also falls back to Absolute when the align element or its
                      	// value is missing.
                      	bu.align = EnumProperty2.of((posVer.align!=null&&posVer.align.value!=null)?NumberParser.parseVerticalAlign(posVer.align.value):VerticalAlign.Absolute);
                        if(posVer.posOffset!=null &&posVer.posOffset.value!=null){
                        	bu.offset = Width.of(2, Math.round(posVer.posOffset.value.doubleValue() * 20 / 12700.0)); 
                        }
                        wrapLayoutAroundProps.positionV = bu.build();
                      }
                      // The LineInTextBelow wrap carries only the two positions. No wrap distances
                      // are read for wrapNone.
                      builder.shapeWrap = wrapLayoutAroundProps.build();
            		
            	}else{
            		  // FloatOverText is the wrapNone case when behindDoc is false or absent. It
            		  // builds the same positions as the behind-text case.
            		  builder.aroundType = EnumProperty2.of(WrapType.FloatOverText); 
            		  final WrapFloatOverText.Builder wrapLayoutAroundProps = new WrapFloatOverText.Builder();
                      if(anchor.positionH!=null){
                      	PositionHProps posHor = anchor.positionH;
                      	HorizontalPosition.Builder bu = new HorizontalPosition.Builder();
                          bu.relativeFrom = EnumProperty2.of(posHor.relativeFrom!=null?NumberParser.parseHorizontalRelation(posHor.relativeFrom):HorizontalRelation.Column);	
                          bu.align = EnumProperty2.of((posHor.align!=null&&posHor.align.value!=null)?NumberParser.parseHorizontalAlign(posHor.align.value):Alignment2.Absolute);
                         if(posHor.posOffset!=null && posHor.posOffset.value!=null){
                          	bu.offset = Width.of(2, Math.round(posHor.posOffset.value.doubleValue() * 20 / 12700.0)); 
                          }
                          wrapLayoutAroundProps.positionH = bu.build();
                      }
                      if(anchor.positionV!=null){
                      	PositionVProps posVer = anchor.positionV;
                      	VerticalPositionProperty.Builder bu = new VerticalPositionProperty.Builder();
                      	bu.relativeFrom = EnumProperty2.of(posVer.relativeFrom!=null?NumberParser.parseVerticalRelation(posVer.relativeFrom):VerticalRelation.Paragraph);	
                      	bu.align = EnumProperty2.of((posVer.align!=null&&posVer.align.value!=null)?NumberParser.parseVerticalAlign(posVer.align.value):VerticalAlign.Absolute);
                        if(posVer.posOffset!=null &&posVer.posOffset.value!=null){
                        	bu.offset = Width.of(2, Math.round(posVer.posOffset.value.doubleValue() * 20 / 12700.0)); 
                        }
                        wrapLayoutAroundProps.positionV = bu.build();
                      }
                      builder.shapeWrap = wrapLayoutAroundProps.build();
            	}
              
            } else if (anchor.wrapSquare != null) {
                // A square wrap adds a text side and four distances to the same position handling.
                builder.aroundType = EnumProperty2.of(WrapType.Square);
                final WrapSquare.Builder wrapLayoutAroundProps = new WrapSquare.Builder();
                if(anchor.positionH!=null){
                	PositionHProps posHor = anchor.positionH;
                	HorizontalPosition.Builder bu = new HorizontalPosition.Builder();
                    bu.relativeFrom = EnumProperty2.of(posHor.relativeFrom!=null?NumberParser.parseHorizontalRelation(posHor.relativeFrom):HorizontalRelation.Column);	
                    bu.align = EnumProperty2.of((posHor.align!=null&&posHor.align.value!=null)?NumberParser.parseHorizontalAlign(posHor.align.value):Alignment2.Absolute);
                   if(posHor.posOffset!=null && posHor.posOffset.value!=null){
                    	bu.offset = Width.of(2, Math.round(posHor.posOffset.value.doubleValue() * 20 / 12700.0)); 
                    }
                    wrapLayoutAroundProps.positionH = bu.build();
                }
                if(anchor.positionV!=null){
                	PositionVProps posVer = anchor.positionV;
                	VerticalPositionProperty.Builder bu = new VerticalPositionProperty.Builder();
                	bu.relativeFrom = EnumProperty2.of(posVer.relativeFrom!=null?NumberParser.parseVerticalRelation(posVer.relativeFrom):VerticalRelation.Paragraph);	
                	bu.align = EnumProperty2.of((posVer.align!=null&&posVer.align.value!=null)?NumberParser.parseVerticalAlign(posVer.align.value):VerticalAlign.Absolute);
                  if(posVer.posOffset!=null &&posVer.posOffset.value!=null){
                  	bu.offset = Width.of(2, Math.round(posVer.posOffset.value.doubleValue() * 20 / 12700.0)); 
                  }
                  wrapLayoutAroundProps.positionV = bu.build();
                }
                WrapSquareProperties squareProp = anchor.wrapSquare;
                // The text side defaults to Both when wrapText is absent.
                wrapLayoutAroundProps.textWrappingSide = EnumProperty2.of(squareProp.wrapText!=null?NumberParser.parseWrapSide(squareProp.wrapText):WrapSide.Both);
                // Each distance is set only when its attribute exists, so a missing one stays
                // unset rather than becoming 0. Values scale as elsewhere: distLeft 114300 gives
                // 180.
                if(squareProp.distLeft!=null){
                	wrapLayoutAroundProps.wrapDistanceLeft = Width.of(2, Math.round(squareProp.distLeft.doubleValue() * 20 / 12700.0));
                }
                if(squareProp.distRight!=null){
                	wrapLayoutAroundProps.wrapDistanceRight = Width.of(2, Math.round(squareProp.distRight.doubleValue() * 20 / 12700.0));
                }
                if(squareProp.distTop!=null){
                	wrapLayoutAroundProps.wrapDistanceTop= Width.of(2, Math.round(squareProp.distTop.doubleValue() * 20 / 12700.0));
                }
                if(squareProp.distBottom!=null){
                	wrapLayoutAroundProps.wrapDistanceBottom = Width.of(2, Math.round(squareProp.distBottom.doubleValue() * 20 / 12700.0));
                }
                builder.shapeWrap =wrapLayoutAroundProps.build();
            } else if (anchor.wrapThrough != null) {
                builder.aroundType = EnumProperty2.of(WrapType.Through);
                final WrapThrough.Builder wrapLayoutAroundProps = new WrapThrough.Builder();
                if(anchor.positionH!=null){
                	PositionHProps posHor = anchor.positionH;
                	HorizontalPosition.Builder bu = new HorizontalPosition.Builder();
                    bu.relativeFrom = EnumProperty2.of(posHor.relativeFrom!=null?NumberParser.parseHorizontalRelation(posHor.relativeFrom):HorizontalRelation.Column);	
                    bu.align = EnumProperty2.of((posHor.align!=null&&posHor.align.value!=null)?NumberParser.parseHorizontalAlign(posHor.align.value):Alignment2.Absolute);
                   if(posHor.posOffset!=null && posHor.posOffset.value!=null){
                    	bu.offset = Width.of(2, Math.round(posHor.posOffset.value.doubleValue() * 20 / 12700.0)); 
                    }
                    wrapLayoutAroundProps.positionH = bu.build();
                }
                if(anchor.positionV!=null){
                	PositionVProps posVer = anchor.positionV;
                	VerticalPositionProperty.Builder bu = new VerticalPositionProperty.Builder();
                	bu.relativeFrom = EnumProperty2.of(posVer.relativeFrom!=null?NumberParser.parseVerticalRelation(posVer.relativeFrom):VerticalRelation.Paragraph);	
                	bu.align = EnumProperty2.of((posVer.align!=null&&posVer.align.value!=null)?NumberParser.parseVerticalAlign(posVer.align.value):VerticalAlign.Absolute);
                  if(posVer.posOffset!=null &&posVer.posOffset.value!=null){
                  	bu.offset = Width.of(2, Math.round(posVer.posOffset.value.doubleValue() * 20 / 12700.0)); 
                  }
                  wrapLayoutAroundProps.positionV = bu.build();
                }
                // A through wrap reads only left and right distances. Top and bottom are never set
                // for it.
                WrapThroughProperties squareProp = anchor.wrapThrough;
                wrapLayoutAroundProps.textWrappingSide = EnumProperty2.of(squareProp.wrapText!=null?NumberParser.parseWrapSide(squareProp.wrapText):WrapSide.Both);
                if(squareProp.distLeft!=null){
                	wrapLayoutAroundProps.wrapDistanceLeft = Width.of(2, Math.round(squareProp.distLeft.doubleValue() * 20 / 12700.0));
                }
                if(squareProp.distRight!=null){
                	wrapLayoutAroundProps.wrapDistanceRight = Width.of(2, Math.round(squareProp.distRight.doubleValue() * 20 / 12700.0));
                }
                builder.shapeWrap =wrapLayoutAroundProps.build();
            }else if (anchor.wrapTight != null) {
                builder.aroundType = EnumProperty2.of(WrapType.Tight);
                final WrapTight.Builder wrapLayoutAroundProps = new WrapTight.Builder();
                if(anchor.positionH!=null){
                	PositionHProps posHor = anchor.positionH;
                	HorizontalPosition.Builder bu = new HorizontalPosition.Builder();
                    bu.relativeFrom = EnumProperty2.of(posHor.relativeFrom!=null?NumberParser.parseHorizontalRelation(posHor.relativeFrom):HorizontalRelation.Column);	
                    bu.align = EnumProperty2.of((posHor.align!=null&&posHor.align.value!=null)?NumberParser.parseHorizontalAlign(posHor.align.value):Alignment2.Absolute);
                   if(posHor.posOffset!=null && posHor.posOffset.value!=null){
                    	bu.offset = Width.of(2, Math.round(posHor.posOffset.value.doubleValue() * 20 / 12700.0)); 
                    }
                    wrapLayoutAroundProps.positionH = bu.build();
                }
                if(anchor.positionV!=null){
                	PositionVProps posVer = anchor.positionV;
                	VerticalPositionProperty.Builder bu = new VerticalPositionProperty.Builder();
                	bu.relativeFrom = EnumProperty2.of(posVer.relativeFrom!=null?NumberParser.parseVerticalRelation(posVer.relativeFrom):VerticalRelation.Paragraph);	
                	bu.align = EnumProperty2.of((posVer.align!=null&&posVer.align.value!=null)?NumberParser.parseVerticalAlign(posVer.align.value):VerticalAlign.Absolute);
                  if(posVer.posOffset!=null &&posVer.posOffset.value!=null){
                  	bu.offset = Width.of(2, Math.round(posVer.posOffset.value.doubleValue() * 20 / 12700.0)); 
                  }
                  wrapLayoutAroundProps.positionV = bu.build();
                }
                // A tight wrap reads the distL and distR fields. It also sets only left and right
                // distances, and its side defaults to Both.
                WrapTightProperties squareProp = anchor.wrapTight;
                wrapLayoutAroundProps.textWrappingSide = EnumProperty2.of(squareProp.wrapText!=null?NumberParser.parseWrapSide(squareProp.wrapText):WrapSide.Both);
                if(squareProp.distL!=null){
                	wrapLayoutAroundProps.wrapDistanceLeft = Width.of(2, Math.round(squareProp.distL.doubleValue()* 20 / 12700.0));
                }
                if(squareProp.distR!=null){
                	wrapLayoutAroundProps.wrapDistanceRight = Width.of(2, Math.round(squareProp.distR.doubleValue() * 20 / 12700.0));
                }
                builder.shapeWrap =wrapLayoutAroundProps.build();
            }else if (anchor.wrapTopAndBottom != null) {
                builder.aroundType = EnumProperty2.of(WrapType.TopAndBottom);
                final WrapTopAndBottom.Builder wrapLayoutAroundProps = new WrapTopAndBottom.Builder();
                if(anchor.positionH!=null){
                	PositionHProps posHor = anchor.positionH;
                	HorizontalPosition.Builder bu = new HorizontalPosition.Builder();
                    bu.relativeFrom = EnumProperty2.of(posHor.relativeFrom!=null?NumberParser.parseHorizontalRelation(posHor.relativeFrom):HorizontalRelation.Column);	
                    bu.align = EnumProperty2.of((posHor.align!=null&&posHor.align.value!=null)?NumberParser.parseHorizontalAlign(posHor.align.value):Alignment2.Absolute);
                   if(posHor.posOffset!=null && posHor.posOffset.value!=null){
                    	bu.offset = Width.of(2, Math.round(posHor.posOffset.value.doubleValue()  * 20 / 12700.0)); 
                    }
                    wrapLayoutAroundProps.positionH = bu.build();
                }
                if(anchor.positionV!=null){
                	PositionVProps posVer = anchor.positionV;
                	VerticalPositionProperty.Builder bu = new VerticalPositionProperty.Builder();
                	bu.relativeFrom = EnumProperty2.of(posVer.relativeFrom!=null?NumberParser.parseVerticalRelation(posVer.relativeFrom):VerticalRelation.Paragraph);	
                	bu.align = EnumProperty2.of((posVer.align!=null&&posVer.align.value!=null)?NumberParser.parseVerticalAlign(posVer.align.value):VerticalAlign.Absolute);
                  if(posVer.posOffset!=null &&posVer.posOffset.value!=null){
                  	bu.offset = Width.of(2, Math.round(posVer.posOffset.value.doubleValue() * 20 / 12700.0)); 
                  }
                  wrapLayoutAroundProps.positionV = bu.build();
                }
                // A top-and-bottom wrap has no text side. Only top and bottom distances are
                // copied.
                WrapProperties squareProp = anchor.wrapTopAndBottom;
                if(squareProp.distTop!=null){
                	wrapLayoutAroundProps.wrapDistanceTop = Width.of(2, Math.round(squareProp.distTop.doubleValue() * 20 / 12700.0));
                }
                if(squareProp.distBottom!=null){
                	wrapLayoutAroundProps.wrapDistanceBottom = Width.of(2, Math.round(squareProp.distBottom.doubleValue() * 20 / 12700.0));
                }
                builder.shapeWrap =wrapLayoutAroundProps.build();
            }
            // This runs for every anchor, whichever wrap branch was taken, including when no wrap
            // child matched and no wrap or around type was set.
            GraphicProperties graphicProps = anchor.graphic.data.props;
            // The xfrm copy matches the inline branch: rotation and flips when present, and all
            // four size fields whenever xfrm exists.
            if(graphicProps!=null&&graphicProps.shapeProps!=null&&graphicProps.shapeProps.xfrm!=null){
            	XfrmProperties linkDis = graphicProps.shapeProps.xfrm;
            	
            	if(linkDis.rotation!=null){
            		builder.rotation = Angle.valueOf(linkDis.rotation.intValue());
            	}
            	
                if (linkDis.horizontalFlip!= null) {
                    builder.horizontalFlip = BooleanValue2.valueOf(
                            NumberParser.parseBoolean(linkDis.horizontalFlip)
                    );
                }

                if (linkDis.verticalFlip!= null) {
                    builder.verticalFlip = BooleanValue2.valueOf(
                            NumberParser.parseBoolean(linkDis.verticalFlip)
                    );
                }
                long width = 0;
                long height = 0;
                long posX = 0;
                long posY = 0;
                if(linkDis.extent!=null){
                	if(linkDis.extent.width!=null){
                		width = Math.round(linkDis.extent.width.doubleValue() * 20/ 12700.0);
                	}
                	if(linkDis.extent.height!=null){
                		height = Math.round(linkDis.extent.height.doubleValue() * 20/ 12700.0);
                	}
                }
                if(linkDis.offset!=null){
                	if(linkDis.offset.x!=null){
                		posX = Math.round(linkDis.offset.x.doubleValue() * 20/ 12700.0);
                	}
                	if(linkDis.offset.y!=null){
                		posY = Math.round(linkDis.offset.y.doubleValue() * 20/ 12700.0);
                	}
                }
                builder.width = Width.of(2, width); 
                builder.height = Width.of(2, height); 
                builder.offsetX = Width.of(2, posX); 
                builder.offsetY = Width.of(2, posY);
            }
        }
        return builder.build();
    }
    /**
     * Maps an ln element to a LineProperty. A null element, or one with noFill, returns a line
     * whose fill is NoFill. With noFill, the early return means width, cap, dash, join and ends on
     * that element are never read. Otherwise each attribute is mapped on its own, and unknown
     * strings fall back to a fixed default value.
     */
    private LineProperty buildLine(LineProps lineProps) {
	LineProperty.LinePropertyBuilder lineBuilder = new LineProperty.LinePropertyBuilder();
	
	if (lineProps!=null) {
		if (lineProps.noFill != null) {
			lineBuilder.fill = NoFill.getInstance();
			return lineBuilder.build();
		}
		// Fill precedence is solidFill, then patternFill, then gradientFill. If the chosen helper
		// returns null, no other kind is tried and the fill stays unset.
		if (lineProps.solidFill != null) {
			// The true flag makes the default color 0xFF000000 when no color child resolves. Shape
			// fills default to 0xFFFFFFFF instead.
			SolidFill solidFill = buildSolidFill(lineProps.solidFill,true);
			if (solidFill != null) {
				lineBuilder.fill = solidFill;
			}
		}else if (lineProps.patternFill != null) {
			PatternFill patternFill = buildPatternFill(lineProps.patternFill);
			if (patternFill != null) {
				lineBuilder.fill = patternFill;
			}
		}else if (lineProps.gradientFill != null) {
			GradientFill gradientFill = buildGradientFill(lineProps.gradientFill);
			if (gradientFill != null) {
				lineBuilder.fill = gradientFill;
			}
		}
		
		if (lineProps.width != null) {
			// Width is copied raw as a long with unit code 3, without the scaling used for
			// positions. A w of 12700 stays 12700.
			lineBuilder.width = Width.of(3, lineProps.width.longValue());
		}
		
		if (lineProps.cap!= null) {
			String cap = lineProps.cap;
			// Any cap value other than "flat" or "rnd" ends up as Square.
			CapType lineEndType=CapType.Square;
			if ("flat".equals(cap)) {
				lineEndType=CapType.Flat;
			}else if ("rnd".equals(cap)) {
				lineEndType=CapType.Round;
			}else if ("sq".equals(cap)) {
				lineEndType=CapType.Square;
			}
			lineBuilder.cap = EnumProperty2.of(lineEndType);
		}
		
		if (lineProps.compound != null) {
			String compound = lineProps.compound;
			// An unrecognized compound string stays SINGLE_LINE.
			CompoundLineType compoundType = CompoundLineType.SINGLE_LINE;
			if ("dbl".equals(compound)) {
				compoundType=CompoundLineType.DOUBLE_LINES;
			}else if ("sng".equals(compound)) {
				compoundType=CompoundLineType.SINGLE_LINE;
			}else if ("thickThin".equals(compound)) {
				compoundType=CompoundLineType.THICK_THIN_LINES;
			}else if ("thinThick".equals(compound)) {
				compoundType=CompoundLineType.THIN_THICK_LINES;
			}else if ("tri".equals(compound)) {
				compoundType=CompoundLineType.THIN_THICK_THIN_LINES;
			}
			
			lineBuilder.compoundType = EnumProperty2.of(compoundType);
		}
		
		
		if (lineProps.alignment != null) {
			String alignment = lineProps.alignment;
			// Only "in" changes the result. Any other value, known or not, gives CENTER.
			Alignment strokeAlignment=Alignment.CENTER;
			if ("ctr".equals(alignment)) {
				strokeAlignment=Alignment.CENTER;
			}else if ("in".equals(alignment)) {
				strokeAlignment=Alignment.INSET;
			}
			lineBuilder.strokeAlignment = EnumProperty2.of(strokeAlignment);	
		} 
		
		// A preset dash takes precedence. custDash is read only when prstDash is missing or has no
		// val.
		if(lineProps.dash!=null&&lineProps.dash.type!=null){
			String type = lineProps.dash.type;
			// Unrecognized preset names keep SYS_DOT, the same value that "solid" maps to.
			LineDash lineDash = LineDash.SYS_DOT;
			if ("dash".equals(type)) {
				lineDash = LineDash.DASH;
			} else if ("dashDot".equals(type)) {
				lineDash = LineDash.DASH_DOT;
			} else if ("dot".equals(type)) {
				lineDash = LineDash.ROUND_DOT;
			} else if ("lgDash".equals(type)) {
				lineDash = LineDash.LONG_DASH;
			} else if ("lgDashDot".equals(type)) {
				lineDash = LineDash.LONG_DASH_DOT;
			} else if ("lgDashDotDot".equals(type)) {
				lineDash = LineDash.LONG_DASH_DOT_DOT;
			} else if ("solid".equals(type)) {
				lineDash = LineDash.SYS_DOT;
			} else if ("sysDash".equals(type)) {
				lineDash = LineDash.SYS_DASH;
			} else if ("sysDashDot".equals(type)) {
				lineDash = LineDash.SYS_DASH_DOT;
			} else if ("sysDashDotDot".equals(type)) {
				lineDash = LineDash.SYS_DASH_DOT_DOT;
			} else if ("sysDot".equals(type)) {
				lineDash = LineDash.SQUARE_DOT;
			}
			lineBuilder.dash = lineDash;
		}else if(lineProps.customDash!=null&&lineProps.customDash.stops!=null){
			List<PointValue> pointVal =lineProps.customDash.stops;
			// An empty stop list leaves the dash unset, so no empty custom pattern is created.
			if(!pointVal.isEmpty()){
				// two entries (dash, space) per stop
				int[] pattern = new int[pointVal.size()*2];
				int index = 0;
				while(index!=pointVal.size()){
					PointValue point = pointVal.get(index);
					// Each stop's x and y are parsed as ints and divided by 1000, then by 10, with
					// integer truncation. So "300000" gives 300 and then 30, and "9999" gives 0.
					// Non-integer text throws NumberFormatException.
					pattern[index*2] = Integer.parseInt(point.x)/1000/10;
					pattern[index*2+1] = Integer.parseInt(point.y)/1000/10;
					index++;
				}
				lineBuilder.dash = new LineDash.CustomLineDash(pattern);
			}
		}
		//line join
		if(lineProps.joinRound!=null){
			lineBuilder.lineJoin = EnumProperty2.of(JoinType.Round);
		}else if(lineProps.joinBevel!=null){
			lineBuilder.lineJoin = EnumProperty2.of(JoinType.Bevel);
		}else if(lineProps.joinMiter!=null){
			lineBuilder.lineJoin = EnumProperty2.of(JoinType.Miter);
			if(lineProps.joinMiter.limit!=null){
				// The miter limit string is parsed as an int and passed to Percentage.valueOf
				// unscaled, so "800000" stays 800000.
				lineBuilder.lineJoinMiterLimit= Percentage.valueOf(Integer.parseInt(lineProps.joinMiter.limit));
			}
		}else{
			// With no join element the join is Round, so lineJoin is always set once the noFill
			// check has passed.
			lineBuilder.lineJoin = EnumProperty2.of(JoinType.Round);
		}
		// Arrow type, width and length are each parsed by NumberParser only when present. headEnd
		// and tailEnd are handled the same way, on their own.
		if(lineProps.headEnd!=null){
			LineEndProps anEnd = lineProps.headEnd;
			if (anEnd.type != null) {
				lineBuilder.headLineEndType = EnumProperty2.of(NumberParser.parseArrowShape(anEnd.type));
			}
			if (anEnd.width != null) {
				lineBuilder.headLineEndWidth = EnumProperty2.of(NumberParser.parseArrowWidth(anEnd.width));
			}
			if (anEnd.length != null) {
				lineBuilder.headLineEndLength = EnumProperty2.of(NumberParser.parseArrowLength(anEnd.length));
			}
		}
		
		if(lineProps.tailEnd!=null){
			LineEndProps anEnd = lineProps.tailEnd;
			if (anEnd.type != null) {
				lineBuilder.tailLineEndType = EnumProperty2.of(NumberParser.parseArrowShape(anEnd.type));
			}
			if (anEnd.width != null) {
				lineBuilder.tailLineEndWidth = EnumProperty2.of(NumberParser.parseArrowWidth(anEnd.width));
			}
			if (anEnd.length != null) {
				lineBuilder.tailLineEndLength = EnumProperty2.of(NumberParser.parseArrowLength(anEnd.length));
			}
		}
		
		return lineBuilder.build();
	}
	// Reached only for a null ln. The outline still exists, but with NoFill.
	lineBuilder.fill = NoFill.getInstance();
	return lineBuilder.build();
    }
    /**
     * Layers an optional picture fill under a foreground fill and lets AdjustCalculator.combine
     * merge them. The foreground is NoFill when spPr is null, when it has noFill, or when it has
     * no fill child. Otherwise it comes from solidFill, patternFill, gradientFill or the fillGroup
     * element, in that order. If that helper returns null, the foreground is passed to combine as
     * null.
     */
    private Fill3 buildShapeProperties(BlipFillElement shapeBase,ShapePropertiesElement shapeProps) {
    	// Null unless the blipFill's embed label resolves to an image index, so combine may
    	// receive a null base.
    	final PictureFill base = buildShapeBase(shapeBase);
    	Fill3 foreground = null;
    	if(shapeProps!=null && shapeProps.noFill==null){
    		if(shapeProps.solidFill!=null){
    			// The false flag keeps the default color 0xFFFFFFFF, the int -1, when no color
    			// child resolves.
    			final SolidFill top = buildSolidFill(shapeProps.solidFill,false);
				if (top!=null) {
					foreground=top;
				}
    		}else if(shapeProps.patternFill!=null){
    			final PatternFill top = buildPatternFill(shapeProps.patternFill);
				if (top!=null) {
					foreground=top;
				}
    		}else if(shapeProps.gradientFill!=null){
    			final GradientFill top = buildGradientFill(shapeProps.gradientFill);
				if (top!=null) {
					foreground=top;
				}
    		}else if(shapeProps.fillGroup!=null){
    			 // The fillGroup element is handed to buildGradientFill directly. Its result,
    			 // including null, becomes the foreground.
    			 foreground = buildGradientFill(shapeProps.fillGroup);
    		}else{
    			foreground = NoFill.getInstance();
    		}
    	}else{
    		foreground = NoFill.getInstance();
    	}
    	return AdjustCalculator.combine(base,foreground);
    }
    /**
     * Builds a PictureFill from a blipFill element. It returns null when there is no blip, no
     * embed label, or the context cannot resolve the label. A ParseException3 from the lookup is
     * swallowed, and the index stays -1, the not-found case.
     */
    private PictureFill buildShapeBase(BlipFillElement shapeBase) {
    	PictureFill fill = null;
    	if(shapeBase!=null&&shapeBase.propertiesChild!=null&&shapeBase.propertiesChild.label!=null){
    		int idx = -1;
    		try {
    			idx=context.lookupImageIndex(shapeBase.propertiesChild.label);
			} catch (ParseException3 e) {
			}
    		if(idx!=-1){
    			// Stretch insets come from fillChild and are parsed as ints, with 0 for each
    			// missing side. Non-numeric text throws NumberFormatException.
    			int stretchLeft = 0; 
    			int stretchTop= 0; 
    			int stretchRight= 0; 
    			int stretchBottom= 0; 
    			if(shapeBase.fillChild!=null){
    				BlipFillChild rect =  shapeBase.fillChild;
    				stretchLeft = rect.left!=null?Integer.parseInt(rect.left): 0; 
    				stretchTop= rect.top!=null?Integer.parseInt(rect.top): 0; 
    				stretchRight= rect.right!=null?Integer.parseInt(rect.right): 0; 
    				stretchBottom= rect.bottom!=null?Integer.parseInt(rect.bottom): 0; 
    			}
    			// Crop insets come from the blip's source rect, parsed the same way, with 0 for
    			// each missing side.
    			int cropLeft = 0;
    			int cropTop = 0;
    			int cropRight = 0;
    			int cropBottom = 0;
    			if(shapeBase.blipFillChild!=null&&shapeBase.blipFillChild.rect!=null){
    				BlipFillChild rect =  shapeBase.blipFillChild.rect;
    				cropLeft = rect.left!=null?Integer.parseInt(rect.left): 0; 
    				cropTop = rect.top!=null?Integer.parseInt(rect.top): 0; 
    				cropRight = rect.right!=null?Integer.parseInt(rect.right): 0; 
    				cropBottom = rect.bottom!=null?Integer.parseInt(rect.bottom): 0; 
    			}
    			
    			// When a tile element exists, the third PictureFill argument is the TileProperty.
    			// Without one it is the crop bound built above.
    			if(shapeBase.tile != null){
    				TileProps tile = shapeBase.tile;
    				// Alignment defaults to TopLeft. The attribute is compared exactly with each
    				// enum constant's value() string, and an unmatched string keeps TopLeft.
    				Alignment3 alignment = Alignment3.TopLeft;
    				if(tile.alignment!=null){
    					String align = tile.alignment;
    					if(Alignment3.Bottom.value().equals(align)){
    						alignment = Alignment3.Bottom;
    					}else if(Alignment3.BottomLeft.value().equals(align)){
    						alignment = Alignment3.BottomLeft;
    					}else if(Alignment3.BottomRight.value().equals(align)){
    						alignment = Alignment3.BottomRight;
    					}else if(Alignment3.Center.value().equals(align)){
    						alignment = Alignment3.Center;
    					}else if(Alignment3.Left.value().equals(align)){
    						alignment = Alignment3.Left;
    					}else if(Alignment3.Right.value().equals(align)){
    						alignment = Alignment3.Right;
    					}else if(Alignment3.Top.value().equals(align)){
    						alignment = Alignment3.Top;
    					}else if(Alignment3.TopLeft.value().equals(align)){
    						alignment = Alignment3.TopLeft;
    					}else if(Alignment3.TopRight.value().equals(align)){
    						alignment = Alignment3.TopRight;
    					}
    				}
    				// The flip defaults to None and is matched against the LineStyle value()
    				// strings. Unknown text keeps None.
    				LineStyle mirror = LineStyle.None;
    				if(tile.tileFlip!=null){
    					String flip = tile.tileFlip;
    					if(LineStyle.None.value().equals(flip)){
    						mirror = LineStyle.None;
    					}else if(LineStyle.Horizontal.value().equals(flip)){
    						mirror = LineStyle.Horizontal;
    					}else if(LineStyle.Vertical.value().equals(flip)){
    						mirror = LineStyle.Vertical;
    					}else if(LineStyle.HorizontalVertical.value().equals(flip)){
    						mirror = LineStyle.HorizontalVertical;
    					}
    				}
    				// Scales default to Percentage.FULL. A present sx or sy is parsed as an int
    				// and used unscaled.
    				Percentage scaleX = Percentage.FULL;
    				Percentage scaleY = Percentage.FULL;
    				if(tile.horizontalRatio!=null){
    					scaleX = Percentage.valueOf(Integer.parseInt(tile.horizontalRatio));
    				}
    				if(tile.verticalRatio!=null){
    					scaleY = Percentage.valueOf(Integer.parseInt(tile.verticalRatio));
    				}
    				Width offsetX = Width.of(2,0L);
    				Width offsetY = Width.of(2,0L);
    				if(tile.horizontalOffset!=null){
    					// Tile offsets are parsed as longs and scaled like positions, so "25400"
    					// gives 40. Non-numeric text throws NumberFormatException.
    					offsetX = Width.of(2, Math.round(Long.valueOf(tile.horizontalOffset)*20./12700.0));
    				}
    				if(tile.verticalOffset!=null){
    					offsetY = Width.of(2, Math.round(Long.valueOf(tile.verticalOffset)*20./12700.0));
    				}
    				
    				final TileProperty property = new TileProperty(EnumProperty2.of(alignment),EnumProperty2.of(mirror), scaleX, scaleY, offsetX, offsetY);
    				fill = new PictureFill(IntValue2.of(idx), new PercentageBound(stretchLeft, stretchTop, stretchRight, stretchBottom), property, null, null);
    			}else{
    				fill = new PictureFill(IntValue2.of(idx), new PercentageBound(stretchLeft, stretchTop, stretchRight, stretchBottom), new PercentageBound(cropLeft, cropTop,cropRight, cropBottom),null,null);
    			}
    			// The description attribute, when present, is parsed as a boolean and stored as
    			// the fill's rotate-with-shape setting.
    			if(shapeBase.description!=null){
    				fill.setRotateWithShape(BooleanValue2.valueOf(NumberParser.parseBoolean(shapeBase.description)));
    			}
    			// A reflection value, when present, is parsed as an int and stored through
    			// setLeftTile.
    			if(shapeBase.propertiesChild.reflectionEffect!=null && shapeBase.propertiesChild.reflectionEffect.value!=null){
    				fill.setLeftTile(Percentage.valueOf(Integer.parseInt(shapeBase.propertiesChild.reflectionEffect.value)));
    			}
    		}
    	}
    	return fill;
    }
    
	/**
	 * Reads the first resolvable color child of a solidFill element. The isLine flag chooses the
	 * default used when nothing resolves. Opacity is attached only when the resolved color carried
	 * an alpha modifier, so most solid fills use the one-argument SolidFill constructor.
	 */
	private SolidFill buildSolidFill(SolidFillElement color,boolean isLine) {
		// -1 is 0xFFFFFFFF. For lines, -1 << 24 gives -16777216, which is 0xFF000000.
		Integer ints = -1;
		if(isLine){
			ints = -1<<24;
		}
		Integer alpha = null;
		final Iterator<ModelElement> cp = color.children();
		Map<String, Integer> values = extractColors(cp);
		// extractColors returns null when no color child parses. The default color is then kept
		// and no opacity is set.
		if (values != null && !values.isEmpty()) {
			if (values.containsKey("color")) {
				ints = values.get("color");
			}
			if (values.containsKey("opacity")) {
				alpha = values.get("opacity");
			}
		}
		// The alpha value is passed to Percentage.valueOf exactly as extractColors got it from the
		// AlphaTransform.
		if (alpha != null) {
			return new SolidFill(ColorValue2.ofHex(ints),
					Percentage.valueOf(alpha));
		} else {
			return new SolidFill(ColorValue2.ofHex(ints));
		}
	}
    /**
     * Maps a pattFill element to a PatternFill. It returns null when prst is missing or is not one
     * of the listed preset names. Foreground and background colors both default to 0xFFFFFFFF when
     * their elements are missing or resolve nothing.
     */
    private PatternFill buildPatternFill(PatternFillElement pattern) {
    	if(pattern.prst!=null){
    		final String value = pattern.prst;
    		BitmapGenerator flipped = null;
    		if("cross".equals(value)){
    			flipped=BitmapGenerator.Cross;
    		}else if("dashDnDiag".equals(value)){
    			flipped=BitmapGenerator.DashedDownwardDiagonal;
    		}else if("dashHorz".equals(value)){
    			flipped=BitmapGenerator.DashedHorizontal;
    		}else if("dashUpDiag".equals(value)){
    			flipped=BitmapGenerator.DashedUpwardDIagonal;
    		}else if("dashVert".equals(value)){
    			flipped=BitmapGenerator.DashedVertical;
    		}else if("diagBrick".equals(value)){
    			flipped=BitmapGenerator.DiagonalBrick;
    		}else if("diagCross".equals(value)){
    			flipped=BitmapGenerator.DiagonalCross;
    		}else if("divot".equals(value)){
    			flipped=BitmapGenerator.Divot;
    		}else if("dkDnDiag".equals(value)){
    			flipped=BitmapGenerator.DarkDownwardDiagonal;
    		}else if("dkHorz".equals(value)){
    			flipped=BitmapGenerator.DarkHorizontal;
    		}else if("dkUpDiag".equals(value)){
    			flipped=BitmapGenerator.DarkUpwardDiagonal;
    		}else if("dkVert".equals(value)){
    			flipped=BitmapGenerator.DarkVertical;
    		}else if("dnDiag".equals(value)){
    			flipped=BitmapGenerator.DownwardDiagonal;
    		}else if("dotDmnd".equals(value)){
    			flipped=BitmapGenerator.DottedDiamond;
    		}else if("dotGrid".equals(value)){
    			flipped=BitmapGenerator.DottedGrid;
    		}else if("horz".equals(value)){
    			flipped=BitmapGenerator.Horizontal;
    		}else if("horzBrick".equals(value)){
    			flipped=BitmapGenerator.HorizontalBrick;
    		}else if("lgCheck".equals(value)){
    			flipped=BitmapGenerator.LargeCheckerBoard;
    		}else if("lgConfetti".equals(value)){
    			flipped=BitmapGenerator.LargeConfetti;
    		}else if("lgGrid".equals(value)){
    			flipped=BitmapGenerator.LargeGrid;
    		}else if("ltDnDiag".equals(value)){
    			flipped=BitmapGenerator.LightDownwardDiagonal;
    		}else if("ltHorz".equals(value)){
    			flipped=BitmapGenerator.LightHorizontal;
    		}else if("ltUpDiag".equals(value)){
    			flipped=BitmapGenerator.LightUpwardDiagonal;
    		}else if("ltVert".equals(value)){
    			flipped=BitmapGenerator.LightVertical;
    		}else if("narHorz".equals(value)){
    			flipped=BitmapGenerator.NarrowHorizontal;
    		}else if("narVert".equals(value)){
    			flipped=BitmapGenerator.NarrowVertical;
    		}else if("openDmnd".equals(value)){
    			flipped=BitmapGenerator.OpenDiamond;
    		}else if("pct10".equals(value)){
    			flipped=BitmapGenerator.Pct10;
    		}else if("pct20".equals(value)){
    			flipped=BitmapGenerator.Pct20;
    		}else if("pct25".equals(value)){
    			flipped=BitmapGenerator.Pct25;
    		}else if("pct30".equals(value)){
    			flipped=BitmapGenerator.Pct30;
    		}else if("pct40".equals(value)){
    			flipped=BitmapGenerator.Pct40;
    		}else if("pct5".equals(value)){
    			flipped=BitmapGenerator.Pct5;
    		}else if("pct50".equals(value)){
    			flipped=BitmapGenerator.Pct50;
    		}else if("pct60".equals(value)){
    			flipped=BitmapGenerator.Pct60;
    		}else if("pct70".equals(value)){
    			flipped=BitmapGenerator.Pct70;
    		}else if("pct75".equals(value)){
    			flipped=BitmapGenerator.Pct75;
    		}else if("pct80".equals(value)){
    			flipped=BitmapGenerator.Pct80;
    		}else if("pct90".equals(value)){
    			flipped=BitmapGenerator.Pct90;
    		}else if("plaid".equals(value)){
    			flipped=BitmapGenerator.Plaid;
    		}else if("shingle".equals(value)){
    			flipped=BitmapGenerator.Shingle;
    		}else if("smCheck".equals(value)){
    			flipped=BitmapGenerator.SmallCheckerBoard;
    		}else if("smConfetti".equals(value)){
    			flipped=BitmapGenerator.SmallConfetti;
    		}else if("smGrid".equals(value)){
    			flipped=BitmapGenerator.SmallGrid;
    		}else if("solidDmnd".equals(value)){
    			flipped=BitmapGenerator.SolidDiamond;
    		}else if("sphere".equals(value)){
    			flipped=BitmapGenerator.Sphere;
    		}else if("trellis".equals(value)){
    			flipped=BitmapGenerator.Trellis;
    		}else if("upDiag".equals(value)){
    			flipped=BitmapGenerator.UpwardDiagonal;
    		}else if("vert".equals(value)){
    			flipped=BitmapGenerator.Vertical;
    		}else if("wave".equals(value)){
    			flipped=BitmapGenerator.Wave;
    		}else if("wdDnDiag".equals(value)){
    			flipped=BitmapGenerator.WideDownwardDiagonal;
    		}else if("wdUpDiag".equals(value)){
    			flipped=BitmapGenerator.WideUpwardDiagonal;
    		}else if("weave".equals(value)){
    			flipped=BitmapGenerator.Weave;
    		}else if("zigZag".equals(value)){
    			flipped=BitmapGenerator.ZigZag;
    		}
    		if(flipped!=null){
    			// Both defaults are the int -1, so an unresolved side becomes 0xFFFFFFFF.
    			Integer ints = 0xFFFFFFFF;
        		Integer alpha = null;
        		Integer ints2 =0xFFFFFFFF;
    			if(pattern.fgColor!=null){
    				final Iterator<ModelElement> cp = pattern.fgColor.children();
    				Map<String, Integer> values = extractColors(cp);
    				if (values != null && !values.isEmpty()) {
    					if (values.containsKey("color")) {
    						ints = values.get("color");
    					}
    					if (values.containsKey("opacity")) {
    						// Only the foreground's alpha modifier controls the pattern's opacity.
    						alpha = values.get("opacity");
    					}
    				}
    			}
    			if(pattern.bgColor!=null){
    				final Iterator<ModelElement> cp = pattern.bgColor.children();
    				Map<String, Integer> values = extractColors(cp);
    				if (values != null && !values.isEmpty()) {
    					// The background's alpha, if any, is read by extractColors but not used
    					// here. Only its color is taken.
    					if (values.containsKey("color")) {
    						ints2 = values.get("color");
    					}
    				}
    			}
    			if (alpha != null) {
    				return new PatternFill(flipped,ColorValue2.ofHex(ints),ColorValue2.ofHex(ints2),
    						Percentage.valueOf(alpha));
    			} else {
    				return new PatternFill(flipped,ColorValue2.ofHex(ints),ColorValue2.ofHex(ints2));
    			}
    		}
    	}
    	return null;
    }
    
     /**
      * Builds a linear or path gradient from a gradFill element. It returns null when there are
      * fewer than two stops, or when neither a linear child nor a path child exists. The linear
      * child wins when both are present. Each stop adds its position, and adds a color only when
      * its color resolves.
      */
     private GradientFill buildGradientFill(GradientFillElement gradientFill) {
    	 if(gradientFill.solidFillChild!=null&&gradientFill.solidFillChild.stops!=null&&gradientFill.solidFillChild.stops.size()>=2){
    		 LinearShadeElement linearGradEntity = gradientFill.gradientFillChild; 
    		 if(linearGradEntity!=null){
    			 LinearGradientFill.Builder lgBuilder = new LinearGradientFill.Builder();
    			 final List<GradientStopElement> stops = gradientFill.solidFillChild.stops;
    			 int base = 0;
    			 while(base!=stops.size()){
    				 GradientStopElement stopSpecEntity = stops.get(base);
    				 // A stop's position is its name parsed as a float with no scaling, so "50000"
    				 // gives 50000.0f. Non-numeric text throws NumberFormatException.
    				 lgBuilder.addStopPosition(Float.parseFloat(stopSpecEntity.name));
    				 Integer color = null;
    				 // 100000 is the opacity used when a stop's color has no alpha modifier. It
    				 // feeds the AlphaTransform added to the stop color.
    				 Integer opacity = 100000;
    				 final Iterator<ModelElement> cp = stopSpecEntity.children();
    				 Map<String, Integer> values = extractColors(cp);
    				 if (values != null && !values.isEmpty()) {
    					 if (values.containsKey("color")) {
    						 color = values.get("color");
    					 }
    					 if (values.containsKey("opacity")) {
    						 opacity = values.get("opacity");
    					 }
    					 // Only the last stop sets the builder's overall opacity, and only when
    					 // that stop's colors resolved.
    					 if(base==stops.size()-1){
    						 lgBuilder.setOpacity(Percentage.valueOf(opacity));
    					 }
    					 // A stop whose color does not resolve adds a position but no color, so
    					 // the two lists can differ in length.
    					 if (color != null) {
    						 lgBuilder.addStopColor(ColorValue2.ofHexWithModifiers(color, ColorTransforms.of(new AlphaTransform(opacity))));
    					 }
    				 }
    				 base++;
    			 }
				 // Color type, tile mode and a focus of 100 are fixed for every linear gradient.
				 lgBuilder.setGradientColorType(EnumProperty2.of(ColorMode.PresetColors));
				 lgBuilder.setRotateWithShape(gradientFill.description!=null?BooleanValue2.valueOf(NumberParser.parseBoolean(gradientFill.description)):BooleanValue2.FALSE_INSTANCE);
				 // The angle is passed as its int value unscaled. A missing lin angle gives
				 // Angle.ZERO2, and a missing scaled attribute gives FALSE.
				 lgBuilder.degree = linearGradEntity.angle!=null?Angle.valueOf(linearGradEntity.angle.intValue()):Angle.ZERO2;
				 lgBuilder.scaled = linearGradEntity.scaled!=null?BooleanValue2.valueOf(NumberParser.parseBoolean(linearGradEntity.scaled)):BooleanValue2.FALSE_INSTANCE;
				 lgBuilder.setTileMode(EnumProperty2.of(TileMode.Clamp));
				int stretchLeft = 0; 
    			int stretchTop= 0; 
    			int stretchRight= 0; 
    			int stretchBottom= 0; 
    			if(gradientFill.blipFillChild!=null){
    				BlipFillChild rect =  gradientFill.blipFillChild;
    				stretchLeft = rect.left!=null?Integer.parseInt(rect.left): 0; 
    				stretchTop= rect.top!=null?Integer.parseInt(rect.top): 0; 
    				stretchRight= rect.right!=null?Integer.parseInt(rect.right): 0; 
    				stretchBottom= rect.bottom!=null?Integer.parseInt(rect.bottom): 0; 
    			}
				 // Tile percentages come from the gradient's tile rect as raw ints, each 0 when
				 // missing.
				 lgBuilder.setLeftTile(Percentage.valueOf(stretchLeft));
    			 lgBuilder.setTopTile(Percentage.valueOf(stretchTop));
    			 lgBuilder.setRightTile(Percentage.valueOf(stretchRight));
    			 lgBuilder.setBottomTile(Percentage.valueOf(stretchBottom));
				 lgBuilder.setFocus(IntValue2.of(100));
				 return lgBuilder.buildLinearGradientFill();
    		 }else if(gradientFill.patternFillChild!=null){
    			 PathGradientFill.Builder pathBuilder = new PathGradientFill.Builder(); 
    			 final List<GradientStopElement> stops = gradientFill.solidFillChild.stops;
    			 int base = 0;
    			 while(base!=stops.size()){
    				 GradientStopElement stopSpecEntity = stops.get(base);
    				 pathBuilder.addStopPosition(Float.parseFloat(stopSpecEntity.name));
    				 Integer color = null;
    				 Integer opacity = 100000;
    				 final Iterator<ModelElement> cp = stopSpecEntity.children();
    				 Map<String, Integer> values = extractColors(cp);
    				 if (values != null && !values.isEmpty()) {
    					 if (values.containsKey("color")) {
    						 color = values.get("color");
    					 }
    					 if (values.containsKey("opacity")) {
    						 opacity = values.get("opacity");
    					 }
    					 if(base==stops.size()-1){
    						 pathBuilder.setOpacity(Percentage.valueOf(opacity));
    					 }
    					 if (color != null) {
    						 pathBuilder.addStopColor(ColorValue2.ofHexWithModifiers(color, ColorTransforms.of(new AlphaTransform(opacity))));
    					 }
    				 }
    				 base++;
    			 }
    			 pathBuilder.setGradientColorType(EnumProperty2.of(ColorMode.PresetColors));
    			 pathBuilder.setRotateWithShape(gradientFill.description!=null?BooleanValue2.valueOf(NumberParser.parseBoolean(gradientFill.description)):BooleanValue2.FALSE_INSTANCE);
    			 pathBuilder.setTileMode(EnumProperty2.of(TileMode.Clamp));
    			 // Only "circle", "rect" and "shape" set shadeType. Any other value leaves it
    			 // unset.
    			 if(gradientFill.patternFillChild.path!=null){
    				 String value = gradientFill.patternFillChild.path;
    				 ShapeKind shapeSpec = null;
    				 if ("circle".equals(value)) {
    					 shapeSpec = ShapeKind.Circle;
    				 } else if ("rect".equals(value)) {
    					 shapeSpec = ShapeKind.Rectangle;
    				 } else if ("shape".equals(value)) {
    					 shapeSpec = ShapeKind.Shape;
    				 }
    				 if(shapeSpec!=null){
    					 pathBuilder.shadeType = EnumProperty2.of(shapeSpec);
    				 }
    			 }
    			 int stretchLeft = 0; 
				 int stretchTop= 0; 
				 int stretchRight= 0; 
				 int stretchBottom= 0; 
				 if(gradientFill.blipFillChild!=null){
					 BlipFillChild rect =  gradientFill.blipFillChild;
					 stretchLeft = rect.left!=null?Integer.parseInt(rect.left): 0; 
					 stretchTop= rect.top!=null?Integer.parseInt(rect.top): 0; 
					 stretchRight= rect.right!=null?Integer.parseInt(rect.right): 0; 
					 stretchBottom= rect.bottom!=null?Integer.parseInt(rect.bottom): 0; 
				 }
				 pathBuilder.setLeftTile(Percentage.valueOf(stretchLeft));
    			 pathBuilder.setTopTile(Percentage.valueOf(stretchTop));
    			 pathBuilder.setRightTile(Percentage.valueOf(stretchRight));
    			 pathBuilder.setBottomTile(Percentage.valueOf(stretchBottom));
				 int cropLeft = 0;
				 int cropTop = 0;
				 int cropRight = 0;
				 int cropBottom = 0;
    			 // The fill-to rect becomes the four offsets as raw ints, each 0 when its side is
    			 // missing.
    			 if(gradientFill.patternFillChild.rect!=null){
					 BlipFillChild rect =  gradientFill.patternFillChild.rect;
					 cropLeft = rect.left!=null?Integer.parseInt(rect.left): 0; 
					 cropTop = rect.top!=null?Integer.parseInt(rect.top): 0; 
					 cropRight = rect.right!=null?Integer.parseInt(rect.right): 0; 
					 cropBottom = rect.bottom!=null?Integer.parseInt(rect.bottom): 0; 
				 }
    			 pathBuilder.leftOffset = Percentage.valueOf(cropLeft);
    			 pathBuilder.topOffset = Percentage.valueOf(cropTop);
    			 pathBuilder.rightOffset = Percentage.valueOf(cropRight);
    			 pathBuilder.bottomOffset = Percentage.valueOf(cropBottom);
    			 pathBuilder.setFocus(IntValue2.of(100));
    			 return pathBuilder.buildPathGradientFill();
    		 }
    	 }
		return null;
		
	}
    
    /**
     * Finds one color among an element's children and resolves it to an ARGB int, with an optional
     * separate opacity. It returns null when no child parses to a color. Otherwise it returns a
     * map with key "color", and with "opacity" only when an alpha modifier exists.
     */
    private Map<String, Integer> extractColors(Iterator<ModelElement> colorS) {
    	Map<String, Integer> colors = new HashMap<String, Integer>();
    	ColorValue2 colorValue=null;
    	// Children are scanned in order. The first recognized child whose parse is non-null wins
    	// and stops the scan. Unrecognized elements are skipped, and a parse that returns null
    	// lets the scan go on.
    	while(colorS.hasNext()){
    		ModelElement entity = colorS.next();
    		if(ScrgbColor.class.isInstance(entity)){
    			ScrgbColor color = (ScrgbColor)entity;
    			ColorValue2 colorEntity = NumberParser.parseColorElement(color);
    			if(colorEntity!=null){
    				colorValue = colorEntity;
    				break;
    			}
    		}else if(SrgbColorElement.class.isInstance(entity)){
    			SrgbColorElement color = (SrgbColorElement)entity;
    			ColorValue2 colorEntity = NumberParser.parseColorElement(color);
    			if(colorEntity!=null){
    				colorValue = colorEntity;
    				break;
    			}
    		}else if(PresetColorChild.class.isInstance(entity)){
    			PresetColorChild color = (PresetColorChild)entity;
    			ColorValue2 colorEntity = NumberParser.parseColorElement(color);
    			if(colorEntity!=null){
    				colorValue = colorEntity;
    				break;
    			}
    		}else if(SystemColorChild.class.isInstance(entity)){
    			SystemColorChild color = (SystemColorChild)entity;
    			ColorValue2 colorEntity = NumberParser.parseColorElement(color);
    			if(colorEntity!=null){
    				colorValue = colorEntity;
    				break;
    			}
    		}else if(SchemeColorElement.class.isInstance(entity)){
    			SchemeColorElement color = (SchemeColorElement)entity;
    			ColorValue2 colorEntity = NumberParser.parseColorElement(color);
    			if(colorEntity!=null){
    				colorValue = colorEntity;
    				break;
    			}
    		}else if(ColorModifiers.class.isInstance(entity)){
    			ColorModifiers color = (ColorModifiers)entity;
    			ColorValue2 colorEntity = NumberParser.parseColorElement(color);
    			if(colorEntity!=null){
    				colorValue = colorEntity;
    				break;
    			}
    		}
    		
    		
    	}
    	if(colorValue==null){
    		return null;
    	}
    	
    	// The document context supplies the resolver for the color.
    	final DocumentContext extractor = context.getDocumentContext();
    	
    	// Colors are always resolved against the resolver of the document's first sequence.
    	Integer origin = colorValue.resolveValue(extractor.getSequenceAt(0).getResolver());
    	// Non-alpha modifiers are applied to the resolved int in list order. Alpha modifiers are
    	// left out of that chain, and the last one seen is kept for the opacity entry.
    	ImmutableList<? extends ColorTransform> modifiers = colorValue.getModifiers();
    	
    	AlphaTransform alphaModifier = null;
    	if(modifiers!=null){
    		int indx=0;
    		while(indx != modifiers.size()){
    			ColorTransform mod = modifiers.get(indx);
    			if (AlphaTransform.class.isInstance(mod)) {
    				alphaModifier = (AlphaTransform) mod;
    				indx++;
    				continue;
    			}
    			origin = mod.transform(origin);
    			indx++;
    		}
    	}
    	
    	// The top byte is forced to 0xFF, so a resolved 0x336699 is stored as 0xFF336699. Any
    	// alpha in the resolved value is dropped, and transparency is carried only by the opacity
    	// entry.
    	colors.put("color", origin | 0xFF000000);
    	if(alphaModifier!=null){
    		colors.put("opacity", alphaModifier.getAlpha());
    	}
		return colors;
	}
}
