/*
 * Turns an Escher shape container's property list into one Fill3: no fill, solid color, pattern,
 * picture, linear gradient or path gradient. build() is the only public entry point. It first
 * resolves an optional picture from property 260. It then takes the fill type from property 384,
 * or infers one from other properties, and sends it to one private helper per type. It combines
 * both results through AdjustCalculator.withPicture. Each picture-based helper finds its entry in
 * the parts list, loads it into a BlipWriter through the DataReader, and registers it with the
 * DocumentBuilder, and the id that comes back is what the fill stores.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.Fill3.LinearGradientFill;
import com.lanrobex.ooxml.Fill3.NoFill;
import com.lanrobex.ooxml.Fill3.PathGradientFill;
import com.lanrobex.ooxml.Fill3.PatternFill;
import com.lanrobex.ooxml.Fill3.PictureFill;
import com.lanrobex.ooxml.Fill3.SolidFill;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FillStyleBuilder
implements FillProvider {
    /**
     * Shape whose main property list drives the fill. Its tertiary list (getArrowOptions) supplies
     * the rotate-with-shape flag and the gradient scaling flag.
     */
    EscherContainer shape;
    /**
     * Blip store entries, indexed by property value minus one, so a stored 1 selects element 0. A
     * null or empty list makes every picture-based helper return null.
     */
    List<BlipStoreEntry> parts;
    /**
     * Reader handed to BlipWriter together with an entry's picture offset to load the image data.
     */
    DataReader context;
    /**
     * Receives every BlipWriter through addBlip; the int it returns is the blip id written into
     * the resulting fill.
     */
    DocumentBuilder resolver;
    /**
     * When set, the stored index property is ignored and a fixed index is used instead: 0 in
     * buildFrame and 1 in the three fill helpers.
     */
    boolean singleItem;

    /**
     * Only stores its arguments; nothing is read until build() runs, so the list, reader and
     * builder must still be usable at that point.
     */
    public FillStyleBuilder(EscherContainer container, boolean single, List<BlipStoreEntry> list, DataReader dataReader, DocumentBuilder fontTable) {
        this.shape = container;
        this.singleItem = single;
        this.parts = list;
        this.context = dataReader;
        this.resolver = fontTable;
    }

    @Override
    public final Fill3 build() {
        // Resolved before the null check because buildFrame accepts a null property list; the
        // picture is combined with whichever fill is chosen on every return path.
        PictureFill pictureFrame = this.buildFrame(this.shape.getProperties());
        EscherContainer escherContainer = this.shape;
        EscherPropertyList arrowOptions = escherContainer.getProperties();
        Fill3 fill3;
        // A shape without a property list gets an opaque white solid fill, and the
        // rotate-with-shape step is skipped.
        if (arrowOptions == null) {
            fill3 = new SolidFill(ColorValue2.WHITE);
        } else {
            short shapeType = escherContainer.getShapeType();
            DoubleProperty numberItem = arrowOptions.getProperty(384);
            DoubleProperty numberItem2 = arrowOptions.getProperty(385);
            // color stays -1 unless the solid branch finds a source for it, and bl becomes the
            // rotate-with-shape flag.
            int color = -1;
            boolean bl = false;
            int fillType;
            // Property 384 holds the fill type; without it the type is derived from other properties
            if (numberItem == null) {
                // Inference order: if property 385 is present, the type is solid (0); otherwise
                // property 772 with value 8 or 9 means solid; otherwise property 447 decides;
                // otherwise shape types 19 and 75 get no fill. Every remaining path yields -1,
                // which the switch's default turns into white.
                if (numberItem2 == null) {
                    DoubleProperty numberItem3 = arrowOptions.getProperty(772);
                    if (numberItem3 == null) {
                        DoubleProperty numberItem4 = arrowOptions.getProperty(447);
                        if (numberItem4 != null) {
                            // Bits 0x100000 and 0x10 both set mean solid. Bit 0x100000 alone
                            // returns NoFill at once, which bypasses the switch and leaves
                            // rotateWithShape unset.
                            if ((numberItem4.getValue() & 0x100000) != 0 && (numberItem4.getValue() & 0x10) != 0) {
                                fillType = 0;
                            } else {
                                if ((numberItem4.getValue() & 0x100000) != 0 && (numberItem4.getValue() & 0x10) == 0) {
                                    fill3 = NoFill.getInstance();
                                    return AdjustCalculator.withPicture(pictureFrame, fill3);
                                }
                                fillType = -1;
                            }
                        } else {
                            // Shape types 19 and 75 with no other hint return NoFill directly;
                            // like the return above, this skips the rotate-with-shape step.
                            if (19 == shapeType || 75 == shapeType) {
                                fill3 = NoFill.getInstance();
                                return AdjustCalculator.withPicture(pictureFrame, fill3);
                            }
                            fillType = -1;
                        }
                    } else if (9 == numberItem3.getValue() || 8 == numberItem3.getValue()) {
                        fillType = 0;
                    } else {
                        fillType = -1;
                    }
                } else {
                    fillType = 0;
                }
            } else {
                // An explicit 384 value is used as it stands; anything other than 0 to 7 reaches
                // the default branch and becomes white.
                fillType = numberItem.getValue();
            }
            ShapeKind shadeType;
            int pathType;
            switch (fillType) {
                case 0: {
                    // Solid fill. Property 447 with 0x100000 set and 0x10 clear forces NoFill;
                    // otherwise the color comes from 385, or from a default chosen by the other
                    // properties.
                    DoubleProperty colorItem = arrowOptions.getProperty(385);
                    DoubleProperty flagsItem = arrowOptions.getProperty(447);
                    PackedColor color6;
                    if (flagsItem != null && (flagsItem.getValue() & 0x100000) != 0 && (flagsItem.getValue() & 0x10) == 0) {
                        color6 = null;
                    } else {
                        // Without 385: if 447 exists, color becomes 0 when bit 0x100000 is clear
                        // and stays -1 when both bits are set. Without 447, property 772 gives -1
                        // for value 9, -16777216 (0xFF000000) for 8 and 0 for anything else. A
                        // lone property 769 gives 0, and with none of these color remains -1.
                        if (colorItem == null) {
                            if (flagsItem != null) {
                                if ((flagsItem.getValue() & 0x100000) == 0 || (flagsItem.getValue() & 0x10) == 0) {
                                    color = 0;
                                }
                            } else {
                                DoubleProperty lineItem = arrowOptions.getProperty(772);
                                if (lineItem != null) {
                                    if (9 != lineItem.getValue()) {
                                        if (8 == lineItem.getValue()) {
                                            color = -16777216;
                                        } else {
                                            color = 0;
                                        }
                                    }
                                } else if (arrowOptions.getProperty(769) != null) {
                                    color = 0;
                                }
                            }
                        } else if (colorItem != null) {
                            color = colorItem.getValue();
                        } else {
                            color = 0;
                        }
                        // Whichever int was chosen passes through opaqueColorFromInt, and a null
                        // result also falls through to NoFill below.
                        color6 = ShapeConverter.opaqueColorFromInt(color);
                    }
                    if (color6 == null) {
                        fill3 = NoFill.getInstance();
                        break;
                    }
                    // propertyPercent is always evaluated, but its result is attached as opacity
                    // only when property 386 actually exists.
                    DoubleProperty opacityItem = arrowOptions.getProperty(386);
                    int alpha = ShapeConverter.propertyPercent(arrowOptions, (short) 386);
                    if (opacityItem != null) {
                        fill3 = new SolidFill(ColorValue2.ofHex(color6.argb), new Percentage(alpha));
                        break;
                    }
                    fill3 = new SolidFill(ColorValue2.ofHex(color6.argb));
                    break;
                }
                // The helpers return null when no picture entry resolves. fill3 then stays null,
                // the rotate flag is skipped and withPicture receives a null fill.
                case 1: {
                    fill3 = this.buildBlipFill(arrowOptions);
                    break;
                }
                case 2: {
                    fill3 = this.buildPictureFrame(arrowOptions);
                    break;
                }
                case 3: {
                    fill3 = this.buildShadowFrame(arrowOptions);
                    break;
                }
                // Types 4 and 7 share the linear gradient path, which rereads the property list
                // from the container itself.
                case 4:
                case 7: {
                    fill3 = this.buildGradient(escherContainer);
                    break;
                }
                // Type 5 always shades as a rectangle, while type 6 maps the container's shape
                // type to a ShapeKind. The int passed along only changes the offsets when all four
                // offset properties are present.
                case 5: {
                    shadeType = ShapeKind.Rectangle;
                    pathType = 5;
                    fill3 = FillStyleBuilder.buildPathGradient(arrowOptions, shadeType, pathType);
                    break;
                }
                case 6: {
                    shadeType = AdjustCalculator.toShapeKind(shapeType);
                    pathType = 6;
                    fill3 = FillStyleBuilder.buildPathGradient(arrowOptions, shadeType, pathType);
                    break;
                }
                // Types -1 and any unrecognized value fall back to white, keeping the 386 opacity
                // when that property is present.
                default: {
                    DoubleProperty opacityItem = arrowOptions.getProperty(386);
                    int alpha = ShapeConverter.propertyPercent(arrowOptions, (short) 386);
                    if (opacityItem != null) {
                        fill3 = new SolidFill(ColorValue2.WHITE, Percentage.valueOf(alpha));
                        break;
                    }
                    fill3 = new SolidFill(ColorValue2.WHITE);
                    break;
                }
            }
            // rotateWithShape comes from property 447 of the tertiary list. It is true only when
            // bits 0x200000 and 0x20 are both set, and false in every other case, including an
            // absent list or property.
            if (fill3 != null) {
                TertiaryEscherPropertyList arrowOptions2 = escherContainer.getArrowOptions();
                if (arrowOptions2 != null) {
                    IntProperty2 flags = (IntProperty2) arrowOptions2.get(447);
                    if (flags != null && (flags.getValue() & 0x200000) != 0 && (flags.getValue() & 0x20) != 0) {
                        bl = true;
                    }
                }
                fill3.setRotateWithShape(BooleanValue2.valueOf(bl));
            }
        }
        return AdjustCalculator.withPicture(pictureFrame, fill3);
    }

    /**
     * Builds the optional picture from property 260, cropped by properties 258, 256, 259 and 257.
     * Returns null when the property list, property 260, the entry list or the indexed entry is
     * missing.
     */
    private PictureFill buildFrame(EscherPropertyList arrowOptions) {
        if (arrowOptions != null) {
            IntProperty2 intProperty = (IntProperty2) arrowOptions.getProperty(260);
            if (intProperty != null) {
                List<BlipStoreEntry> list = this.parts;
                if (list != null && !list.isEmpty()) {
                    int n;
                    // With singleItem set, the first entry is always taken. Otherwise 260 is
                    // one-based, so 3 selects parts.get(2), and 0 or any value past the list size
                    // gives null.
                    if (this.singleItem) {
                        n = 0;
                    } else {
                        n = intProperty.getValue() - 1;
                    }
                    BlipStoreEntry shapeRecord;
                    if (n >= 0 && n <= this.parts.size() - 1) {
                        shapeRecord = this.parts.get(n);
                    } else {
                        shapeRecord = null;
                    }
                    if (shapeRecord != null) {
                        int index = shapeRecord.getPictureOffset();
                        BlipWriter blipWriter;
                        // A read failure still produces an empty BlipWriter that gets registered,
                        // so a blip id exists even when the image data could not be loaded.
                        try {
                            blipWriter = new BlipWriter(this.context, index, ImageSource2.ImagePlacement.Anchor);
                        } catch (IOException e) {
                            blipWriter = new BlipWriter();
                        }
                        // addBlip runs once for each resolved entry, before any crop values are
                        // read, so every call that gets this far adds a blip.
                        int blipId = this.resolver.addBlip(blipWriter);
                        IntProperty2 intProperty2 = (IntProperty2) arrowOptions.getProperty(258);
                        IntProperty2 intProperty22 = (IntProperty2) arrowOptions.getProperty(256);
                        IntProperty2 intProperty23 = (IntProperty2) arrowOptions.getProperty(259);
                        IntProperty2 intProperty24 = (IntProperty2) arrowOptions.getProperty(257);
                        // Each crop side is its property converted by
                        // AdjustCalculator.toPercentage and rounded to an int, and a missing side
                        // counts as 0. When all four are missing, the bound is zero on every side
                        // without any conversion. The constructor receives the sides in the order
                        // 258, 256, 259, 257.
                        PercentageBound crop = intProperty2 == null && intProperty22 == null && intProperty23 == null && intProperty24 == null ? new PercentageBound(0, 0, 0, 0)
                                : new PercentageBound(intProperty2 == null ? 0 : (int) Math.round(AdjustCalculator.toPercentage((double) intProperty2.getValue())),
                                intProperty22 == null ? 0 : (int) Math.round(AdjustCalculator.toPercentage((double) intProperty22.getValue())),
                                intProperty23 == null ? 0 : (int) Math.round(AdjustCalculator.toPercentage((double) intProperty23.getValue())),
                                intProperty24 == null ? 0 : (int) Math.round(AdjustCalculator.toPercentage((double) intProperty24.getValue())));
                        // The stretch bound is zero on every side, and no tile or opacity is set
                        // for this picture.
                        PercentageBound stretch = new PercentageBound(0, 0, 0, 0);
                        return new PictureFill(IntValue2.of(blipId), crop, stretch, null, null);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Picture fill tiled from the top-left at full scale in both directions with zero offsets,
     * taking the entry index from property 390.
     */
    private PictureFill buildPictureFrame(EscherPropertyList arrowOptions) {
        DoubleProperty numberItem = arrowOptions.getProperty(390);
        if (numberItem != null) {
            List<BlipStoreEntry> list = this.parts;
            if (list != null && !list.isEmpty()) {
                int n;
                // With singleItem set, index 1 is used, so a list with one entry falls outside the
                // range and null is returned. Otherwise 390 is one-based like the other index
                // properties.
                if (this.singleItem) {
                    n = 1;
                } else {
                    n = numberItem.getValue() - 1;
                }
                BlipStoreEntry shapeRecord;
                if (n >= 0 && n <= this.parts.size() - 1) {
                    shapeRecord = this.parts.get(n);
                } else {
                    shapeRecord = null;
                }
                if (shapeRecord != null) {
                    int index = shapeRecord.getPictureOffset();
                    BlipWriter blipWriter;
                    try {
                        blipWriter = new BlipWriter(this.context, index, ImageSource2.ImagePlacement.Anchor);
                    } catch (IOException e) {
                        blipWriter = new BlipWriter();
                    }
                    int blipId = this.resolver.addBlip(blipWriter);
                    PercentageBound percentageBound = new PercentageBound(0, 0, 0, 0);
                    // Tile settings are fixed: top-left alignment, LineStyle.None for the flip
                    // slot, full scale on both axes and offsets of Width.of(2, 0L).
                    EnumProperty2 alignment = EnumProperty2.of(Alignment3.TopLeft);
                    EnumProperty2 flip = EnumProperty2.of(LineStyle.None);
                    Percentage percentage = Percentage.FULL;
                    Percentage percentage2 = Percentage.FULL;
                    Width offsetX = Width.of(2, 0L);
                    Width offsetY = Width.of(2, 0L);
                    TileProperty tileProperty = new TileProperty(alignment, flip, percentage, percentage2, offsetX, offsetY);
                    // Property 385 becomes an optional color on the fill; it is left null when the
                    // property is absent or opaqueColorFromInt returns null.
                    IntProperty2 intProperty2 = (IntProperty2) arrowOptions.getProperty(385);
                    PackedColor color6;
                    ColorValue2 colorValue2;
                    if (intProperty2 != null && (color6 = ShapeConverter.opaqueColorFromInt(intProperty2.getValue())) != null) {
                        colorValue2 = ColorValue2.ofHex(color6.argb);
                    } else {
                        colorValue2 = null;
                    }
                    DoubleProperty opacityItem = arrowOptions.getProperty(386);
                    int alpha = ShapeConverter.propertyPercent(arrowOptions, (short) 386);
                    PictureFill pictureFill;
                    // Opacity is set only when 386 is present; otherwise null is passed in its
                    // place.
                    if (opacityItem != null) {
                        Percentage opacity = Percentage.valueOf(alpha);
                        pictureFill = new PictureFill(IntValue2.of(blipId), percentageBound, tileProperty, opacity, colorValue2);
                    } else {
                        pictureFill = new PictureFill(IntValue2.of(blipId), percentageBound, tileProperty, null, colorValue2);
                    }
                    return pictureFill;
                }
            }
        }
        return null;
    }

    /**
     * Uses the same entry lookup, color and opacity handling as buildPictureFrame, but passes two
     * all-zero PercentageBounds where that method passes the tile settings.
     */
    private PictureFill buildShadowFrame(EscherPropertyList arrowOptions) {
        IntProperty2 intProperty = (IntProperty2) arrowOptions.getProperty(390);
        if (intProperty != null) {
            List<BlipStoreEntry> list = this.parts;
            if (list != null && !list.isEmpty()) {
                int n;
                if (this.singleItem) {
                    n = 1;
                } else {
                    n = intProperty.getValue() - 1;
                }
                BlipStoreEntry shapeRecord;
                if (n >= 0 && n <= this.parts.size() - 1) {
                    shapeRecord = this.parts.get(n);
                } else {
                    shapeRecord = null;
                }
                if (shapeRecord != null) {
                    int index = shapeRecord.getPictureOffset();
                    BlipWriter blipWriter;
                    try {
                        blipWriter = new BlipWriter(this.context, index, ImageSource2.ImagePlacement.Anchor);
                    } catch (IOException e) {
                        blipWriter = new BlipWriter();
                    }
                    int blipId = this.resolver.addBlip(blipWriter);
                    PercentageBound percentageBound = new PercentageBound(0, 0, 0, 0);
                    PercentageBound percentageBound2 = new PercentageBound(0, 0, 0, 0);
                    IntProperty2 intProperty2 = (IntProperty2) arrowOptions.getProperty(385);
                    PackedColor color6;
                    ColorValue2 colorValue2;
                    if (intProperty2 != null && (color6 = ShapeConverter.opaqueColorFromInt(intProperty2.getValue())) != null) {
                        colorValue2 = ColorValue2.ofHex(color6.argb);
                    } else {
                        colorValue2 = null;
                    }
                    DoubleProperty opacityItem = arrowOptions.getProperty(386);
                    int alpha = ShapeConverter.propertyPercent(arrowOptions, (short) 386);
                    PictureFill pictureFill;
                    if (opacityItem != null) {
                        Percentage opacity = Percentage.valueOf(alpha);
                        pictureFill = new PictureFill(IntValue2.of(blipId), percentageBound, percentageBound2, opacity, colorValue2);
                    } else {
                        pictureFill = new PictureFill(IntValue2.of(blipId), percentageBound, percentageBound2, null, colorValue2);
                    }
                    return pictureFill;
                }
            }
        }
        return null;
    }

    /**
     * Pattern fill whose image comes from the entry named by property 390. Its colors come from
     * 387 and 385, and each defaults to white when its property is missing.
     */
    private PatternFill buildBlipFill(EscherPropertyList arrowOptions) {
        DoubleProperty numberItem = arrowOptions.getProperty(390);
        if (numberItem != null) {
            List<BlipStoreEntry> list = this.parts;
            if (list != null && !list.isEmpty()) {
                int n;
                if (this.singleItem) {
                    n = 1;
                } else {
                    n = numberItem.getValue() - 1;
                }
                BlipStoreEntry shapeRecord;
                if (n >= 0 && n <= this.parts.size() - 1) {
                    shapeRecord = this.parts.get(n);
                } else {
                    shapeRecord = null;
                }
                if (shapeRecord != null) {
                    int index = shapeRecord.getPictureOffset();
                    BlipWriter blipWriter;
                    try {
                        blipWriter = new BlipWriter(this.context, index, ImageSource2.ImagePlacement.Anchor);
                    } catch (IOException e) {
                        blipWriter = new BlipWriter();
                    }
                    // The registered blip id is wrapped once and used as the pattern reference in
                    // either return below.
                    IntValue2 blipId = IntValue2.of(this.resolver.addBlip(blipWriter));
                    DoubleProperty backColorItem = arrowOptions.getProperty(387);
                    DoubleProperty foreColorItem = arrowOptions.getProperty(385);
                    ColorValue2 backColor;
                    if (backColorItem == null) {
                        backColor = ColorValue2.WHITE;
                    } else {
                        backColor = ColorValue2.ofHex(ShapeConverter.opaqueColorFromInt(backColorItem.getValue()).argb);
                    }
                    ColorValue2 foreColor;
                    if (foreColorItem == null) {
                        foreColor = ColorValue2.WHITE;
                    } else {
                        foreColor = ColorValue2.ofHex(ShapeConverter.opaqueColorFromInt(foreColorItem.getValue()).argb);
                    }
                    DoubleProperty opacityItem = arrowOptions.getProperty(386);
                    int alpha = ShapeConverter.propertyPercent(arrowOptions, (short) 386);
                    // Opacity from 386 is attached only when that property exists, matching the
                    // solid and picture fills.
                    return opacityItem != null ? new PatternFill(blipId, backColor, foreColor, Percentage.valueOf(alpha)) : new PatternFill(blipId, backColor, foreColor, null);
                }
            }
        }
        return null;
    }

    private LinearGradientFill buildGradient(EscherContainer escherContainer) {
        EscherPropertyList arrowOptions = escherContainer.getProperties();
        LinearGradientFill.Builder builder = new LinearGradientFill.Builder();
        ArrayCommand arrayCommand = (ArrayCommand) arrowOptions.getProperty(407);
        // nArray holds the start and end opacity, from properties 386 and 388 in that order; every
        // alpha below is read from it.
        int[] nArray = new int[2];
        int n2 = ShapeConverter.propertyPercent(arrowOptions, (short) 386);
        boolean bl = false;
        nArray[0] = n2;
        nArray[1] = ShapeConverter.propertyPercent(arrowOptions, (short) 388);
        int n;
        int[] argb;
        float[] positions;
        // A non-empty array property 407 gives preset stops, each with its own color and position,
        // and the 386 opacity is also set on the builder as a whole.
        if (arrayCommand != null && !arrayCommand.empty) {
            builder.setGradientColorType(EnumProperty2.of(ColorMode.PresetColors));
            builder.setOpacity(Percentage.valueOf(nArray[0]));
            n = arrayCommand.getCount();
            argb = new int[n];
            positions = new float[n];
            // Each entry holds a color followed by a 16.16 fixed-point position
            for (int i = 0; i < n; i++) {
                byte[] byArray = arrayCommand.getElement(i);
                int entryColor = ByteReader.readInt(byArray, 0);
                // For example, a raw position of 32768 gives 32768 / 65536 = 0.5, the middle of
                // the gradient.
                float f = ByteReader.readInt(byArray, 4) / 65536.0F;
                argb[i] = ShapeConverter.opaqueColorFromInt(entryColor).argb;
                positions[i] = f;
            }
        } else {
            // Without the array, two stops at 0 and 1 are built: 385 first and 387 second, each -1
            // when missing. Property 412 switches to single-color mode. With its bit 8 set, the
            // second color is derived from the first by applyColorTransform using 387's value,
            // rather than read as a color.
            DoubleProperty foreColorItem = arrowOptions.getProperty(385);
            DoubleProperty backColorItem = arrowOptions.getProperty(387);
            argb = new int[2];
            positions = new float[2];
            DoubleProperty typeItem = arrowOptions.getProperty(412);
            int n4 = -1;
            if (typeItem != null) {
                builder.setGradientColorType(EnumProperty2.of(ColorMode.OneColor));
                if ((typeItem.getValue() & 8) != 0) {
                    argb[0] = foreColorItem == null ? -1 : ShapeConverter.opaqueColorFromInt(foreColorItem.getValue()).argb;
                    argb[1] = backColorItem != null ? ShapeConverter.applyColorTransform(argb[0], backColorItem.getValue()) : n4;
                } else {
                    argb[0] = foreColorItem == null ? -1 : ShapeConverter.opaqueColorFromInt(foreColorItem.getValue()).argb;
                    argb[1] = backColorItem != null ? ShapeConverter.opaqueColorFromInt(backColorItem.getValue()).argb : n4;
                }
            } else {
                builder.setGradientColorType(EnumProperty2.of(ColorMode.TwoColors));
                argb[0] = foreColorItem == null ? -1 : ShapeConverter.opaqueColorFromInt(foreColorItem.getValue()).argb;
                argb[1] = backColorItem != null ? ShapeConverter.opaqueColorFromInt(backColorItem.getValue()).argb : n4;
            }
            positions[0] = 0.0F;
            positions[1] = 1.0F;
            n = 2;
        }
        // A count of 0 from the array skips everything below and returns null; the two-color path
        // always has n equal to 2.
        ColorValue2 colorValue2 = null;
        if (n > 0) {
            // The angle picks which sign of the focus value maps to the center layout and which to
            // the reverse-center layout below.
            int angle = ShapeConverter.getAngle(arrowOptions);
            DoubleProperty numberItem = arrowOptions.getProperty(396);
            if (numberItem != null) {
                // Focus is recorded as given before any layout is chosen, and it stays set even
                // when no layout matches its value.
                builder.setFocus(IntValue2.of(numberItem.getValue()));
            }
            List<Integer> arrayList = new ArrayList<>();
            List<Float> arrayList2 = new ArrayList<>();
            ColorValue2 colorValue22;
            // Exactly two stops become two colors, each with its alpha transform. More than two
            // become parallel lists, with positions scaled by 100000, so 0.5 becomes 50000. A
            // single stop leaves both lists empty and both colors null.
            if (2 == n) {
                colorValue2 = ColorValue2.ofHexWithModifiers(argb[0], ColorTransforms.of(new AlphaTransform(nArray[0])));
                colorValue22 = ColorValue2.ofHexWithModifiers(argb[1], ColorTransforms.of(new AlphaTransform(nArray[1])));
            } else {
                if (2 < n) {
                    for (int i = 0; i != n; i++) {
                        arrayList.add(Integer.valueOf(argb[i]));
                        arrayList2.add(Float.valueOf(positions[i] * 100000.0F));
                    }
                }
                colorValue22 = null;
            }
            // Focus 100 and an absent focus map the same way at every angle. At 90 degrees, and at
            // any angle other than 0, 45 and 315, focus 50 gives the center layout and -50 the
            // reverse. At 0, 45 and 315 these two signs swap. Any other focus value calls no
            // layout.
            if (90 == angle) {
                if (numberItem != null && 100 == numberItem.getValue()) {
                    if (2 == n) {
                        AdjustCalculator.applyFullFocus(colorValue2, colorValue22, builder);
                    } else {
                        AdjustCalculator.applyFullFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                    }
                } else if (numberItem == null) {
                    if (2 == n) {
                        AdjustCalculator.applyNoFocus(colorValue2, colorValue22, builder);
                    } else {
                        AdjustCalculator.applyNoFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                    }
                } else if (numberItem != null && 50 == numberItem.getValue()) {
                    if (2 == n) {
                        AdjustCalculator.applyCenterFocus(colorValue2, colorValue22, builder);
                    } else {
                        AdjustCalculator.applyCenterFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                    }
                } else if (numberItem != null && -50 == numberItem.getValue()) {
                    if (2 == n) {
                        AdjustCalculator.applyReverseCenterFocus(colorValue2, colorValue22, builder);
                    } else {
                        AdjustCalculator.applyReverseCenterFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                    }
                }
            } else if (angle == 0) {
                if (numberItem != null && 100 == numberItem.getValue()) {
                    if (2 == n) {
                        AdjustCalculator.applyFullFocus(colorValue2, colorValue22, builder);
                    } else {
                        AdjustCalculator.applyFullFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                    }
                } else if (numberItem == null) {
                    if (2 == n) {
                        AdjustCalculator.applyNoFocus(colorValue2, colorValue22, builder);
                    } else {
                        AdjustCalculator.applyNoFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                    }
                } else if (numberItem != null && -50 == numberItem.getValue()) {
                    if (2 == n) {
                        AdjustCalculator.applyCenterFocus(colorValue2, colorValue22, builder);
                    } else {
                        AdjustCalculator.applyCenterFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                    }
                } else if (numberItem != null && 50 == numberItem.getValue()) {
                    if (2 == n) {
                        AdjustCalculator.applyReverseCenterFocus(colorValue2, colorValue22, builder);
                    } else {
                        AdjustCalculator.applyReverseCenterFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                    }
                }
            } else if (45 == angle) {
                if (numberItem != null && 100 == numberItem.getValue()) {
                    if (2 == n) {
                        AdjustCalculator.applyFullFocus(colorValue2, colorValue22, builder);
                    } else {
                        AdjustCalculator.applyFullFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                    }
                } else if (numberItem == null) {
                    if (2 == n) {
                        AdjustCalculator.applyNoFocus(colorValue2, colorValue22, builder);
                    } else {
                        AdjustCalculator.applyNoFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                    }
                } else if (numberItem != null && -50 == numberItem.getValue()) {
                    if (2 == n) {
                        AdjustCalculator.applyCenterFocus(colorValue2, colorValue22, builder);
                    } else {
                        AdjustCalculator.applyCenterFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                    }
                } else if (numberItem != null && 50 == numberItem.getValue()) {
                    if (2 == n) {
                        AdjustCalculator.applyReverseCenterFocus(colorValue2, colorValue22, builder);
                    } else {
                        AdjustCalculator.applyReverseCenterFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                    }
                }
            } else if (315 == angle) {
                if (numberItem == null) {
                    if (2 == n) {
                        AdjustCalculator.applyNoFocus(colorValue2, colorValue22, builder);
                    } else {
                        AdjustCalculator.applyNoFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                    }
                } else if (numberItem != null && 100 == numberItem.getValue()) {
                    if (2 == n) {
                        AdjustCalculator.applyFullFocus(colorValue2, colorValue22, builder);
                    } else {
                        AdjustCalculator.applyFullFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                    }
                } else if (numberItem != null && -50 == numberItem.getValue()) {
                    if (2 == n) {
                        AdjustCalculator.applyCenterFocus(colorValue2, colorValue22, builder);
                    } else {
                        AdjustCalculator.applyCenterFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                    }
                } else if (numberItem != null && 50 == numberItem.getValue()) {
                    if (2 == n) {
                        AdjustCalculator.applyReverseCenterFocus(colorValue2, colorValue22, builder);
                    } else {
                        AdjustCalculator.applyReverseCenterFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                    }
                }
            } else if (numberItem != null && 100 == numberItem.getValue()) {
                if (2 == n) {
                    AdjustCalculator.applyFullFocus(colorValue2, colorValue22, builder);
                } else {
                    AdjustCalculator.applyFullFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                }
            } else if (numberItem == null) {
                if (2 == n) {
                    AdjustCalculator.applyNoFocus(colorValue2, colorValue22, builder);
                } else {
                    AdjustCalculator.applyNoFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                }
            } else if (numberItem != null && 50 == numberItem.getValue()) {
                if (2 == n) {
                    AdjustCalculator.applyCenterFocus(colorValue2, colorValue22, builder);
                } else {
                    AdjustCalculator.applyCenterFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                }
            } else if (numberItem != null && -50 == numberItem.getValue()) {
                if (2 == n) {
                    AdjustCalculator.applyReverseCenterFocus(colorValue2, colorValue22, builder);
                } else {
                    AdjustCalculator.applyReverseCenterFocus(arrayList, nArray[0], nArray[1], arrayList2, builder);
                }
            }
            // The angle is stored in 60000ths of a degree, so 45 becomes 2700000.
            builder.degree = new Angle(angle * 60000);
            TertiaryEscherPropertyList arrowOptions2 = escherContainer.getArrowOptions();
            if (arrowOptions2 != null) {
                IntProperty2 flags = (IntProperty2) arrowOptions2.get(447);
                // scaled is true only when property 447 of the tertiary list has bit 0x400000 set
                // and 0x40 clear.
                if (flags != null && (flags.getValue() & 0x400000) != 0 && (flags.getValue() & 0x40) == 0) {
                    bl = true;
                }
            }
            builder.scaled = BooleanValue2.valueOf(bl);
            builder.setTileMode(EnumProperty2.of(TileMode.Clamp));
            return builder.buildLinearGradientFill();
        }
        return null;
    }

    /**
     * Builds a path gradient from the same stop sources as buildGradient. Focus and offsets come
     * from properties 396 to 400, and n selects one of two offset layouts when all four offsets
     * exist. Returns null only when there are no stops.
     */
    private static PathGradientFill buildPathGradient(EscherPropertyList arrowOptions, ShapeKind shadeType, int n) {
        PathGradientFill.Builder builder = new PathGradientFill.Builder();
        ArrayCommand arrayCommand;
        if (arrowOptions != null) {
            arrayCommand = (ArrayCommand) arrowOptions.getProperty(407);
        } else {
            arrayCommand = null;
        }
        // Start and end opacity come from 386 and 388. top starts at 1 because two of the offset
        // branches below never assign it.
        int[] nArray = {ShapeConverter.propertyPercent(arrowOptions, (short) 386), ShapeConverter.propertyPercent(arrowOptions, (short) 388)};
        float top = 1.0F;
        int n2;
        int[] argb;
        float[] positions;
        if (arrayCommand != null && !arrayCommand.empty) {
            builder.setGradientColorType(EnumProperty2.of(ColorMode.PresetColors));
            builder.setOpacity(Percentage.valueOf(nArray[0]));
            n2 = arrayCommand.getCount();
            argb = new int[n2];
            positions = new float[n2];
            // Each entry holds a color followed by a 16.16 fixed-point position
            for (int i = 0; i != n2; i++) {
                byte[] byArray = arrayCommand.getElement(i);
                int entryColor = ByteReader.readInt(byArray, 0);
                float f = ByteReader.readInt(byArray, 4) / 65536.0F;
                argb[i] = ShapeConverter.opaqueColorFromInt(entryColor).argb;
                positions[i] = f;
            }
        } else {
            // Same two-color fallback as the linear gradient: 385 first, 387 second, -1 for a
            // missing color, with bit 8 of 412 deriving the second color from the first.
            DoubleProperty foreColorItem = arrowOptions.getProperty(385);
            DoubleProperty backColorItem = arrowOptions.getProperty(387);
            argb = new int[2];
            positions = new float[2];
            DoubleProperty typeItem = arrowOptions.getProperty(412);
            int alpha = -1;
            if (typeItem != null) {
                builder.setGradientColorType(EnumProperty2.of(ColorMode.OneColor));
                if ((typeItem.getValue() & 8) != 0) {
                    argb[0] = foreColorItem == null ? -1 : ShapeConverter.opaqueColorFromInt(foreColorItem.getValue()).argb;
                    argb[1] = backColorItem != null ? ShapeConverter.applyColorTransform(argb[0], backColorItem.getValue()) : alpha;
                } else {
                    argb[0] = foreColorItem == null ? -1 : ShapeConverter.opaqueColorFromInt(foreColorItem.getValue()).argb;
                    argb[1] = backColorItem != null ? ShapeConverter.opaqueColorFromInt(backColorItem.getValue()).argb : alpha;
                }
            } else {
                builder.setGradientColorType(EnumProperty2.of(ColorMode.TwoColors));
                argb[0] = foreColorItem == null ? -1 : ShapeConverter.opaqueColorFromInt(foreColorItem.getValue()).argb;
                argb[1] = backColorItem != null ? ShapeConverter.opaqueColorFromInt(backColorItem.getValue()).argb : alpha;
            }
            positions[0] = 0.0F;
            positions[1] = 1.0F;
            n2 = 2;
        }
        if (n2 > 0) {
            // With a focus property present, stops are added only when it equals 100; any other
            // value records the focus but adds no stops at all.
            DoubleProperty focusItem = arrowOptions.getProperty(396);
            if (focusItem != null) {
                int focus = focusItem.getValue();
                builder.setFocus(IntValue2.of(focus));
                if (100 == focus) {
                    if (2 != n2) {
                        for (int i = 0; i != n2; i++) {
                            builder.addStopPosition(positions[i] * 1000.0F * 100.0F);
                            // Alpha runs from the end opacity at position 0 to the start opacity
                            // at position 1. With opacities 20 and 80, a stop at 0.25 gets
                            // round(80 - 60 * 0.25) = 65.
                            int argb2 = Math.round(nArray[1] - (nArray[1] - nArray[0]) * positions[i]);
                            builder.addStopColor(ColorValue2.ofHexWithModifiers(argb[i], ColorTransforms.of(new AlphaTransform(argb2))));
                        }
                    } else {
                        builder.addStopPosition(positions[0] * 1000.0F * 100.0F);
                        builder.addStopPosition(positions[1] * 1000.0F * 100.0F);
                        builder.addStopColor(ColorValue2.ofHexWithModifiers(argb[0], ColorTransforms.of(new AlphaTransform(nArray[0]))));
                        builder.addStopColor(ColorValue2.ofHexWithModifiers(argb[1], ColorTransforms.of(new AlphaTransform(nArray[1]))));
                    }
                }
            } else if (2 != n2) {
                // Without a focus property the positions are mirrored, so a stop at 0.25 lands at
                // 100000 - 25000 = 75000; alpha uses the same interpolation.
                for (int i = 0; i != n2; i++) {
                    builder.addStopPosition(100000.0F - positions[i] * 1000.0F * 100.0F);
                    int argb2 = Math.round(nArray[1] - (nArray[1] - nArray[0]) * positions[i]);
                    builder.addStopColor(ColorValue2.ofHexWithModifiers(argb[i], ColorTransforms.of(new AlphaTransform(argb2))));
                }
            } else {
                // In the two-stop case without focus, positions stay 0 and 100000 but the second
                // color is added first, so the colors run in the reverse order of the focus-100
                // case.
                builder.addStopPosition(positions[0] * 1000.0F * 100.0F);
                builder.addStopPosition(positions[1] * 1000.0F * 100.0F);
                builder.addStopColor(ColorValue2.ofHexWithModifiers(argb[1], ColorTransforms.of(new AlphaTransform(nArray[1]))));
                builder.addStopColor(ColorValue2.ofHexWithModifiers(argb[0], ColorTransforms.of(new AlphaTransform(nArray[0]))));
            }
            DoubleProperty leftItem = arrowOptions.getProperty(397);
            DoubleProperty topItem = arrowOptions.getProperty(398);
            DoubleProperty rightItem = arrowOptions.getProperty(399);
            DoubleProperty bottomItem = arrowOptions.getProperty(400);
            // right starts at 0.5 and top at 1, and several branches below keep these starting
            // values rather than assigning them.
            float right = 0.5F;
            float bottom;
            float left;
            offsets: {
                // None of the four offsets present gives left 0, top 0, right 1, bottom 1. Left
                // and right only gives left 1, top 0, right 0, bottom 1. Top and bottom only gives
                // left 0, right 1, bottom 0, with top kept at 1.
                if (leftItem == null && topItem == null && rightItem == null && bottomItem == null) {
                    bottom = 1.0F;
                    right = 1.0F;
                    top = 0.0F;
                    left = 0.0F;
                } else if (leftItem != null && topItem == null && rightItem != null && bottomItem == null) {
                    bottom = 1.0F;
                    right = 0.0F;
                    top = 0.0F;
                    left = 1.0F;
                } else if (leftItem == null && topItem != null && rightItem == null && bottomItem != null) {
                    bottom = 0.0F;
                    right = 1.0F;
                    left = 0.0F;
                } else {
                    // With all four present, n 6 gives 0.5 on every side (right keeps its starting
                    // 0.5). n 5 gives left 1, top 1, right 0, bottom 0. Any other mix, or all four
                    // with another n, sets every side to 0.
                    if (leftItem != null && topItem != null && rightItem != null && bottomItem != null) {
                        if (6 == n) {
                            bottom = 0.5F;
                            top = 0.5F;
                            left = 0.5F;
                            // The labeled break leaves the block before the all-zero fallback that
                            // follows the inner checks.
                            break offsets;
                        }
                        if (5 == n) {
                            bottom = 0.0F;
                            right = 0.0F;
                            left = 1.0F;
                            break offsets;
                        }
                    }
                    bottom = 0.0F;
                    right = 0.0F;
                    top = 0.0F;
                    left = 0.0F;
                }
            }
            // Each fraction is scaled by 100000 and truncated to an int, so 0.5 becomes 50000 and
            // 1 becomes 100000.
            builder.leftOffset = Percentage.valueOf((int) (left * 1000.0F * 100.0F));
            builder.topOffset = Percentage.valueOf((int) (top * 1000.0F * 100.0F));
            builder.rightOffset = Percentage.valueOf((int) (right * 1000.0F * 100.0F));
            builder.bottomOffset = Percentage.valueOf((int) (bottom * 1000.0F * 100.0F));
            // The shade type comes from the caller: Rectangle for type 5, or the mapped shape kind
            // for type 6.
            builder.shadeType = EnumProperty2.of(shadeType);
            builder.setTileMode(EnumProperty2.of(TileMode.Clamp));
            return builder.buildPathGradientFill();
        }
        return null;
    }
}
