/*
 * Turns a shape's fill description into numbered integer properties added to `records`, with some
 * flag bits going to `extraRecords`. `writeFill` reads the shape's fill and passes it to
 * `writeFillRecords`. That method branches on the fill's concrete kind: no fill, solid, linear
 * gradient, path gradient, picture, pattern, or group, where a group recurses into its back fill.
 * For linear gradients, the private stop helpers fill the instance fields `colors`, `positions`
 * and `alphas`, which `writeFillRecords` then turns into opacity, color and optional multi-stop
 * array properties; the path-gradient branch does the same work with local arrays. Property 447 is
 * updated by OR-ing new bits into any value already present before adding it again.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.List;

/**
 * Holds one shape and its target lists for a conversion. The three gradient arrays start null and
 * are replaced only by the stop helpers, so they keep whatever an earlier call on the same
 * instance left in them.
 */
public final class ShapeFillWriter {
    /**
     * Stop colors chosen by the linear-gradient helpers, each taken from element 0 of
     * `ShapeConverter.colorAndOpacity`; read back when properties 385, 387 and 407 are written.
     */
    int[] colors = null;
    /**
     * Stop positions as fractions, each a stop value divided by 100000 (50000 gives 0.5); must
     * match `colors` in length or no color properties are written for a linear fill.
     */
    float[] positions = null;
    /**
     * Always two entries when set by a helper: `alphas[0]` becomes property 386 and `alphas[1]`
     * becomes property 388, each after `percentToFixed`.
     */
    int[] alphas = null;

    /**
     * Source of the fill, the z-order used for property 447, and the shape type used in color
     * conversion.
     */
    DrawingObject shape;
    /**
     * Main list receiving every fill property this class writes, including the multi-stop array
     * 407.
     */
    EscherPropertyList records;
    /**
     * Second list receiving only property 447 bits, for scaled linear gradients and for a true
     * result from the fill's `build()`.
     */
    TertiaryEscherPropertyList extraRecords;
    /**
     * Passed to `ShapeConverter.writeShapeById` to resolve picture, pattern and group-fill image
     * ids.
     */
    DrawingWriter colorMap;

    /**
     * Stores the four references as given, with no null checks; `writeFill` reads them later.
     */
    public ShapeFillWriter(DrawingObject shape, EscherPropertyList records,
            TertiaryEscherPropertyList extraRecords, DrawingWriter colorMap) {
        this.shape = shape;
        this.records = records;
        this.extraRecords = extraRecords;
        this.colorMap = colorMap;
    }

    /**
     * Entry point: a shape with no fill adds nothing to either list; otherwise the work goes to
     * `writeFillRecords` using this instance's own lists and color map.
     */
    public final void writeFill() throws IOException {

        Fill3 fill = shape.getEffect();
        if (fill == null) {
            return;
        }
        writeFillRecords(records, extraRecords, shape, fill, colorMap);
    }

