/*
 * Resolves the character properties of one text level into a CharProps bag. resolveProperties
 * reads each property from the level's own record when its flag is set there. Otherwise it falls
 * back on a master style chosen by the whichStyle code: the title style for 0 or 6, the body style
 * for 1, 5, 7 and 8, and the other style for 4. For most properties, body and other then fall back
 * to their level 0 record, while title uses only the matching level. Colors go through
 * resolveThemeColor with the scheme given at construction, and four resolved numbers are used as
 * keys into the font map.
 */
package com.lanrobex.ooxml;

import java.util.Map;

public final class ShapeStyleResolver {

    /**
     * Font map whose entries are fetched with the resolved numbers for keys 126 to 129.
     */
    private Map<Integer, Font> styleMap;
    /**
     * May be null, in which case scheme-index colors pass through resolveThemeColor unchanged.
     */
    private PptColorScheme colorScheme;

    public ShapeStyleResolver(Map<Integer, Font> styleMap, PptColorScheme colorScheme) {
        this.styleMap = styleMap;
        this.colorScheme = colorScheme;
    }

    /**
     * characterProperties must be non-null because each property tests its flags first, while any
     * of the three master styles may be null. A whichStyle outside 0, 1, 4, 5, 6, 7 and 8 selects
     * no master style, so any property the level record leaves unset takes its fixed default. The
     * bag always receives the same fifteen keys, whatever is found.
     */
    public final CharProps resolveProperties(int level, int whichStyle,
            PropertyRecord characterProperties,
            ParaStyle titleStyle,
            ParaStyle bodyStyle,
            ParaStyle otherStyle) {
        // The title style's record at this level. It stays null unless whichStyle is 0 or 6 and
        // the title style has that level.
        PropertyRecord defaultProperties = null;

        if (6 == whichStyle || 0 == whichStyle) {

            if (titleStyle != null) {
                StyleRun[] styleRun = titleStyle.getLevels();
                // Equivalent to taking styleRun[level] when level is below the level count; a
                // level at or past the count leaves the record null.
                for (int runIndex = 0; runIndex != titleStyle.getLevelCount(); runIndex++) {
                    if (level == runIndex) {
                        defaultProperties = styleRun[runIndex].character;
                        break;
                    }
                }
            }
            
        }

        // masterBodyDefaults holds level 0 of the body style, and masterBodyProperties holds the
        // requested level.
        PropertyRecord masterBodyDefaults = null;
        PropertyRecord masterBodyProperties = null;

        // The body style is the only master style consulted for codes 1, 5, 7 and 8.
        if (5 == whichStyle || 7 == whichStyle || 8 == whichStyle || 1 == whichStyle) {

            if (bodyStyle != null) {
                StyleRun[] styleRun = bodyStyle.getLevels();
                for (int runIndex = 0; runIndex != bodyStyle.getLevelCount(); runIndex++) {
                    // Level 0 is captured before the level test, so at level 0 both variables
                    // point at the same record. The loop breaks at the requested level, so later
                    // levels are never read: for example, level 2 in a style with five levels
                    // reads indexes 0, 1 and 2 and stops.
                    if (0 == runIndex) {
                        masterBodyDefaults = styleRun[runIndex].character;
                    }
                    if (level == runIndex) {
                        masterBodyProperties = styleRun[runIndex].character;
                        break;
                    }
                }
            }
            
        }

        // Same pair as for the body style, filled only when whichStyle is 4.
        PropertyRecord masterOtherDefaults = null;
        PropertyRecord masterOtherProperties = null;

        if (4 == whichStyle) {
            // This points to 'other' placeholder, and therefore
            // we need the otherStyle.
            if (otherStyle != null) {
                StyleRun[] styleRun = otherStyle.getLevels();
                for (int runIndex = 0; runIndex != otherStyle.getLevelCount(); runIndex++) {
                    if (0 == runIndex) {
                        masterOtherDefaults = styleRun[runIndex].character;
                    }
                    if (level == runIndex) {
                        masterOtherProperties = styleRun[runIndex].character;
                        break;
                    }
                }
            }
        }

        CharProps properties = new CharProps();

        // Each step checks that a record has flag 128 and then returns its extended flag 128, so a
        // record that sets flag 128 decides the value even when its extended flag is false. For
        // example, with whichStyle 5 and level 1, if neither the level record nor body level 1 has
        // the flag but body level 0 has both, bold is true.
        boolean fBold = characterProperties.hasFlag(
                128) ? characterProperties.hasExtFlag(128)
                        : (6 == whichStyle || 0 == whichStyle) ? (defaultProperties != null && defaultProperties
                                .hasFlag(128)) ? defaultProperties
                                        .hasExtFlag(128)
                                        : false
                                        : (5 == whichStyle || 7 == whichStyle || 8 == whichStyle || 1 == whichStyle) ? (masterBodyProperties != null && masterBodyProperties
                                                .hasFlag(128)) ? masterBodyProperties
                                                        .hasExtFlag(128)
                                                        : (masterBodyDefaults != null && masterBodyDefaults
                                                                .hasFlag(128)) ? masterBodyDefaults
                                                                        .hasExtFlag(128)
                                                                        : false
                                                                        : (4 == whichStyle) ? (masterOtherProperties != null && masterOtherProperties
                                                                                .hasFlag(128)) ? masterOtherProperties
                                                                                        .hasExtFlag(128)
                                                                                        : (masterOtherDefaults != null && masterOtherDefaults
                                                                                                .hasFlag(128)) ? masterOtherDefaults
                                                                                                        .hasExtFlag(128)
                                                                                                        : false
                                                                                                        : false;
        // Stored as a BooleanFlag, which is false when no consulted record decides.
        properties.setProperty(101, BooleanFlag
                .of(fBold));

        // Only the level's own record is consulted here, without the level 0 fallback.
        short tabStop = 18;
        // The level record wins when it has flag 131072; otherwise the master fallbacks below
        // apply.
        if (characterProperties.hasFlag(131072)) {
            tabStop = characterProperties.tabStop;
        } else {
            // Every branch here reads only the master record at the requested level.
            if (6 == whichStyle || 0 == whichStyle) {

                if (defaultProperties != null
                        && defaultProperties.hasFlag(131072)) {
                    tabStop = defaultProperties.tabStop;
                }
            } else if (5 == whichStyle || 7 == whichStyle || 8 == whichStyle || 1 == whichStyle) {

                if (masterBodyProperties != null
                        && masterBodyProperties.hasFlag(131072)) {
                    tabStop = masterBodyProperties.tabStop;
                }
            } else if (4 == whichStyle) {

                if (masterOtherProperties != null
                        && masterOtherProperties.hasFlag(131072)) {
                    tabStop = masterOtherProperties.tabStop;
                }
            }
        }

        // A resolved zero is also replaced by 18, and the value is scaled by 100: a tab stop of 24
        // gives 2400, and 0 or an unset value gives 1800.
        properties.setProperty(104,
                LengthValue.of(3, (tabStop == 0 ? (short) 18 : tabStop) * 100));

        // Same search as for bold, using flag 1 for both the presence test and the value.
        boolean fItalic = characterProperties.hasFlag(
                1) ? characterProperties
                        .hasExtFlag(1)
                        : (6 == whichStyle || 0 == whichStyle) ? (defaultProperties != null && defaultProperties
                                .hasFlag(1)) ? defaultProperties
                                        .hasExtFlag(1)
                                        : false
                                        : (5 == whichStyle || 7 == whichStyle || 8 == whichStyle || 1 == whichStyle) ? (masterBodyProperties != null && masterBodyProperties
                                                .hasFlag(1)) ? masterBodyProperties
                                                        .hasExtFlag(1)
                                                        : (masterBodyDefaults != null && masterBodyDefaults
                                                                .hasFlag(1)) ? masterBodyDefaults
                                                                        .hasExtFlag(1)
                                                                        : false
                                                                        : (4 == whichStyle) ? (masterOtherProperties != null && masterOtherProperties
                                                                                .hasFlag(1)) ? masterOtherProperties
                                                                                        .hasExtFlag(1)
                                                                                        : (masterOtherDefaults != null && masterOtherDefaults
                                                                                                .hasFlag(1)) ? masterOtherDefaults
                                                                                                        .hasExtFlag(1)
                                                                                                        : false
                                                                                                        : false;
        properties.setProperty(105, BooleanFlag
                .of(fItalic));

        // Same search again, using flag 2.
        boolean fUnderline = characterProperties.hasFlag(
                2) ? characterProperties
                        .hasExtFlag(2)
                        : (6 == whichStyle || 0 == whichStyle) ? (defaultProperties != null && defaultProperties
                                .hasFlag(2)) ? defaultProperties
                                        .hasExtFlag(2)
                                        : false
                                        : (5 == whichStyle || 7 == whichStyle || 8 == whichStyle || 1 == whichStyle) ? (masterBodyProperties != null && masterBodyProperties
                                                .hasFlag(2)) ? masterBodyProperties
                                                        .hasExtFlag(2)
                                                        : (masterBodyDefaults != null && masterBodyDefaults
                                                                .hasFlag(2)) ? masterBodyDefaults
                                                                        .hasExtFlag(2)
                                                                        : false
                                                                        : (4 == whichStyle) ? (masterOtherProperties != null && masterOtherProperties
                                                                                .hasFlag(2)) ? masterOtherProperties
                                                                                        .hasExtFlag(2)
                                                                                        : (masterOtherDefaults != null && masterOtherDefaults
                                                                                                .hasFlag(2)) ? masterOtherDefaults
                                                                                                        .hasExtFlag(2)
                                                                                                        : false
                                                                                                        : false;
        properties.setProperty(106,
                BooleanFlag.of(fUnderline));

        // Stays Color2.DEFAULT when no consulted record has flag 262144.
        Color2 textColor = Color2.DEFAULT;
        if (characterProperties.hasFlag(262144)) {
            // The stored color value is first resolved against the scheme, and the argb of the
            // result is then converted with argbHex.
            textColor = Color2.argbHex(resolveThemeColor(characterProperties.color.value).argb);
        } else {
            if (6 == whichStyle || 0 == whichStyle) {

                if (defaultProperties != null
                        && defaultProperties.hasFlag(262144)) {
                    textColor = Color2.argbHex(resolveThemeColor(defaultProperties.color.value).argb);
                }
            } else if (5 == whichStyle || 7 == whichStyle || 8 == whichStyle || 1 == whichStyle) {

                if (masterBodyProperties != null
                        && masterBodyProperties.hasFlag(262144)) {
                    textColor = Color2.argbHex(resolveThemeColor(masterBodyProperties.color.value).argb);
                } else if (masterBodyDefaults != null
                        && masterBodyDefaults.hasFlag(262144)) {
                    textColor = Color2.argbHex(resolveThemeColor(masterBodyDefaults.color.value).argb);
                }
            } else if (4 == whichStyle) {

                if (masterOtherProperties != null
                        && masterOtherProperties.hasFlag(262144)) {
                    textColor = Color2.argbHex(resolveThemeColor(masterOtherProperties.color.value).argb);
                } else if (masterOtherDefaults != null
                        && masterOtherDefaults.hasFlag(262144)) {
                    textColor = Color2.argbHex(resolveThemeColor(masterOtherDefaults.color.value).argb);
                }
            }
        }

        // The chosen color is wrapped in a GradientFill2 before it is stored.
        properties.setProperty(107,
                new Fill3.GradientFill2(textColor));


        // A record decides the shadow only when it has flag 4; its extended flag 4 then gives the
        // value, and with no deciding record the value stays false.
        boolean hasShadowStyle = false;

        if (characterProperties.hasFlag(4)) {
            hasShadowStyle = characterProperties.hasExtFlag(4);
        } else {
            
            if (6 == whichStyle || 0 == whichStyle) {

                if (defaultProperties != null) {
                    if (defaultProperties.hasFlag(4))
                        hasShadowStyle = defaultProperties.hasExtFlag(4);
                }
            } else if (5 == whichStyle || 7 == whichStyle || 8 == whichStyle || 1 == whichStyle) {

                // Body tries the requested level first, then level 0.
                if (masterBodyProperties != null && masterBodyProperties.hasFlag(4)) {
                    hasShadowStyle = masterBodyProperties.hasExtFlag(4);
                } else if (masterBodyDefaults != null && masterBodyDefaults.hasFlag(4)) {
                    hasShadowStyle = masterBodyDefaults.hasExtFlag(4);
                }
            } else if (4 == whichStyle) {

                if (masterOtherProperties != null
                        && masterOtherProperties.hasFlag(4)) {
                    hasShadowStyle = masterOtherProperties
                            .hasExtFlag(4);
                } else if (masterOtherDefaults != null
                        && masterOtherDefaults.hasFlag(4)) {
                    hasShadowStyle = masterOtherDefaults
                            .hasExtFlag(4);
                }
            }
        }

        // A true shadow becomes a SINGLE border style, and false becomes NONE.
        properties.setProperty(110,
                EnumValue.of(
                        hasShadowStyle ? TextDecoration.BorderStyle.SINGLE
                                : TextDecoration.BorderStyle.NONE));

        // This repeats the color search above with the same inputs, so key 112 gets the same color
        // as key 107. When nothing is found, textColor keeps its earlier value, which is then also
        // the default.
        if (characterProperties.hasFlag(262144)) {
            textColor = Color2.argbHex(resolveThemeColor(characterProperties.color.value).argb);
        } else {
            if (6 == whichStyle || 0 == whichStyle) {

                if (defaultProperties != null
                        && defaultProperties.hasFlag(262144)) {
                    textColor = Color2.argbHex(resolveThemeColor(defaultProperties.color.value).argb);
                }
            } else if (5 == whichStyle || 7 == whichStyle || 8 == whichStyle || 1 == whichStyle) {

                if (masterBodyProperties != null
                        && masterBodyProperties.hasFlag(262144)) {
                    textColor = Color2.argbHex(resolveThemeColor(masterBodyProperties.color.value).argb);
                } else if (masterBodyDefaults != null
                        && masterBodyDefaults.hasFlag(262144)) {
                    textColor = Color2.argbHex(resolveThemeColor(masterBodyDefaults.color.value).argb);
                }
            } else if (4 == whichStyle) {

                if (masterOtherProperties != null
                        && masterOtherProperties.hasFlag(262144)) {
                    textColor = Color2.argbHex(resolveThemeColor(masterOtherProperties.color.value).argb);
                } else if (masterOtherDefaults != null
                        && masterOtherDefaults.hasFlag(262144)) {
                    textColor = Color2.argbHex(resolveThemeColor(masterOtherDefaults.color.value).argb);
                }
            }
        }

        properties.setProperty(112,
                new Fill3.GradientFill2(textColor));

        // Strike-through is fixed at None, and no record is consulted.
        properties.setProperty(113,
                EnumValue.of(TextStyles.StrikeThroughType.None));

        int textUnderlineWidth = 0;
        // Flag 524288 selects the outlineLevel field.
        if (characterProperties.hasFlag(524288)) {
            textUnderlineWidth = characterProperties.outlineLevel;
        } else {
            if (6 == whichStyle || 0 == whichStyle) {

                if (defaultProperties != null
                        && defaultProperties.hasFlag(524288)) {
                    textUnderlineWidth = defaultProperties.outlineLevel;
                }
            } else if (5 == whichStyle || 7 == whichStyle || 8 == whichStyle || 1 == whichStyle) {

                if (masterBodyProperties != null
                        && masterBodyProperties.hasFlag(524288)) {
                    textUnderlineWidth = masterBodyProperties.outlineLevel;
                } else if (masterBodyDefaults != null
                        && masterBodyDefaults.hasFlag(524288)) {
                    textUnderlineWidth = masterBodyDefaults.outlineLevel;
                }
            } else if (4 == whichStyle) {

                if (masterOtherProperties != null
                        && masterOtherProperties.hasFlag(524288)) {
                    textUnderlineWidth = masterOtherProperties.outlineLevel;
                } else if (masterOtherDefaults != null
                        && masterOtherDefaults.hasFlag(524288)) {
                    textUnderlineWidth = masterOtherDefaults.outlineLevel;
                }
            }
        }
        // Scaled by 1000 with unit 1: an outlineLevel of 3 gives 3000, and an unset value gives 0.
        properties.setProperty(119,
                LengthValue.of(1, textUnderlineWidth * 1000));

        int spaceBefore = 0;
        // Flag 65536 selects spacingBefore; when no record sets it, the number 0 is used.
        if (characterProperties.hasFlag(65536)) {
            spaceBefore = characterProperties.spacingBefore;
        } else {
            
            if (6 == whichStyle || 0 == whichStyle) {

                if (defaultProperties != null
                        && defaultProperties.hasFlag(65536)) {
                    spaceBefore = defaultProperties.spacingBefore;
                }
            } else if (5 == whichStyle || 7 == whichStyle || 8 == whichStyle || 1 == whichStyle) {

                if (masterBodyProperties != null
                        && masterBodyProperties.hasFlag(65536)) {
                    spaceBefore = masterBodyProperties.spacingBefore;
                } else if (masterBodyDefaults != null
                        && masterBodyDefaults.hasFlag(65536)) {
                    spaceBefore = masterBodyDefaults.spacingBefore;
                }
            } else if (4 == whichStyle) {

                if (masterOtherProperties != null
                        && masterOtherProperties.hasFlag(65536)) {
                    spaceBefore = masterOtherProperties.spacingBefore;
                } else if (masterOtherDefaults != null
                        && masterOtherDefaults.hasFlag(65536)) {
                    spaceBefore = masterOtherDefaults.spacingBefore;
                }
            }
        }
        // The number is boxed and used as a key into the font map, so an unset value fetches the
        // entry stored under 0, and a number absent from the map yields a wrapper around null.
        properties.setProperty(126, new ColorWrapper(
                this.styleMap.get(new Integer(spaceBefore))));

        int spaceAfter = 0;
        // Flag 2097152 selects spacingAfter, which is looked up in the font map the same way.
        if (characterProperties.hasFlag(2097152)) {
            spaceAfter = characterProperties.spacingAfter;
        } else {
            if (6 == whichStyle || 0 == whichStyle) {

                if (defaultProperties != null
                        && defaultProperties
                        .hasFlag(2097152)) {
                    spaceAfter = defaultProperties.spacingAfter;
                }
            } else if (5 == whichStyle || 7 == whichStyle || 8 == whichStyle || 1 == whichStyle) {

                if (masterBodyProperties != null
                        && masterBodyProperties
                        .hasFlag(2097152)) {
                    spaceAfter = masterBodyProperties.spacingAfter;
                } else if (masterBodyDefaults != null
                        && masterBodyDefaults
                        .hasFlag(2097152)) {
                    spaceAfter = masterBodyDefaults.spacingAfter;
                }
            } else if (4 == whichStyle) {

                if (masterOtherProperties != null
                        && masterOtherProperties
                        .hasFlag(2097152)) {
                    spaceAfter = masterOtherProperties.spacingAfter;
                } else if (masterOtherDefaults != null
                        && masterOtherDefaults
                        .hasFlag(2097152)) {
                    spaceAfter = masterOtherDefaults.spacingAfter;
                }
            }
        }
        properties.setProperty(127,
                new ColorWrapper(
                        this.styleMap.get(new Integer(spaceAfter))));

        // The 'other' placeholder is not consulted for this value.
        int nFontExtendedProperties = 0;
        if (characterProperties.hasFlag(4194304)) {
            // Flag 4194304 selects firstLine. With whichStyle 4 the result stays 0 unless the
            // level record sets this flag.
            nFontExtendedProperties = characterProperties.firstLine;
        } else {
            if (6 == whichStyle || 0 == whichStyle) {

                if (defaultProperties != null
                        && defaultProperties.hasFlag(4194304)) {
                    nFontExtendedProperties = defaultProperties.firstLine;
                }
            } else if (5 == whichStyle || 7 == whichStyle || 8 == whichStyle || 1 == whichStyle) {

                if (masterBodyProperties != null
                        && masterBodyProperties.hasFlag(4194304)) {
                    nFontExtendedProperties = masterBodyProperties.firstLine;
                } else if (masterBodyDefaults != null
                        && masterBodyDefaults.hasFlag(4194304)) {
                    nFontExtendedProperties = masterBodyDefaults.firstLine;
                }
            }
        }
        // Looked up in the font map like keys 126 and 127.
        properties.setProperty(128,
                new ColorWrapper(
                        this.styleMap.get(new Integer(nFontExtendedProperties))));

        int nFontCharacterSpacing = 0;
        // Flag 8388608 selects hanging, with body and other both falling back to level 0.
        if (characterProperties.hasFlag(8388608)) {
            nFontCharacterSpacing = characterProperties.hanging;
        } else {
            if (6 == whichStyle || 0 == whichStyle) {

                if (defaultProperties != null
                        && defaultProperties.hasFlag(8388608)) {
                    nFontCharacterSpacing = defaultProperties.hanging;
                }
            } else if (5 == whichStyle || 7 == whichStyle || 8 == whichStyle || 1 == whichStyle) {

                if (masterBodyProperties != null
                        && masterBodyProperties.hasFlag(8388608)) {
                    nFontCharacterSpacing = masterBodyProperties.hanging;
                } else if (masterBodyDefaults != null
                        && masterBodyDefaults.hasFlag(8388608)) {
                    nFontCharacterSpacing = masterBodyDefaults.hanging;
                }
            } else if (4 == whichStyle) {

                if (masterOtherProperties != null
                        && masterOtherProperties.hasFlag(8388608)) {
                    nFontCharacterSpacing = masterOtherProperties.hanging;
                } else if (masterOtherDefaults != null
                        && masterOtherDefaults.hasFlag(8388608)) {
                    nFontCharacterSpacing = masterOtherDefaults.hanging;
                }
            }
        }
        properties.setProperty(129,
                new ColorWrapper(
                        this.styleMap.get(new Integer(nFontCharacterSpacing))));

        // Keys 130 and 131 are always present but hold wrappers around null.
        properties.setProperty(130,
                new ColorWrapper(null));

        properties.setProperty(
                131,
                new ColorWrapper(null));

        // A new CharProps is built on every call, and no state of the resolver is changed.
        return properties;
    }

