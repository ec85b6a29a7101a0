/*
 * Converts parsed DrawingML color elements into Color2 values, with one static toColor overload
 * per holder type: drawing color, table style text style, style matrix reference, font reference,
 * solid fill and gradient stop. Each overload tests six color fields in a fixed order (scRGB,
 * sRGB, HSL, system, scheme, preset), converts the first one set and ignores the rest. When that
 * color has child transform elements, toColorFilters turns them, in document order, into color
 * filter objects passed to the matching WithTransforms factory. No state is kept between calls, so
 * no setup or call order is needed.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.ThreadSafe;

/**
 * Only static conversion methods are offered; each call works on its own locals and lists, and no
 * field is written after class initialization.
 */
@ThreadSafe
public final class ColorTransformConverter {

    private static final ColorTransformConverter INSTANCE = new ColorTransformConverter();

    /**
     * Private, so the class cannot be instantiated from outside.
     */
    private ColorTransformConverter() {
    }

    /**
     * Resolves a DrawingColorHandler's color. The first non-null field in the order scRGB, sRGB,
     * HSL, system, scheme, preset decides the result, so a handler with both srgbColor and
     * schemeColor set yields the sRGB color and the scheme value is never read. The argument
     * itself must be non-null, since its fields are read without a check.
     */
    @Nonnull
    public static Color2 toColor(@Nonnull DrawingColorHandler color) {
        Color2 color2 = null;
        // The scRGB components are passed on unchanged; this method does no scaling or range check
        // on them.
        if (color.scrgbColor != null) {
            ScRgbColor src = color.scrgbColor;
            List<ElementHandler> children = src.transforms;
            // Only whether the transform list is empty chooses between the plain and the
            // WithTransforms factory. The list must be non-null: size() on a null transforms field
            // throws NullPointerException.
            if (0 == children.size()) {
                color2 = Color2.rgbPercent(src.red, src.green, src.blue);
            } else {
                // The filter list from toColorFilters goes through ImmutableList.copyOf before
                // reaching the factory. A non-empty children list can still give an empty filter
                // list when every child is of a kind toColorFilters skips, and that empty list is
                // still passed on.
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color2 = Color2.rgbPercentWithTransforms(src.red, src.green, src.blue, colorTransforms);
            }
        } else if (color.srgbColor != null) {
            SrgbColor src = color.srgbColor;
            // The hex digits come from the bytes via the String(byte[]) constructor, which uses
            // the platform default charset, and are then read in base 16: "FF8000" gives 0xFF8000
            // = 16744448, leaving the top byte of the int at 0.
            String val = new String(src.bytes);
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                // Integer.valueOf throws NumberFormatException for an empty string, any non-hex
                // character, or a value above 7FFFFFFF, such as eight digits starting with 8 to F;
                // nothing here catches it, so it leaves toColor.
                color2 = Color2.rgbHex(Integer.valueOf(val, 16));
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color2 = Color2.rgbHexWithTransforms(Integer.valueOf(val, 16), colorTransforms);
            }
        } else if (color.hslColor != null) {
            // Hue, saturation and luminance go to Color2 as stored in the handler, with no
            // conversion to RGB here.
            HslColorHandler src = color.hslColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color2 = Color2.hslColor(src.hue, src.saturation, src.luminance);
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color2 = Color2.hslColorWithTransforms(src.hue, src.saturation, src.luminance, colorTransforms);
            }
        } else if (color.sysColor != null) {
            SystemColorHandler src = color.sysColor;
            // A system color is converted through its lastColor bytes when they are present and
            // non-empty; those bytes are parsed as hex exactly like an sRGB value, so "000000"
            // gives 0.
            if (src.lastColor != null && src.lastColor.length != 0) {
                String val = new String(src.lastColor);
                List<ElementHandler> children = src.transforms;
                if (0 == children.size()) {
                    color2 = Color2.rgbHex(Integer.valueOf(val, 16));
                } else {
                    ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                    color2 = Color2.rgbHexWithTransforms(Integer.valueOf(val, 16), colorTransforms);
                }
            } else {
                List<ElementHandler> children = src.transforms;
                if (0 == children.size()) {
                    // Without a usable lastColor the result is a scheme color for ThemeSlot.Stub;
                    // no field of src other than transforms is used on this path, and those
                    // transforms are still applied in the branch below.
                    color2 = Color2.schemeColorOf(ThemeSlot.Stub);
                } else {
                    ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                    color2 = Color2.schemeColorOfWithTransforms(ThemeSlot.Stub, colorTransforms);
                }
            }
        } else if (color.schemeColor != null) {
            SchemeColor src = color.schemeColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                // The scheme value goes through ValueParsers.parseThemeColor; whatever that parser
                // returns or throws for the value reaches the caller unchanged.
                color2 = Color2.schemeColorOf(ValueParsers.parseThemeColor(src.value));
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color2 = Color2.schemeColorOfWithTransforms(ValueParsers.parseThemeColor(src.value), colorTransforms);
            }
        } else if (color.presetColor != null) {
            PresetColor src = color.presetColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                // The preset name is resolved by ValueParsers.parsePresetColor before Color2 is
                // built, in both the plain and the transformed branch.
                color2 = Color2.presetColor(ValueParsers.parsePresetColor(src.value));
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color2 = Color2.presetColorWithTransforms(ValueParsers.parsePresetColor(src.value), colorTransforms);
            }
        }
        // Null when none of the six color fields was set, because every branch that assigns color2
        // is skipped.
        return color2;
    }

    /**
     * Same field precedence and the same split on child elements as toColor(DrawingColorHandler). If none of
     * the six color fields is set, null is returned.
     */
    public static Color2 toColor(TableStyleTextStyle textStyle) {
        Color2 color = null;
        if (textStyle.scrgbColor != null) {
            ScRgbColor src = textStyle.scrgbColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.rgbPercent(src.red, src.green, src.blue);
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.rgbPercentWithTransforms(src.red, src.green, src.blue, colorTransforms);
            }
        } else if (textStyle.srgbColor != null) {
            SrgbColor src = textStyle.srgbColor;
            String val = new String(src.bytes);
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                // Bytes spelling "0000FF" give the int 255 here, since only the lowest byte is
                // non-zero.
                color = Color2.rgbHex(Integer.valueOf(val, 16));
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.rgbHexWithTransforms(Integer.valueOf(val, 16), colorTransforms);
            }
        } else if (textStyle.hslColor != null) {
            HslColorHandler src = textStyle.hslColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.hslColor(src.hue, src.saturation, src.luminance);
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.hslColorWithTransforms(src.hue, src.saturation, src.luminance, colorTransforms);
            }
        } else if (textStyle.sysColor != null) {
            SystemColorHandler src = textStyle.sysColor;
            // An empty lastColor array counts as absent, so it falls to the scheme-slot branch
            // instead of reaching Integer.valueOf, which throws on an empty string.
            if (src.lastColor != null && src.lastColor.length != 0) {
                String val = new String(src.lastColor);
                List<ElementHandler> children = src.transforms;
                if (0 == children.size()) {
                    color = Color2.rgbHex(Integer.valueOf(val, 16));
                } else {
                    ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                    color = Color2.rgbHexWithTransforms(Integer.valueOf(val, 16), colorTransforms);
                }
            } else {
                List<ElementHandler> children = src.transforms;
                if (0 == children.size()) {
                    color = Color2.schemeColorOf(ThemeSlot.Stub);
                } else {
                    ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                    color = Color2.schemeColorOfWithTransforms(ThemeSlot.Stub, colorTransforms);
                }
            }
        } else if (textStyle.schemeColor != null) {
            SchemeColor src = textStyle.schemeColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                // parseThemeColor is called in both branches, so a value it cannot handle fails
                // the same way with or without transforms.
                color = Color2.schemeColorOf(ValueParsers.parseThemeColor(src.value));
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.schemeColorOfWithTransforms(ValueParsers.parseThemeColor(src.value), colorTransforms);
            }
        } else if (textStyle.presetColor != null) {
            PresetColor src = textStyle.presetColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.presetColor(ValueParsers.parsePresetColor(src.value));
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.presetColorWithTransforms(ValueParsers.parsePresetColor(src.value), colorTransforms);
            }
        }
        return color;
    }

    /**
     * Resolves a StyleMatrixReference's color with the same six-field order and null result as the
     * other overloads; only the preset field is named prstColor here. Each overload repeats the
     * order by hand, so a change to it has to be made in all six to keep them consistent.
     */
    public static Color2 toColor(StyleMatrixReference styleMatrix) {

        Color2 color = null;
        if (styleMatrix.scrgbColor != null) {
            ScRgbColor src = styleMatrix.scrgbColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.rgbPercent(src.red, src.green, src.blue);
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.rgbPercentWithTransforms(src.red, src.green, src.blue, colorTransforms);
            }
        } else if (styleMatrix.srgbColor != null) {
            SrgbColor src = styleMatrix.srgbColor;
            // A lowercase value such as "ff8000" parses to the same int as "FF8000", since
            // Integer.valueOf accepts both cases of hex digits.
            String val = new String(src.bytes);
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.rgbHex(Integer.valueOf(val, 16));
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.rgbHexWithTransforms(Integer.valueOf(val, 16), colorTransforms);
            }
        } else if (styleMatrix.hslColor != null) {
            HslColorHandler src = styleMatrix.hslColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.hslColor(src.hue, src.saturation, src.luminance);
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.hslColorWithTransforms(src.hue, src.saturation, src.luminance, colorTransforms);
            }
        } else if (styleMatrix.sysColor != null) {
            SystemColorHandler src = styleMatrix.sysColor;
            if (src.lastColor != null && src.lastColor.length != 0) {
                String val = new String(src.lastColor);
                List<ElementHandler> children = src.transforms;
                if (0 == children.size()) {
                    color = Color2.rgbHex(Integer.valueOf(val, 16));
                } else {
                    ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                    color = Color2.rgbHexWithTransforms(Integer.valueOf(val, 16), colorTransforms);
                }
            } else {
                List<ElementHandler> children = src.transforms;
                if (0 == children.size()) {
                    color = Color2.schemeColorOf(ThemeSlot.Stub);
                } else {
                    ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                    color = Color2.schemeColorOfWithTransforms(ThemeSlot.Stub, colorTransforms);
                }
            }
        } else if (styleMatrix.schemeColor != null) {
            SchemeColor src = styleMatrix.schemeColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.schemeColorOf(ValueParsers.parseThemeColor(src.value));
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.schemeColorOfWithTransforms(ValueParsers.parseThemeColor(src.value), colorTransforms);
            }
        } else if (styleMatrix.prstColor != null) {
            PresetColor src = styleMatrix.prstColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.presetColor(ValueParsers.parsePresetColor(src.value));
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.presetColorWithTransforms(ValueParsers.parsePresetColor(src.value), colorTransforms);
            }
        }
        return color;
    }

    /**
     * Resolves a FontReference's color with the same order and null result; on this type the
     * system color field is named systemColor rather than sysColor.
     */
    public static Color2 toColor(FontReference fontRef) {
        Color2 color = null;
        if (fontRef.scrgbColor != null) {
            ScRgbColor src = fontRef.scrgbColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.rgbPercent(src.red, src.green, src.blue);
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.rgbPercentWithTransforms(src.red, src.green, src.blue, colorTransforms);
            }
        } else if (fontRef.srgbColor != null) {
            SrgbColor src = fontRef.srgbColor;
            // A leading "#" or whitespace in the bytes is kept in val, so "#FF8000" makes
            // Integer.valueOf throw NumberFormatException.
            String val = new String(src.bytes);
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.rgbHex(Integer.valueOf(val, 16));
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.rgbHexWithTransforms(Integer.valueOf(val, 16), colorTransforms);
            }
        } else if (fontRef.hslColor != null) {
            HslColorHandler src = fontRef.hslColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.hslColor(src.hue, src.saturation, src.luminance);
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.hslColorWithTransforms(src.hue, src.saturation, src.luminance, colorTransforms);
            }
        } else if (fontRef.systemColor != null) {
            SystemColorHandler src = fontRef.systemColor;
            // The null test comes first so lastColor.length is only read on a non-null array.
            if (src.lastColor != null && src.lastColor.length != 0) {
                String val = new String(src.lastColor);
                List<ElementHandler> children = src.transforms;
                if (0 == children.size()) {
                    color = Color2.rgbHex(Integer.valueOf(val, 16));
                } else {
                    ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                    color = Color2.rgbHexWithTransforms(Integer.valueOf(val, 16), colorTransforms);
                }
            } else {
                List<ElementHandler> children = src.transforms;
                if (0 == children.size()) {
                    color = Color2.schemeColorOf(ThemeSlot.Stub);
                } else {
                    ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                    color = Color2.schemeColorOfWithTransforms(ThemeSlot.Stub, colorTransforms);
                }
            }
        } else if (fontRef.schemeColor != null) {
            SchemeColor src = fontRef.schemeColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.schemeColorOf(ValueParsers.parseThemeColor(src.value));
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.schemeColorOfWithTransforms(ValueParsers.parseThemeColor(src.value), colorTransforms);
            }
        } else if (fontRef.presetColor != null) {
            PresetColor src = fontRef.presetColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.presetColor(ValueParsers.parsePresetColor(src.value));
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.presetColorWithTransforms(ValueParsers.parsePresetColor(src.value), colorTransforms);
            }
        }
        return color;
    }

    /**
     * Resolves a SolidColorFill's color the same way; here the scRGB field is spelled scRgbColor.
     */
    public static Color2 toColor(SolidColorFill solidFill) {
        Color2 color = null;
        if (solidFill.scRgbColor != null) {
            ScRgbColor src = solidFill.scRgbColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.rgbPercent(src.red, src.green, src.blue);
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.rgbPercentWithTransforms(src.red, src.green, src.blue, colorTransforms);
            }
        } else if (solidFill.srgbColor != null) {
            SrgbColor src = solidFill.srgbColor;
            String val = new String(src.bytes);
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.rgbHex(Integer.valueOf(val, 16));
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.rgbHexWithTransforms(Integer.valueOf(val, 16), colorTransforms);
            }
        } else if (solidFill.hslColor != null) {
            HslColorHandler src = solidFill.hslColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.hslColor(src.hue, src.saturation, src.luminance);
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.hslColorWithTransforms(src.hue, src.saturation, src.luminance, colorTransforms);
            }
        } else if (solidFill.sysColor != null) {
            SystemColorHandler src = solidFill.sysColor;
            if (src.lastColor != null && src.lastColor.length != 0) {
                // Six hex digits give at most 0xFFFFFF = 16777215, well inside int range; only
                // longer strings can overflow.
                String val = new String(src.lastColor);
                List<ElementHandler> children = src.transforms;
                if (0 == children.size()) {
                    color = Color2.rgbHex(Integer.valueOf(val, 16));
                } else {
                    ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                    color = Color2.rgbHexWithTransforms(Integer.valueOf(val, 16), colorTransforms);
                }
            } else {
                List<ElementHandler> children = src.transforms;
                if (0 == children.size()) {
                    color = Color2.schemeColorOf(ThemeSlot.Stub);
                } else {
                    ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                    color = Color2.schemeColorOfWithTransforms(ThemeSlot.Stub, colorTransforms);
                }
            }
        } else if (solidFill.schemeColor != null) {
            SchemeColor src = solidFill.schemeColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.schemeColorOf(ValueParsers.parseThemeColor(src.value));
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.schemeColorOfWithTransforms(ValueParsers.parseThemeColor(src.value), colorTransforms);
            }
        } else if (solidFill.presetColor != null) {
            PresetColor src = solidFill.presetColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.presetColor(ValueParsers.parsePresetColor(src.value));
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.presetColorWithTransforms(ValueParsers.parsePresetColor(src.value), colorTransforms);
            }
        }
        return color;
    }

    /**
     * Resolves a GradientStop's color with the same order and branches; a stop with no color field
     * set yields null, which the caller receives as is.
     */
    public static Color2 toColor(GradientStop stop) {
        Color2 color = null;
        if (stop.scrgbColor != null) {
            ScRgbColor src = stop.scrgbColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.rgbPercent(src.red, src.green, src.blue);
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.rgbPercentWithTransforms(src.red, src.green, src.blue, colorTransforms);
            }
        } else if (stop.srgbColor != null) {
            SrgbColor src = stop.srgbColor;
            String val = new String(src.bytes);
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.rgbHex(Integer.valueOf(val, 16));
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.rgbHexWithTransforms(Integer.valueOf(val, 16), colorTransforms);
            }
        } else if (stop.hslColor != null) {
            HslColorHandler src = stop.hslColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.hslColor(src.hue, src.saturation, src.luminance);
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.hslColorWithTransforms(src.hue, src.saturation, src.luminance, colorTransforms);
            }
        } else if (stop.sysColor != null) {
            SystemColorHandler src = stop.sysColor;
            if (src.lastColor != null && src.lastColor.length != 0) {
                String val = new String(src.lastColor);
                List<ElementHandler> children = src.transforms;
                if (0 == children.size()) {
                    color = Color2.rgbHex(Integer.valueOf(val, 16));
                } else {
                    ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                    color = Color2.rgbHexWithTransforms(Integer.valueOf(val, 16), colorTransforms);
                }
            } else {
                List<ElementHandler> children = src.transforms;
                if (0 == children.size()) {
                    color = Color2.schemeColorOf(ThemeSlot.Stub);
                } else {
                    ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                    color = Color2.schemeColorOfWithTransforms(ThemeSlot.Stub, colorTransforms);
                }
            }
        } else if (stop.schemeColor != null) {
            SchemeColor src = stop.schemeColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.schemeColorOf(ValueParsers.parseThemeColor(src.value));
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.schemeColorOfWithTransforms(ValueParsers.parseThemeColor(src.value), colorTransforms);
            }
        } else if (stop.presetColor != null) {
            PresetColor src = stop.presetColor;
            List<ElementHandler> children = src.transforms;
            if (0 == children.size()) {
                color = Color2.presetColor(ValueParsers.parsePresetColor(src.value));
            } else {
                ImmutableList colorTransforms = ImmutableList.copyOf(toColorFilters(children));
                color = Color2.presetColorWithTransforms(ValueParsers.parsePresetColor(src.value), colorTransforms);
            }
        }
        return color;
    }

    // Maps parsed transform elements to color transforms; elements of other kinds are skipped.
    private static List<AbstractColorFilter> toColorFilters(List<ElementHandler> list) {
        // A new list per call, filled in input order, so the filters keep the document order of
        // the transform elements.
        List<AbstractColorFilter> colorTransforms = new ArrayList<>();
        for (ElementHandler AElementHandler : list) {
            // Kinds are tested with isInstance in a fixed chain and the first match wins, so if
            // one handler class extended another, the subtype would have to be tested before its
            // supertype. A null element fails every isInstance test and is skipped.
            if (ColorFactorTransform.class.isInstance(AElementHandler)) {
                ColorFactorTransform transform = (ColorFactorTransform) AElementHandler;
                // Alpha, Shade and Tint each carry a value; any other type on this element throws
                // RuntimeException, which ends the whole toColor call and drops the filters built
                // so far.
                switch (transform.type) {
                    case Alpha:
                        colorTransforms.add(new AlphaColorFilter(transform.value));
                        break;
                    case Shade:
                        colorTransforms.add(new ShadeColorFilter(transform.value));
                        break;
                    case Tint:
                        colorTransforms.add(new TintColorFilter(transform.value));
                        break;
                    default:
                        throw new RuntimeException("CT_PositiveFixedPercentage shouldn't have type:" + transform.type);
                }
            } else if (ComplementTransform.class.isInstance(AElementHandler)) {
                // Complement, like the inverse and gray kinds below, builds a filter with no
                // argument; only the one expected enum constant is accepted.
                ComplementTransform transform = (ComplementTransform) AElementHandler;
                switch (transform.transform) {
                    case Complement:
                        colorTransforms.add(new ComplementColorFilter());
                        break;
                    default:
                        throw new RuntimeException("ComplementColorFilter shouldn't have type:" + transform.transform);
                }
            } else if (InverseTransformHandler.class.isInstance(AElementHandler)) {
                InverseTransformHandler transform = (InverseTransformHandler) AElementHandler;
                switch (transform.type) {
                    case Inverse:
                        colorTransforms.add(new InverseColorFilter());
                        break;
                    default:
                        throw new RuntimeException("InverseColorFilter shouldn't have type:" + transform.type);
                }
            } else if (GrayscaleTransform.class.isInstance(AElementHandler)) {
                GrayscaleTransform transform = (GrayscaleTransform) AElementHandler;
                switch (transform.transform) {
                    case Gray:
                        colorTransforms.add(new GrayColorFilter());
                        break;
                    default:
                        throw new RuntimeException("GrayColorFilter shouldn't have type:" + transform.transform);
                }
            } else if (AlphaOffsetTransform.class.isInstance(AElementHandler)) {
                AlphaOffsetTransform transform = (AlphaOffsetTransform) AElementHandler;
                // AlphaOffset passes the stored value through unchanged; no range check is made
                // here.
                switch (transform.type) {
                    case AlphaOffset:
                        colorTransforms.add(new AlphaOffColorFilter(transform.value));
                        break;
                    default:
                        throw new RuntimeException("AlphaOffColorFilter shouldn't have type:" + transform.type);
                }
            } else if (ModulationTransform.class.isInstance(AElementHandler)) {
                ModulationTransform transform = (ModulationTransform) AElementHandler;
                // ModulationTransform covers two types, AlphaModulation and HueModulation, which
                // become different filters; any other type throws.
                switch (transform.type) {
                    case AlphaModulation:
                        colorTransforms.add(new AlphaModulationColorFilter(transform.value));
                        break;
                    case HueModulation:
                        colorTransforms.add(new HueModulationColorFilter(transform.value));
                        break;
                    default:
                        throw new RuntimeException("HueModulationColorFilter shouldn't have type:" + transform.type);
                }
            } else if (HueTransform.class.isInstance(AElementHandler)) {
                HueTransform transform = (HueTransform) AElementHandler;
                switch (transform.type) {
                    case Hue:
                        colorTransforms.add(new HueColorFilter(transform.value));
                        break;
                    default:
                        throw new RuntimeException("HueColorFilter shouldn't have type:" + transform.type);
                }
            } else if (HueOffsetTransform.class.isInstance(AElementHandler)) {
                HueOffsetTransform transform = (HueOffsetTransform) AElementHandler;
                switch (transform.type) {
                    case HueOffset:
                        colorTransforms.add(new HueOffsetColorFilter(transform.value));
                        break;
                    default:
                        throw new RuntimeException("HueOffsetColorFilter shouldn't have type:" + transform.type);
                }
            } else if (ChannelTransform.class.isInstance(AElementHandler)) {
                ChannelTransform transform = (ChannelTransform) AElementHandler;
                // ChannelTransform carries fifteen types, one filter each: plain, offset and
                // modulation variants for red, green, blue, saturation and luminance, each built
                // from transform.value.
                switch (transform.type) {
                    case Blue:
                        colorTransforms.add(new BlueColorFilter(transform.value));
                        break;
                    case BlueOffset:
                        colorTransforms.add(new BlueOffsetColorFilter(transform.value));
                        break;
                    case BlueModulation:
                        colorTransforms.add(new BlueModulationColorFilter(transform.value));
                        break;
                    case Green:
                        colorTransforms.add(new GreenColorFilter(transform.value));
                        break;
                    case GreenOffset:
                        colorTransforms.add(new GreenOffsetColorFilter(transform.value));
                        break;
                    case GreenModulation:
                        colorTransforms.add(new GreenModulationColorFilter(transform.value));
                        break;
                    case Red:
                        colorTransforms.add(new RedColorFilter(transform.value));
                        break;
                    case RedOffset:
                        colorTransforms.add(new RedOffsetColorFilter(transform.value));
                        break;
                    case RedModulation:
                        colorTransforms.add(new RedModulationColorFilter(transform.value));
                        break;
                    case Saturation:
                        colorTransforms.add(new SaturationColorFilter(transform.value));
                        break;
                    case SaturationOffset:
                        colorTransforms.add(new SaturationOffsetColorFilter(transform.value));
                        break;
                    case SaturationModulation:
                        colorTransforms.add(new SaturationModulationColorFilter(transform.value));
                        break;
                    case Luminance:
                        colorTransforms.add(new LuminanceColorFilter(transform.value));
                        break;
                    case LuminanceOffset:
                        colorTransforms.add(new LuminanceOffsetColorFilter(transform.value));
                        break;
                    case LuminanceModulation:
                        colorTransforms.add(new LuminanceModulationColorFilter(transform.value));
                        break;
                    default:
                        throw new RuntimeException("CT_Percentage shouldn't have type:" + transform.type);
                }
            } else if (GammaTransform.class.isInstance(AElementHandler)) {
                GammaTransform transform = (GammaTransform) AElementHandler;
                // Both gamma types map to GammaColorFilter: Gamma uses the no-argument constructor
                // and InverseGamma passes true.
                switch (transform.type) {
                    case Gamma:
                        colorTransforms.add(new GammaColorFilter());
                        break;
                    case InverseGamma:
                        colorTransforms.add(new GammaColorFilter(true));
                        break;
                    default:
                        throw new RuntimeException("CT_GammaTransform shouldn't have type:" + transform.type);
                }
            }
        }
        // Empty when the input is empty or holds only skipped kinds; never null.
        return colorTransforms;
    }
}