    /**
     * Takes the lists and shape as parameters rather than reading fields, so the group-fill branch
     * can call it again for its back fill with the same targets. Property 384 gets a distinct
     * value per fill kind: 0 solid, 1 pattern, 2 or 3 picture, 4 or 7 linear, 5 or 6 path.
     */
    private void writeFillRecords(EscherPropertyList records,
            TertiaryEscherPropertyList extraRecords, DrawingObject shape, Fill3 fill,
            DrawingWriter colorMap) throws IOException {
        // A missing fill only touches property 447. A shape whose z-order is 19 gets nothing at
        // all here.
        if (Fill3.NoFill.class.isInstance(fill)) {
        	if(19 != shape.getZOrder()){
	            // The existing 447 value is read first so its bits survive. For example, a stored
	            // 0x10 becomes 0x00100010 after the OR.
	            IntProperty2 prop = (IntProperty2) records.get(447);
	            int value = 0x00100000;
	            if (prop != null) {
	                value |= prop.getValue();
	            }
	            records.add(new IntProperty2((short) 447, false, value));
        	}
        } else {
        	// The z-order checks run in order. 75 (unless the fill is a group) ORs in 0x110011,
        	// then 19 ORs in 0x100010. Any other z-order leaves 447 as it is.
        	if (75 == shape.getZOrder() && !Fill3.GroupFill.class.isInstance(fill)) {
	            // Same read-merge-add pattern as the no-fill case; with no earlier 447 the value
	            // written is exactly 0x110011.
	            IntProperty2 prop = (IntProperty2) records.get(447);
	            int value = 0x110011;
	            if (prop != null) {
	                value |= prop.getValue();
	            }
	            records.add(new IntProperty2((short) 447, false, value));
	        } else if (19 == shape.getZOrder()) {
	            // With no earlier 447 this writes 0x100010; an earlier value keeps its bits, so
	            // 0x1 becomes 0x100011.
	            IntProperty2 prop = (IntProperty2) records.get(447);
	            int value = 0x100010;
	            if (prop != null) {
	                value |= prop.getValue();
	            }
	            records.add(new IntProperty2((short) 447, false, value));
	        }
            // Used for color conversion in the gradient and picture branches; the solid and
            // pattern branches convert with `ShapeType.DocShape` regardless of this value.
            ShapeType shapeType = shape.getShapeProps();
            if (Fill3.SolidFill.class.isInstance(fill)) {
                // set fill property

                Fill3.SolidFill solidFill = (Fill3.SolidFill) fill;
                // Solid fill writes 384 as 0 before anything else, even when it has no color or
                // opacity.
                records.add(new IntProperty2((short) 384, false, 0));
                ColorValue2 color = solidFill.getFillColor();

                if (color != null) {
                    // Only element 0 (the color) is used here. A null result or the value
                    // 0x00FFFFFF adds no 385 property.
                    int[] value = ShapeConverter.colorAndOpacity(color, ShapeType.DocShape);
                    if (value != null && value[0] != 0x00FFFFFF) {
                        records.add(new IntProperty2((short) 385, false,
                                value[0]));
                    }
                }

                Percentage opacity = solidFill.getOpacity();
                if (opacity != null) {
                    // Opacity is converted with `percentToFixed`; a result of 65536 is skipped, so
                    // only other values produce property 386.
                    int value = ShapeConverter.percentToFixed(opacity.getValue());
                    if (value != 65536) {
                        records.add(new IntProperty2((short) 386, false,
                                value));
                    }
                }

            } else if (Fill3.LinearGradientFill.class.isInstance(fill)) {
            	Fill3.LinearGradientFill linearFill = (Fill3.LinearGradientFill) fill;
                // A non-null scaled flag set to true selects 7 for property 384 and later sets the
                // 0x00400000 bit in the second list's 447. False or absent selects 4.
                if (linearFill.getScaled() != null && linearFill.getScaled().getValue() == true) {
                    records.add(new IntProperty2((short) 384, false, 7));
                } else {
                    records.add(new IntProperty2((short) 384, false, 4));
                }

                List<ColorValue2> stopColors = linearFill.getStopColors();
                List<Float> stopPositions = linearFill.getStopPositions();
                Angle angle = linearFill.getDegree();
                IntValue2 focus = linearFill.getFocus();
                // Preset colors as the color mode switch the branch to the multi-stop helpers and
                // to writing the 407 array.
                EnumProperty2<ColorMode> colorTypeSource = linearFill
                        .getGradientColorType();
                boolean useMultibandProperty = false;
                // The focus goes out raw as property 396 whenever present, even if the stop lists
                // are too short to produce any colors.
                if (focus != null) {
                    int focusValue = focus.getValue();
                    records.add(new IntProperty2((short) 396, false, focusValue));
                }
                // Stops are handled only with at least two colors and a non-null position list.
                // Otherwise no helper runs, and the field arrays stay null on a fresh instance.
                if (stopColors != null && stopPositions != null
                        && stopColors.size() >= 2) {
                    if (colorTypeSource != null
                            && colorTypeSource.getValue() == ColorMode.PresetColors) {
                        useMultibandProperty = true;
                    }
                    if (useMultibandProperty) {
                        // Property 412 with 0 accompanies every multi-stop gradient; the path
                        // branch writes the same.
                        records.add(new IntProperty2((short) 412, false, 0));
                    }

                    if (angle != null) {
                        // Integer division turns the angle into whole degrees: 5400000 gives 90,
                        // 2700000 gives 45, and 59999 gives 0.
                        int angleValue = angle.getValue() / 60000;
                        // The ordinal from `AdjustCalculator.angleToOrdinal` is shifted into the
                        // upper 16 bits by multiplying by 65536. For example, ordinal 2 gives
                        // 131072.
                        int angleProp = AdjustCalculator.angleToOrdinal(angleValue) * 65536;
                        // A 90-degree angle writes no 395 property; all other angles do.
                        if (angleValue != 90) {
                            records.add(new IntProperty2((short) 395, false, angleProp));
                        }
                        // For 90 degrees, focus 100 selects the forward helpers and a missing
                        // focus the reversed ones. Focus 50 selects the mirrored or three-stop
                        // helpers, and -50 their reversed forms. Any other focus value calls no
                        // helper.
                        if (90 == angleValue) {
                            if (focus != null
                                    && 100 == Integer.valueOf(focus.getValue()).intValue()) {
                                if (useMultibandProperty) {
                                    writeMultiStops(stopColors, stopPositions, shapeType);
                                } else {
                                    writeTwoStops(stopColors, stopPositions, shapeType);
                                }
                            } else if (focus == null) {
                                if (useMultibandProperty) {
                                    writeMultiStopsReversed(stopColors, stopPositions, shapeType);
                                } else {
                                    writeTwoStopsReversed(stopColors, stopPositions, shapeType);
                                }
                            } else if (focus != null
                                    && 50 == Integer.valueOf(focus.getValue()).intValue()) {
                                if (useMultibandProperty) {
                                    writeMirroredStops(stopColors, stopPositions, shapeType);
                                } else {
                                    writeThreeStops(stopColors, stopPositions, shapeType);
                                }
                            } else if (focus != null
                                    && -50 == Integer.valueOf(focus.getValue()).intValue()) {
                                if (useMultibandProperty) {
                                    writeMirroredStopsReversed(stopColors, stopPositions, shapeType);
                                } else {
                                    writeThreeStopsReversed(stopColors, stopPositions, shapeType);
                                }
                            }
                        } else if (angleValue == 0) {
                            // At 0 degrees, focus 100 and a missing focus behave as at 90. The 50
                            // and -50 cases swap, so -50 selects the forward mirrored or
                            // three-stop helper and 50 the reversed one.
                            if (focus != null
                                    && 100 == Integer.valueOf(focus.getValue()).intValue()) {
                                if (useMultibandProperty) {
                                    writeMultiStops(stopColors, stopPositions, shapeType);
                                } else {
                                    writeTwoStops(stopColors, stopPositions, shapeType);
                                }
                            } else if (focus == null) {
                                if (useMultibandProperty) {
                                    writeMultiStopsReversed(stopColors, stopPositions, shapeType);
                                } else {
                                    writeTwoStopsReversed(stopColors, stopPositions, shapeType);
                                }
                            } else if (focus != null
                                    && -50 == Integer.valueOf(focus.getValue()).intValue()) {
                                if (useMultibandProperty) {
                                    writeMirroredStops(stopColors, stopPositions, shapeType);
                                } else {
                                    writeThreeStops(stopColors, stopPositions, shapeType);
                                }
                            } else if (focus != null
                                    && 50 == Integer.valueOf(focus.getValue()).intValue()) {
                                if (useMultibandProperty) {
                                    writeMirroredStopsReversed(stopColors, stopPositions, shapeType);
                                } else {
                                    writeThreeStopsReversed(stopColors, stopPositions, shapeType);
                                }
                            }
                        } else if (45 == angleValue) {
                            // angle=45
                            if (focus != null
                                    && 100 == Integer.valueOf(focus.getValue()).intValue()) {
                                // 45 degrees follows the same focus mapping as 0 degrees, with -50
                                // forward and 50 reversed.
                                if (useMultibandProperty) {
                                    writeMultiStops(stopColors, stopPositions, shapeType);
                                } else {
                                    writeTwoStops(stopColors, stopPositions, shapeType);
                                }
                            } else if (focus == null) {
                                if (useMultibandProperty) {
                                    writeMultiStopsReversed(stopColors, stopPositions, shapeType);
                                } else {
                                    writeTwoStopsReversed(stopColors, stopPositions, shapeType);
                                }
                            } else if (focus != null
                                    && -50 == Integer.valueOf(focus.getValue()).intValue()) {
                                if (useMultibandProperty) {
                                    writeMirroredStops(stopColors, stopPositions, shapeType);
                                } else {
                                    writeThreeStops(stopColors, stopPositions, shapeType);
                                }
                            } else if (focus != null
                                    && 50 == Integer.valueOf(focus.getValue()).intValue()) {
                                if (useMultibandProperty) {
                                    writeMirroredStopsReversed(stopColors, stopPositions, shapeType);
                                } else {
                                    writeThreeStopsReversed(stopColors, stopPositions, shapeType);
                                }
                            }
                        } else if (315 == angleValue) {
                            // 315 degrees also uses the 0-degree mapping: 100 forward, missing
                            // reversed, -50 mirrored or three-stop, 50 their reversed forms.
                            if (focus != null
                                    && 100 == Integer.valueOf(focus.getValue()).intValue()) {
                                if (useMultibandProperty) {
                                    writeMultiStops(stopColors, stopPositions, shapeType);
                                } else {
                                    writeTwoStops(stopColors, stopPositions, shapeType);
                                }
                            } else if (focus == null) {
                                if (useMultibandProperty) {
                                    writeMultiStopsReversed(stopColors, stopPositions, shapeType);
                                } else {
                                    writeTwoStopsReversed(stopColors, stopPositions, shapeType);
                                }
                            } else if (focus != null
                                    && -50 == Integer.valueOf(focus.getValue()).intValue()) {
                                if (useMultibandProperty) {
                                    writeMirroredStops(stopColors, stopPositions, shapeType);
                                } else {
                                    writeThreeStops(stopColors, stopPositions, shapeType);
                                }
                            } else if (focus != null
                                    && 50 == Integer.valueOf(focus.getValue()).intValue()) {
                                if (useMultibandProperty) {
                                    writeMirroredStopsReversed(stopColors, stopPositions, shapeType);
                                } else {
                                    writeThreeStopsReversed(stopColors, stopPositions, shapeType);
                                }
                            }
                        } else {
                            // Every other angle, for example 135 or 180, uses the 90-degree
                            // mapping, where 50 selects the forward mirrored or three-stop helper
                            // and -50 the reversed one.
                            if (focus != null
                                    && 100 == Integer.valueOf(focus.getValue()).intValue()) {
                                if (useMultibandProperty) {
                                    writeMultiStops(stopColors, stopPositions, shapeType);
                                } else {
                                    writeTwoStops(stopColors, stopPositions, shapeType);
                                }
                            } else if (focus == null) {
                                if (useMultibandProperty) {
                                    writeMultiStopsReversed(stopColors, stopPositions, shapeType);
                                } else {
                                    writeTwoStopsReversed(stopColors, stopPositions, shapeType);
                                }
                            } else if (focus != null
                                    && 50 == Integer.valueOf(focus.getValue()).intValue()) {
                                if (useMultibandProperty) {
                                    writeMirroredStops(stopColors, stopPositions, shapeType);
                                } else {
                                    writeThreeStops(stopColors, stopPositions, shapeType);
                                }
                            } else if (focus != null
                                    && -50 == Integer.valueOf(focus.getValue()).intValue()) {
                                if (useMultibandProperty) {
                                    writeMirroredStopsReversed(stopColors, stopPositions, shapeType);
                                } else {
                                    writeThreeStopsReversed(stopColors, stopPositions, shapeType);
                                }
                            }
                        }
                    }

                }

                // Opacities come from the field set by a helper. Each is converted separately and
                // skipped when it equals 65536, so two opaque ends add neither 386 nor 388.
                if (alphas != null && alphas.length == 2) {
                    int alphaColorValue = ShapeConverter.percentToFixed(alphas[0]);
                    if (alphaColorValue != 65536) {
                        records.add(new IntProperty2((short) 386, false,
                                alphaColorValue));
                    }

                    alphaColorValue = ShapeConverter.percentToFixed(alphas[1]);
                    if (alphaColorValue != 65536) {
                        records.add(new IntProperty2((short) 388, false, alphaColorValue));
                    }
				}

                // Colors are written only when the helper left equal-length arrays. With the
                // multi-stop helper, five colors but four positions give lengths 5 and 4, so the
                // 407 array and the 385/387 colors are all skipped.
                if (colors != null && positions != null 
                        && colors.length == positions.length) {

                    if (useMultibandProperty) {

                        // Builds the multi-stop array: one 8-byte element per stop, with the count
                        // and element count both set to the number of colors.
                        ArrayCommand rgbcsc = new ArrayCommand((short) 407,
                                false, 6);
                        int element_count = colors.length;
                        int elements_length = colors.length;
                        int element_size = 8;
                        rgbcsc.setCount(element_count);
                        rgbcsc.setElementCount(elements_length);
                        rgbcsc.setElementSize(element_size);
                        for (int index = 0; index != colors.length; index++) {
                            byte[] ins = new byte[8];
                            int color = colors[index];
                            // A position fraction becomes a 16.16-style integer by multiplying by
                            // 65536 and rounding. For example, 0.5 gives 32768 and 1.0 gives
                            // 65536.
                            int position = Math
                                    .round(positions[index] * 65536.0f);
                            // Each element holds the color in bytes 0 to 3 and the position in
                            // bytes 4 to 7, both little-endian.
                            LittleEndianStreams.writeInt(ins, 0, color);
                            LittleEndianStreams.writeInt(ins, 4, position);
                            rgbcsc.setElement(index, ins);
                        }
                        records.add(rgbcsc);
                    }
                    // A single color goes to 385 only. With two or more colors the first goes to
                    // 385 and the last to 387, and middle colors appear only in the 407 array.
                    // Each is skipped when it equals 0x00FFFFFF.
                    if (colors.length == 1) {
                        if (colors[0] != 0x00FFFFFF) {
                            records.add(new IntProperty2((short) 385, false, colors[0]));
                        }
                    } else {
                        if (colors[0] != 0x00FFFFFF) {
                            records.add(new IntProperty2((short) 385, false, colors[0]));
                        }
                        if (colors[colors.length - 1] != 0x00FFFFFF) {
                            records.add(new IntProperty2((short) 387, false,
                                    colors[colors.length - 1]));
                        }
                    }

                }

                // This bit goes to the second list, not `records`, and is merged with any 447
                // value already there. With none stored, the value is 0x00400000.
                if (linearFill.getScaled() != null && linearFill.getScaled().getValue() == true) {
                    IntProperty2 prop = (IntProperty2) extraRecords
                            .get(447);
                    int value = 0x00400000;
                    if (prop != null) {
                        value |= prop.getValue();
                    }
                    extraRecords.add(new IntProperty2((short) 447, false,
                            value));
                }

            } else if (Fill3.PathGradientFill.class.isInstance(fill)) {
            	Fill3.PathGradientFill pathFill = (Fill3.PathGradientFill) fill;
                // A rectangular path (as judged by `AdjustCalculator.isRectangular`) writes 5 for
                // property 384; any other path writes 6.
                if (AdjustCalculator.isRectangular(pathFill)) {
                    records.add(new IntProperty2((short) 384, false, 5));
                } else {
                    records.add(new IntProperty2((short) 384, false, 6));
                }

                // These locals hide the instance fields of the same names. The path branch never
                // calls the stop helpers and never reads or changes the fields.
                int[] colors = null;
                float[] positions = null;
                int[] alphas = null;
                List<ColorValue2> stopColors = pathFill.getStopColors();
                EnumProperty2<ColorMode> colorTypeSource = pathFill
                        .getGradientColorType();
                boolean useMultibandProperty = false;
                IntValue2 focus = pathFill.getFocus();
                List<Float> stopPositions = pathFill.getStopPositions();

                if (stopColors != null && stopPositions != null
                        && stopColors.size() >= 2) {
                    if (colorTypeSource != null
                            && colorTypeSource.getValue() == ColorMode.PresetColors) {
                        useMultibandProperty = true;
                    }
                    if (useMultibandProperty) {
                        records.add(new IntProperty2((short) 412, false, 0));
                    }
                    // With no focus and no preset colors, the first two stops are used with their
                    // colors swapped, so stop 1 becomes `colors[0]` while positions keep their
                    // order. No 396 property is written in this case.
                    if (focus == null) {
                    	if (useMultibandProperty == false) {
                    		colors = new int[2];
                            positions = new float[2];
                            alphas = new int[2];
                            
                            if (stopPositions.size() >= 2) {
                                // A stop at 100000 becomes 1.0 and one at 0 becomes 0.0.
                                positions[0] = stopPositions.get(0) / 100000.0f;
                                positions[1] = stopPositions.get(1) / 100000.0f;
                            }

                            ColorValue2 firstColor = stopColors.get(1);
                            ColorValue2 lastColor = stopColors.get(0);
                            int[] firstColorResult = ShapeConverter.colorAndOpacity(
                                    firstColor, shapeType);
                            int[] lastColorResult = ShapeConverter.colorAndOpacity(
                                    lastColor, shapeType);

                            if (firstColorResult != null) {
                                colors[0] = firstColorResult[0];
                                alphas[0] = firstColorResult[1];
                            }

                            if (lastColorResult != null) {
                                colors[1] = lastColorResult[0];
                                alphas[1] = lastColorResult[1];
                            }

						} else {
                    		// Multi-stop without focus keeps the colors in order but mirrors each
                    		// position as 1 minus the fraction. For example, stops at 0, 25000 and
                    		// 100000 give 1.0, 0.75 and 0.0.
                    		colors = new int[stopColors.size()];
                            positions = new float[stopColors.size()];
                            alphas = new int[2];

                            // Bounded by both lists, so extra positions are ignored. With fewer
                            // positions than colors, the tail stays 0.0, and the lengths still
                            // match because `positions` is sized by the color count.
                            for (int inner = 0; inner < stopPositions.size()
                                    && inner < positions.length; inner++) {
                                positions[inner] = (100000.0f - stopPositions
                                        .get(inner)) / 100000.0f;
                            }
                            // `alphas[1]` takes the first stop's opacity. `alphas[0]` takes the
                            // stop whose index equals the position count minus one, which is
                            // counted from the position list rather than the color list.
                            for (int inner = 0; inner < stopColors.size(); inner++) {
                                ColorValue2 firstColor = stopColors
                                        .get(inner);
                                int[] getNewColor = ShapeConverter.colorAndOpacity(
                                        firstColor, shapeType);
                                if (getNewColor != null) {
                                    colors[inner] = getNewColor[0];
                                    if (inner == 0) {
                                        alphas[1] = getNewColor[1];
                                    } else if (inner == stopPositions.size() - 1) {
                                        alphas[0] = getNewColor[1];
                                    }
                                }
                            }
                        }
                    } else {
                        // Any focus is written as 396. Only the value 100 fills the arrays below;
                        // any other value leaves all three arrays null, so no opacity, color or
                        // 407 array follows for this fill.
                        int focusAngleValue = focus.getValue();
                        records.add(new IntProperty2((short) 396, false,
                        		focusAngleValue));
                        if (100 == focusAngleValue) {
                            if (useMultibandProperty == false) {
                            	// Focus 100 without preset colors uses stops 0 and 1 in their
                            	// given order, with positions and opacities taken straight across.
                            	colors = new int[2];
                                positions = new float[2];
                                alphas = new int[2];
                                
                                if (stopPositions.size() >= 2) {
                                    positions[0] = stopPositions.get(0) / 100000.0f;
                                    positions[1] = stopPositions.get(1) / 100000.0f;
                                }

                                ColorValue2 firstColor = stopColors.get(0);
                                ColorValue2 lastColor = stopColors.get(1);
                                int[] firstColorResult = ShapeConverter.colorAndOpacity(
                                        firstColor, shapeType);
                                int[] lastColorResult = ShapeConverter.colorAndOpacity(
                                        lastColor, shapeType);

                                if (firstColorResult != null) {
                                    colors[0] = firstColorResult[0];
                                    alphas[0] = firstColorResult[1];
                                }

                                if (lastColorResult != null) {
                                    colors[1] = lastColorResult[0];
                                    alphas[1] = lastColorResult[1];
                                }

							} else {
                            	// Positions are sized to the shorter list. When the two counts
                            	// differ, the lengths differ from `colors` and the color-writing
                            	// step below is skipped.
                            	colors = new int[stopColors.size()];
                                positions = new float[Math.min(stopColors.size(),
                                        stopPositions.size())];
                                alphas = new int[2];

                                for (int inner = 0; inner < stopColors
                                        .size(); inner++) {
                                    // Colors are converted for every stop, but a position is
                                    // stored only while the index fits the shorter array.
                                    if (inner < positions.length) {
                                        positions[inner] = stopPositions
                                                .get(inner) / 100000.0f;
                                    }
                                    ColorValue2 firstColor = stopColors
                                            .get(inner);
                                    int[] getNewColor = ShapeConverter.colorAndOpacity(
                                            firstColor, shapeType);
                                    if (getNewColor != null) {
                                        colors[inner] = getNewColor[0];
                                        if (inner == 0) {
                                            alphas[1] = getNewColor[1];
                                        } else if (inner == stopPositions.size() - 1) {
                                            alphas[0] = getNewColor[1];
                                        }
                                    }
                                }
							}
                        }
					}
                }

                // Same opacity rule as the linear branch: each end is converted with
                // `percentToFixed` and skipped at 65536.
                if (alphas != null && alphas.length == 2) {
                    int alphaColorValue = ShapeConverter.percentToFixed(alphas[0]);
                    if (alphaColorValue != 65536) {
                        records.add(new IntProperty2((short) 386, false,
                                alphaColorValue));
                    }
                    alphaColorValue = ShapeConverter.percentToFixed(alphas[1]);
                    if (alphaColorValue != 65536) {
                        records.add(new IntProperty2((short) 388, false,
                                alphaColorValue));
                    }
				}

                // The same array-and-ends logic as the linear branch, applied to the local arrays.
                // Null arrays, left when the focus is anything but 100, skip it entirely.
                if (colors != null && positions != null 
                        && colors.length == positions.length) {
                    if (useMultibandProperty) {
                        ArrayCommand rgbcsc = new ArrayCommand((short) 407,
                                false, 6);
                        int element_count = colors.length;
                        int elements_length = colors.length;
                        int element_size = 8;
                        rgbcsc.setCount(element_count);
                        rgbcsc.setElementCount(elements_length);
                        rgbcsc.setElementSize(element_size);
                        for (int index = 0; index != colors.length; index++) {
                            byte[] ins = new byte[8];
                            int color = colors[index];
                            int position = Math
                                    .round(positions[index] * 65536.0f);
                            LittleEndianStreams.writeInt(ins, 0, color);
                            LittleEndianStreams.writeInt(ins, 4, position);
                            rgbcsc.setElement(index, ins);
                        }
                        records.add(rgbcsc);
                    }
                    if (colors.length == 1) {
                        if (colors[0] != 0x00FFFFFF) {
                            records.add(new IntProperty2((short) 385, false, colors[0]));
                        }
                    } else {
                        if (colors[0] != 0x00FFFFFF) {
                            records.add(new IntProperty2((short) 385, false, colors[0]));
                        }
                        if (colors[colors.length - 1] != 0x00FFFFFF) {
                            records.add(new IntProperty2((short) 387, false,
                                    colors[colors.length - 1]));
                        }
                    }

                }

                // Fill rectangle offsets
                Percentage leftRect = pathFill.getLeftOffset();
                Percentage topRect = pathFill.getTopOffset();
                Percentage rightRect = pathFill.getRightOffset();
                Percentage bottomRect = pathFill.getBottomOffset();

                // Offsets are used only when all four are present. Each becomes a fraction of
                // 100000, so 50000 gives exactly 0.5f and the float equality checks below can
                // match.
                if (leftRect != null && topRect != null && rightRect != null
                        && bottomRect != null) {
                    float left = leftRect.getValue() / 100000.0f;
                    float top = topRect.getValue() / 100000.0f;
                    float right = rightRect.getValue() / 100000.0f;
                    float bottom = bottomRect.getValue() / 100000.0f;
                    // The plain 0/0/1/1 rectangle writes nothing. Four other exact layouts write
                    // properties 397 to 400, and any other combination, such as 0.25 on one side,
                    // writes none of them.
                    if (right != 1.0f || bottom != 1.0f || left != 0.0f
                            || top != 0.0f) {
                        // Right 0, bottom 1, left 1 and top 0 set only 397 and 399 to 65536.
                        if (right == 0.0f && bottom == 1.0f && left == 1.0f
                                && top == 0.0f) {
                            records.add(new IntProperty2((short) 397, false,
                                    65536));
                            records.add(new IntProperty2((short) 399, false,
                                    65536));
                        } else if (right == 1.0f && bottom == 0.0f
                                && left == 0.0f && top == 1.0f) {
                            records.add(new IntProperty2((short) 398, false,
                                    65536));
                            records.add(new IntProperty2((short) 400, false,
                                    65536));
                        } else if (right == 0.0f && bottom == 0.0f
                                && left == 1.0f && top == 1.0f) {
                            records.add(new IntProperty2((short) 397, false,
                                    65536));
                            records.add(new IntProperty2((short) 399, false,
                                    65536));
                            records.add(new IntProperty2((short) 398, false,
                                    65536));
                            records.add(new IntProperty2((short) 400, false,
                                    65536));

                        } else if (right == 0.5f && bottom == 0.5f
                                && left == 0.5f && top == 0.5f) {
                            // from center
                            records.add(new IntProperty2((short) 397, false,
                                    32768));
                            // All four sides at 0.5 write 32768, half of the 65536 used in the
                            // other cases, to each of 397 to 400.
                            records.add(new IntProperty2((short) 399, false,
                                    32768));
                            records.add(new IntProperty2((short) 398, false,
                                    32768));
                            records.add(new IntProperty2((short) 400, false,
                                    32768));
                        }
                    }

                }
            } else if (Fill3.PictureFill.class.isInstance(fill)) {
            	Fill3.PictureFill pictureFill = (Fill3.PictureFill) fill;

                shape.getZOrder();
                // A result of -1 means the id could not be resolved; then no image, 384 or color
                // property is written, though opacity still is.
                int pictureId = ShapeConverter.writeShapeById(pictureFill
                        .getBlipId().getValue(), colorMap);
                // The id written to 390 is one more than the returned id, so a returned 0 is
                // stored as 1.
                if (pictureId != -1) {

                    // The Blip ID for the picture
                    records.add(new IntProperty2((short) 390, true,
                            pictureId + 1));

                    // No tile setting writes 3 for property 384; any tile object, whatever its
                    // content, writes 2.
                    if (pictureFill.getTile() == null) {
                        records.add(new IntProperty2((short) 384, false, 3));
                    } else {
                        records.add(new IntProperty2((short) 384, false, 2));
                    }

                    ColorValue2 color = pictureFill.getFillColor();

                    if (color != null) {
                        int[] value = ShapeConverter.colorAndOpacity(color,
                                shapeType);
                        if (value != null && value.length == 2) {

                            // For `DocxShape`, 0x00FFFFFF is left out and 0 is replaced by
                            // 0xFFFFFFFF before being written. For `DocShape`, 0x00FFFFFF is
                            // replaced by 0xFFFFFFFF and the color is always written. Other shape
                            // types write no 385.
                            if (ShapeType.DocxShape == shapeType) {
                                if (value[0] != 0x00FFFFFF) {
                                    if (value[0] == 0) {
                                        value[0] = 0xFFFFFFFF;
                                    }
                                    records.add(new IntProperty2((short) 385,
                                            false, value[0]));
                                }

                            } else if (ShapeType.DocShape == shapeType) {
                                if (value[0] == 0x00FFFFFF) {
                                    value[0] = 0xFFFFFFFF;
                                }
                                records.add(new IntProperty2((short) 385,
                                        false, value[0]));
                            }

                        }
                    }
                }

                // This runs outside the picture-id check, so a picture fill whose image was not
                // resolved can still add 386.
                Percentage opacity = pictureFill.getOpacity();
                if (opacity != null) {
                    int value = ShapeConverter.percentToFixed(opacity.getValue());
                    if (value != 65536) {
                        records.add(new IntProperty2((short) 386, false, value));
                    }
                }
            
            } else if (Fill3.PatternFill.class.isInstance(fill)) {
            	Fill3.PatternFill patternFill = (Fill3.PatternFill) fill;
                // Pattern fill writes 1 for property 384 first, even when no pattern image is
                // found afterwards.
                records.add(new IntProperty2((short) 384, false, 1));

                int pictureId = -1;
                // A pattern id takes precedence over a pattern enum. With neither present, the id
                // stays -1 and only 384 is written.
                if (patternFill.getPatternId() != null) {
                    pictureId = ShapeConverter.writeShapeById(patternFill.getPatternId()
                            .getValue(), colorMap);
                } else if (patternFill.getPatternEnum() != null) {
                    pictureId = ShapeConverter.writeShapeById(patternFill.getPatternEnum(),
                            colorMap);
                }

                if (pictureId != -1) {

                    // The Blip ID for the simple pattern image
                    records.add(new IntProperty2((short) 390, true,
                            pictureId + 1));

                    // Foreground becomes 385 and background 387, both converted as `DocShape` and
                    // skipped at 0x00FFFFFF. These are written only when the pattern image
                    // resolved.
                    ColorValue2 firstColor = patternFill.getFgColor();
                    ColorValue2 lastColor = patternFill.getBgColor();
                    Percentage opacity = patternFill.getOpacity();

                    if (firstColor != null) {
                        int[] firstColorResult = ShapeConverter.colorAndOpacity(firstColor,
                                ShapeType.DocShape);

                        if (firstColorResult != null
                                && firstColorResult[0] != 0x00FFFFFF) {
                            records.add(new IntProperty2((short) 385, false,
                                    firstColorResult[0]));
                        }
                    }

                    if (lastColor != null) {
                        int[] lastColorResult = ShapeConverter.colorAndOpacity(lastColor,
                                ShapeType.DocShape);

                        if (lastColorResult != null
                                && lastColorResult[0] != 0x00FFFFFF) {
                            records.add(new IntProperty2((short) 387, false,
                                    lastColorResult[0]));
                        }
                    }

                    if (opacity != null) {
                        int value = ShapeConverter.percentToFixed(opacity.getValue());
                        if (value != 65536) {
                            // A single opacity value is written to both 386 and 388, so foreground
                            // and background share it.
                            records.add(new IntProperty2((short) 386, false, value));
                            records.add(new IntProperty2((short) 388, false, value));
                        }

                    }

                }
                
            } else if (Fill3.GroupFill.class.isInstance(fill)) {
            	// A group fill writes its picture to property 260 (id plus one) with crop
            	// properties 256 to 259, then recurses into its back fill.
            	Fill3.GroupFill groupFill = (Fill3.GroupFill) fill;
            	Fill3.PictureFill picFill = groupFill.getBlipFill();
            	if (picFill != null) {
            		int pictureId = ShapeConverter.writeShapeById(picFill.getBlipId().getValue(), colorMap);
            		if (pictureId != -1) {
            			records.add(new IntProperty2((short) 260, true,
                                pictureId + 1));
            			
            			PercentageBound percentBound = picFill.getSrcRect();
            			if (percentBound != null) {

            				// Each crop edge is rounded up with `Math.ceil`. For example, 12.3
            				// becomes 13, while -0.4 becomes 0 and is therefore not written.
            				int leftCrop = (int) Math.ceil(AdjustCalculator
            						.boundToDouble(percentBound.getLeft()));
            				int topCrop = (int) Math.ceil(AdjustCalculator
            						.boundToDouble(percentBound.getTop()));
            				int rightCrop = (int) Math.ceil(AdjustCalculator
            						.boundToDouble(percentBound.getRight()));
            				int bottomCrop = (int) Math.ceil(AdjustCalculator
            						.boundToDouble(percentBound.getBottom()));

            				// Crop edges map as left to 258, top to 256, right to 259 and bottom
            				// to 257. A zero crop is left out.
            				if (leftCrop != 0) {
            					records.add(new IntProperty2((short) 258,
            							false, leftCrop));
            				}
            				if (topCrop != 0) {
            					records.add(new IntProperty2((short) 256,
            							false, topCrop));
            				}
            				if (rightCrop != 0) {
            					records.add(new IntProperty2((short) 259,
            							false, rightCrop));
            				}
            				if (bottomCrop != 0) {
            					records.add(new IntProperty2((short) 257,
            							false, bottomCrop));
            				}
            			}
            			
            		}
            	}
            	Fill3 subFill = groupFill.getBackFill();
            	if (subFill != null) {
            		// The back fill goes through the full dispatch, including the z-order 447
            		// logic, with the same lists. A back fill that is itself a group recurses
            		// again.
            		writeFillRecords(records, extraRecords, shape, subFill, colorMap);
            	}
            	   
            }

            // Runs after every fill kind except no fill, so for a group it runs once for the back
            // fill inside the recursion and again here. A null result or false adds nothing.
            BooleanValue2 rotateFlag = fill.build();
            if (rotateFlag != null) {
                if (extraRecords == null) {
                    extraRecords = new TertiaryEscherPropertyList();
                }
                if (rotateFlag.getValue() == true) {
                    IntProperty2 prop = (IntProperty2) extraRecords
                            .get(447);
                    // With no earlier 447 in the second list, the value written is 0x00200020;
                    // otherwise its bits are OR-ed in.
                    int value = 0x00200020;
                    if (prop != null) {
                        value |= prop.getValue();
                    }
                    extraRecords.add(new IntProperty2((short) 447,
                            false, value));
                }
            }
        }
    }