    /**
     * Resolves a color reference. A value whose low 24 bits are zero and whose top byte is
     * between 0 and 7 is a scheme index, looked up in the color scheme when one is present.
     */
    private PackedColor resolveThemeColor(int color) {
        // -1 returns null without building a color.
        if (color == -1)
            return null;

        // The arithmetic shift keeps the sign, so a top byte of 0x80 or above gives a negative
        // index that fails the range test.
        int nIndex = (color >> 24);

        // The remainder is zero exactly when the low 24 bits are zero, for negative values as
        // well. For example, 0x03000000 gives index 3 and, when a scheme is present, is replaced
        // by scheme color 3, while 0x03000001 keeps its own value.
        if ((color % 0x1000000) == 0) {
            if (nIndex >= 0 && nIndex <= 7) {
                if (colorScheme != null) {
                    // Skipped when colorScheme is null, in which case the index value itself is
                    // parsed as a color below.
                    color = colorScheme.getColor(nIndex);
                }
            }
        }
        PackedColor objColor = new PackedColor(color, true);
        // The parsed components are passed to a second PackedColor in blue, green, red order, with
        // 255 as the last argument.
        objColor = new PackedColor((objColor.getBlue()), (objColor.getGreen()), (objColor.getRed()), 255);
        return objColor;
    }
}