    /**
     * Replaces all three field arrays with new two-entry arrays. Positions are copied only when
     * there are exactly two (0 and 100000 give 0.0 and 1.0); otherwise both stay 0.0. Colors are
     * set only with exactly two stops, and a null stop or null conversion leaves its slot at 0.
     */
    private void writeTwoStops(List<ColorValue2> stopColors,
            List<Float> stopPositions, ShapeType shapeType) {
        colors = new int[2];
        alphas = new int[2];
        positions = new float[2];
        if (stopPositions != null && stopPositions.size() == 2) {
            positions[0] = stopPositions.get(0) / 100000.0f;
            positions[1] = stopPositions.get(1) / 100000.0f;
        }
        if (stopColors != null && stopColors.size() == 2) {
            ColorValue2 firstColor = stopColors.get(0);
            ColorValue2 lastColor = stopColors.get(1);
            if (firstColor != null) {
                int[] getNewColor = ShapeConverter.colorAndOpacity(
                        firstColor, shapeType);
                if (getNewColor != null) {
                    colors[0] = getNewColor[0];
                    alphas[0] = getNewColor[1];
                }
            }
            if (lastColor != null) {
                int[] getNewColor = ShapeConverter.colorAndOpacity(
                        lastColor,shapeType);
                if (getNewColor != null) {
                    colors[1] = getNewColor[0];
                    alphas[1] = getNewColor[1];
                }
            }
        }
    }

    /**
     * Same as `writeTwoStops`, but the second stop's color and opacity go into slot 0 and the
     * first stop's into slot 1. Positions are not swapped.
     */
    private void writeTwoStopsReversed(List<ColorValue2> stopColors,
            List<Float> stopPositions, ShapeType shapeType) {
        colors = new int[2];
        alphas = new int[2];
        positions = new float[2];
        if (stopPositions != null && stopPositions.size() == 2) {
            positions[0] = stopPositions.get(0) / 100000.0f;
            positions[1] = stopPositions.get(1) / 100000.0f;
        }
        if (stopColors != null && stopColors.size() == 2) {
            ColorValue2 firstColor = stopColors.get(0);
            ColorValue2 lastColor = stopColors.get(1);
            if (lastColor != null) {
                int[] getNewColor = ShapeConverter.colorAndOpacity(
                        lastColor, shapeType);
                if (getNewColor != null) {
                    colors[0] = getNewColor[0];
                    alphas[0] = getNewColor[1];
                }
            }
            if (firstColor != null) {
                int[] getNewColor = ShapeConverter.colorAndOpacity(
                        firstColor, shapeType);
                if (getNewColor != null) {
                    colors[1] = getNewColor[0];
                    alphas[1] = getNewColor[1];
                }
            }
        }
    }

    /**
     * Requires exactly three stops and uses only the first two. The second position is doubled:
     * stops at 0 and 50000 give 0.0 and 1.0. With any other count, the arrays stay zero-filled but
     * still have length two, so the later color step can still write zeros.
     */
    private void writeThreeStops(List<ColorValue2> stopColors,
            List<Float> stopPositions, ShapeType shapeType) {
        colors = new int[2];
        alphas = new int[2];
        positions = new float[2];
        if (stopPositions != null && stopPositions.size() == 3) {
            positions[0] = stopPositions.get(0) / 100000.0f;
            positions[1] = stopPositions.get(1) * 2 / 100000.0f;
        }
        if (stopColors != null && stopColors.size() == 3) {
            ColorValue2 firstColor = stopColors.get(0);
            ColorValue2 lastColor = stopColors.get(1);
            if (firstColor != null) {
                int[] getNewColor = ShapeConverter.colorAndOpacity(
                        firstColor, shapeType);
                if (getNewColor != null) {
                    colors[0] = getNewColor[0];
                    alphas[0] = getNewColor[1];
                }
            }
            if (lastColor != null) {
                int[] getNewColor = ShapeConverter.colorAndOpacity(
                        lastColor, shapeType);
                if (getNewColor != null) {
                    colors[1] = getNewColor[0];
                    alphas[1] = getNewColor[1];
                }
            }
        }
    }

    /**
     * Three-stop variant that puts stop 1's color and opacity in slot 0 and stop 0's in slot 1,
     * with the same doubled second position.
     */
    private void writeThreeStopsReversed(List<ColorValue2> stopColors,
            List<Float> stopPositions, ShapeType shapeType) {
        colors = new int[2];
        alphas = new int[2];
        positions = new float[2];
        if (stopPositions != null && stopPositions.size() == 3) {
            positions[0] = stopPositions.get(0) / 100000.0f;
            positions[1] = stopPositions.get(1) * 2 / 100000.0f;
        }
        if (stopColors != null && stopColors.size() == 3) {
            ColorValue2 firstColor = stopColors.get(0);
            ColorValue2 lastColor = stopColors.get(1);
            if (lastColor != null) {
                int[] getNewColor = ShapeConverter.colorAndOpacity(
                        lastColor, shapeType);
                if (getNewColor != null) {
                    colors[0] = getNewColor[0];
                    alphas[0] = getNewColor[1];
                }
            }
            if (firstColor != null) {
                int[] getNewColor = ShapeConverter.colorAndOpacity(
                        firstColor, shapeType);
                if (getNewColor != null) {
                    colors[1] = getNewColor[0];
                    alphas[1] = getNewColor[1];
                }
            }
        }
    }

    /**
     * Positions are replaced only when the list is non-empty, and colors only with at least two
     * stops; otherwise the fields keep earlier arrays. `alphas[1]` comes from the first stop and
     * `alphas[0]` from the last. For example, three stops at 0, 40000 and 100000 give 0.0, 0.4 and
     * 1.0.
     */
    private void writeMultiStops(List<ColorValue2> stopColors,
            List<Float> stopPositions, ShapeType shapeType) {
        alphas = new int[2];
        if (stopPositions != null && stopPositions.size() > 0) {
            positions = new float[stopPositions.size()];
            for (int index = 0; index < stopPositions.size(); index++) {
                positions[index] = stopPositions.get(index) / 100000.0f;
            }
        }
        if (stopColors != null && stopColors.size() >= 2) {
            colors = new int[stopColors.size()];

            for (int index = 0; index < stopColors.size(); index++) {
                ColorValue2 firstColor = stopColors.get(index);
                if (firstColor != null) {
                    int[] getNewColor = ShapeConverter.colorAndOpacity(
                            firstColor, shapeType);
                    if (getNewColor != null) {
                        colors[index] = getNewColor[0];
                        if (index == 0) {
                            alphas[1] = getNewColor[1];
                        } else if (index == stopColors.size() - 1) {
                            alphas[0] = getNewColor[1];
                        }
                    }
                }

            }
        }

    }

    /**
     * Colors keep their order while each position becomes 1 minus its fraction, so 20000 becomes
     * 0.8. Colors are replaced with any non-empty list, and opacity ends are assigned as in
     * `writeMultiStops`.
     */
    private void writeMultiStopsReversed(List<ColorValue2> stopColors,
            List<Float> stopPositions, ShapeType shapeType) {
        alphas = new int[2];
        if (stopPositions != null && stopPositions.size() > 0) {
            positions = new float[stopPositions.size()];
            for (int index = 0; index < stopPositions.size(); index++) {
                positions[index] = (100000.0f - stopPositions.get(index))
                        / 100000.0f;
            }
        }
        if (stopColors != null && stopColors.size() > 0) {
            colors = new int[stopColors.size()];

            for (int index = 0; index < stopColors.size(); index++) {
                ColorValue2 firstColor = stopColors.get(index);
                if (firstColor != null) {
                    int[] getNewColor = ShapeConverter.colorAndOpacity(
                            firstColor, shapeType);
                    if (getNewColor != null) {
                        colors[index] = getNewColor[0];
                        if (index == 0) {
                            alphas[1] = getNewColor[1];
                        } else if (index == stopColors.size() - 1) {
                            alphas[0] = getNewColor[1];
                        }
                    }

                }
            }
        }

    }

    /**
     * Uses only the first half of the stops, counted with integer division, and doubles each
     * position. Five stops at 0, 25000, 50000, ... give two entries, 0.0 and 0.5. With three stops
     * only index 0 is used, so `alphas[0]` stays 0.
     */
    private void writeMirroredStops(List<ColorValue2> stopColors,
            List<Float> stopPositions, ShapeType shapeType) {
        alphas = new int[2];
        if (stopPositions != null && stopPositions.size() > 0) {
            positions = new float[stopPositions.size() / 2];
            for (int index = 0; index < stopPositions.size() / 2; index++) {
                positions[index] = stopPositions.get(index) * 2
                        / 100000.0f;
            }
        }
        if (stopColors != null && stopColors.size() > 0) {
            colors = new int[stopColors.size() / 2];

            for (int index = 0; index < stopColors.size() / 2; index++) {
                ColorValue2 firstColor = stopColors.get(index);
                if (firstColor != null) {
                    int[] getNewColor = ShapeConverter.colorAndOpacity(
                            firstColor, shapeType);
                    if (getNewColor != null) {
                        colors[index] = getNewColor[0];
                        if (index == 0) {
                            alphas[1] = getNewColor[1];
                        } else if (index == stopColors.size() / 2 - 1) {
                            alphas[0] = getNewColor[1];
                        }
                    }

                }
            }
        }

    }

    /**
     * Takes the first half like `writeMirroredStops` but mirrors each doubled position: 0 gives
     * 1.0 and 25000 gives 0.5. The color order and opacity-end choice are unchanged.
     */
    private void writeMirroredStopsReversed(List<ColorValue2> stopColors,
            List<Float> stopPositions, ShapeType shapeType) {
        alphas = new int[2];
        if (stopPositions != null && stopPositions.size() > 0) {
            positions = new float[stopPositions.size() / 2];
            for (int index = 0; index < stopPositions.size() / 2; index++) {
                positions[index] = (100000.0f - stopPositions.get(index)
                        * 2)
                        / 100000.0f;
            }
        }
        if (stopColors != null && stopColors.size() > 0) {
            colors = new int[stopColors.size() / 2];

            for (int index = 0; index < stopColors.size() / 2; index++) {
                ColorValue2 firstColor = stopColors.get(index);
                if (firstColor != null) {
                    int[] getNewColor = ShapeConverter.colorAndOpacity(
                            firstColor, shapeType);
                    if (getNewColor != null) {
                        colors[index] = getNewColor[0];
                        if (index == 0) {
                            alphas[1] = getNewColor[1];
                        } else if (index == stopColors.size() / 2 - 1) {
                            alphas[0] = getNewColor[1];
                        }
                    }

                }
            }
        }
    }

	/**
	 * Has an empty body, so calling it adds nothing to either list.
	 */
	public final void finish() throws IOException {
	}

}
