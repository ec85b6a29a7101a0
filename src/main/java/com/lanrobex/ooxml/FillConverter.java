/*
 * Turns one shape's fill attributes, held as strings in VmlFill and VmlImageData, into a single
 * Fill3 value. The constructor only stores the inputs, and createFill reads them once. It first
 * builds an optional picture fill from the image data. It then picks no fill, a solid fill, a
 * linear gradient it builds inline, or a radial, frame, tile or pattern fill built by a static
 * helper. Gradient colors come from the fill color, the second color and the opacities. When the
 * document carries theme fill styles, the first two theme fill entries can add shade or tint
 * adjustments. AdjustCalculator places the gradient stops, and AdjustCalculator.combine merges the
 * picture fill with the chosen fill.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance serves createFill with the values given at construction; the private helpers are
 * static and take everything they need as arguments, so they share no state with the instance.
 */
public final class FillConverter implements FillProvider {
	/**
	 * Maps image relationship ids to image indices for the picture, frame, tile and pattern fills.
	 */
	ConversionContext resolver;
	/**
	 * Image data used only to build the picture fill that is combined with the main fill.
	 */
	VmlImageData picture;
	/**
	 * Compared against 19 and 75: either value with no fill type gives no fill.
	 */
	short shapeType;
	/**
	 * Only its first character is examined; a value starting with f or F yields NoFill.
	 */
	String fillType;
	/**
	 * Holds the fill's type, colors, opacities, angle, focus and preset stops; a null value or a
	 * null type gives a solid fill.
	 */
	VmlFill fillInfo;
	/**
	 * Color text parsed by NumberParser.parseColor; when null, gradients start from white and
	 * solid fills use the -1 color value.
	 */
	String fillColor;
	/**
	 * Passed to the radial helper, where it becomes the shade type for a centered focus position.
	 */
	ShapeKind geometry;
	/**
	 * Theme source walked through theme.elements.formatScheme.fillStyles; any null link in that
	 * chain makes every color come straight from the VML attributes.
	 */
	ShapeFillLoader themeRef;

	/**
	 * Stores each argument by reference without validation, so every null check happens later in
	 * createFill and the helpers; the last parameter is kept in themeRef.
	 */
	public FillConverter(ConversionContext resolver, VmlImageData picture,
			short shapeType, String fillType,
			VmlFill fillInfo, String fillColor, ShapeKind geometry,
			ShapeFillLoader document) {
		super();
		this.resolver = resolver;
		this.picture = picture;
		this.shapeType = shapeType;
		this.fillType = fillType;
		this.fillInfo = fillInfo;
		this.fillColor = fillColor;
		this.geometry = geometry;
		this.themeRef = document;
	}

	/**
	 * Builds the fill in three stages: a picture fill from the image data, a main fill chosen by
	 * fill type and VmlFill.type, then rotateWithShape. It returns AdjustCalculator.combine of the
	 * two fills. Each call rebuilds every object from the stored fields, so repeated calls give
	 * equal but separate results.
	 */
	@Override
	public final Fill3 createFill() {

		// Built before any branch so an image still gets combined when the main fill turns out to
		// be NoFill; it is null when there is no image relationship id.
		Fill3.PictureFill blipFill = createBlipFill(picture, resolver);

		// Local copies shadow the fields with the same names, so the body and the helper calls all
		// read one snapshot; shape is fixed to Rectangle and is only forwarded to the radial
		// helper.
		ConversionContext resolver = this.resolver;
		short shapeType = this.shapeType;
		String fillType = this.fillType;
		VmlFill fillInfo = this.fillInfo;
		String fillColor = this.fillColor;
		ShapeKind geometry = this.geometry;
		ShapeKind shape = ShapeKind.Rectangle;
		ShapeFillLoader document= this.themeRef;


		Fill3 fill;
		// && binds tighter than ||, so the first clause needs a non-null fillType; for example
		// "False" lowercases to "false", its first letter is f, and the result is NoFill. A
		// non-null fillType must be non-empty, because substring(0, 1) needs one character. Shape
		// types 19 and 75 give NoFill only when fillType is null.
		if (fillType != null && fillType.toLowerCase().substring(0, 1).equals("f")
				|| (shapeType == 19 && fillType == null)
				|| (shapeType == 75 && fillType == null)) {
			// NoFill skips the rotateWithShape step below and goes straight to combine.
			fill = Fill3.NoFill.getInstance();
		} else {
			// Stays -1 unless a fill color is parsed; the linear sigma end colors and the
			// theme-adjusted colors reuse it, so without a fill color they are built from -1.
			int color = -1;
			// The repeated null checks reduce to: fillInfo and its type are non-null and the type
			// is not "solid". Anything else goes to the solid branch at the end, which uses the
			// fill color.
			if (fillInfo != null
					&& (fillInfo == null || fillInfo.type != null) && (fillInfo == null || !fillInfo.type
							.equals("solid"))) {
				// Handles the linear gradient type; radialGradient, frame, tile and pattern are
				// tested after it, and any other type falls back to a solid fill.
				if (fillInfo != null	&& (fillInfo != null && fillInfo.type != null)	&& (fillInfo != null && fillInfo.type.equals("gradient"))) {
					Fill3.LinearGradientFill.Builder shapefill = new Fill3.LinearGradientFill.Builder();
					// Parsed even when the angle is null; the stop layout below checks
					// fillInfo.angle itself rather than this int.
					int angle = NumberParser.parseDecimal(fillInfo.angle);

					// The focus value, when present, is set as the focus, independent of the stop
					// layout chosen below.
					if (fillInfo.focus != null)
						shapefill.setFocus(IntValue2
								.of(NumberParser.parseFocus(fillInfo.focus)));

					// Stores the angle scaled by 60000 per degree, so an angle of 45 becomes
					// 2700000 and -90 becomes -5400000.
					shapefill.degree = Angle.valueOf(angle * 60000);
					// Clamp tiling is always used for linear gradients.
					shapefill.setTileMode(EnumProperty2.of(TileMode.Clamp));
					// Only an extension whose type is exactly "gradientUnscaled" turns scaling
					// off. When an extension is present, its type must be non-null, because equals
					// is called on it.
					shapefill.scaled = (fillInfo != null && fillInfo.extension != null && fillInfo.extension.type
							.equals("gradientUnscaled")) ? BooleanValue2.FALSE_INSTANCE : BooleanValue2.TRUE_INSTANCE;

							ColorValue2 startColor;
							ColorValue2 endColor = null;

							// Works out startColor. A fill color is needed for the theme path;
							// without one the start is white or carries an alpha.
							if (fillColor != null) {
								color = NumberParser.parseColor(fillColor);
								// If any link from document down to fillStyles is null, the theme
								// is ignored and the start color is the plain fill color, with
								// alpha when an opacity is given.
								if (document == null
										|| document.theme == null
										|| document.theme.elements == null
										|| document.theme.elements.formatScheme == null
										|| document.theme.elements.formatScheme.fillStyles == null) {
									if (fillInfo.opacity != null) {
										int alpha = NumberParser
												.parseOpacity(fillInfo.opacity);
										startColor = ColorValue2
												.ofHexWithModifiers(
														NumberParser
																.parseColor(fillColor),
														ModifierList
																.of(new AlphaTransform(
																		alpha)));
									} else {
										startColor = ColorValue2
												.ofHex(NumberParser.parseColor(fillColor));
									}
								} else {
									// The theme adjusts the start color only when color2 is
									// present and equals the fill color text exactly; otherwise
									// the plain color is used.
									if (fillInfo.color2 != null
											&& fillColor
													.equals(fillInfo.color2)) {
										// Theme fill styles supply shade or tint adjustments for the first color.
										List<GradientStopElement> list = document.theme.elements.formatScheme.fillStyles.fills;
										// A null fills list skips the theme entirely and falls
										// through to the plain color.
										if (list != null) {
											if (list.size() > 0) {
												// Entry 0 of the theme fills adjusts the start
												// color, but only when there are no preset colors
												// and that entry has a shade or a tint.
												if (fillInfo.colors == null
														&& (list.get(0).colorAdjust != null && (list
																.get(0).colorAdjust.shade != null || list
																.get(0).colorAdjust.tint != null))) {
													// The shade value is read with Integer.parseInt, so
													// non-numeric text throws NumberFormatException out
													// of createFill.
													if (list.get(0).colorAdjust.shade != null
															&& list.get(0).colorAdjust.shade.value != null) {
														int brightness = Integer
																.parseInt(list
																		.get(0).colorAdjust.shade.value);
														// The brightness scale goes in before the alpha, and
														// ModifierList.copyOf keeps that order.
														ArrayList transforms = new ArrayList<>();
														transforms
																.add(new BrightnessScale(
																		brightness));
														if (fillInfo.opacity != null) {
															int alpha = NumberParser
																	.parseOpacity(fillInfo.opacity);
															transforms
																	.add(new AlphaTransform(
																			alpha));
														}
														startColor = ColorValue2
																.ofHexWithModifiers(
																		color,
																		ModifierList
																				.copyOf(transforms));
													} else
														startColor = null;
													// Runs after the shade block, so when an entry has
													// both a shade and a tint the tint result replaces
													// the shade result.
													if (list.get(0).colorAdjust.tint != null
															&& list.get(0).colorAdjust.tint.value != null) {
														int brightness = Integer
																.parseInt(list
																		.get(0).colorAdjust.tint.value);
														ArrayList transforms = new ArrayList<>();
														transforms
																.add(new ColorInvertTransform(
																		brightness));
														if (fillInfo.opacity != null) {
															int alpha = NumberParser
																	.parseOpacity(fillInfo.opacity);
															transforms
																	.add(new AlphaTransform(
																			alpha));
														}
														startColor = ColorValue2
																.ofHexWithModifiers(
																		color,
																		ModifierList
																				.copyOf(transforms));
													}
												} else if (fillInfo.opacity != null) {
													// Reached when preset colors exist or entry 0 has
													// neither a shade nor a tint, so the start color is
													// the plain fill color.
													int alpha = NumberParser
															.parseOpacity(fillInfo.opacity);
													startColor = ColorValue2
															.ofHexWithModifiers(NumberParser
																	.parseColor(fillColor),
																	ModifierList
																			.of(new AlphaTransform(
																					alpha)));
												} else
													startColor = ColorValue2
															.ofHex(NumberParser
																	.parseColor(fillColor));
											} else {
												// An empty fills list gives the plain color, except
												// that preset colors leave startColor null; the
												// preset stops then carry the colors instead.
												if (fillInfo.colors == null) {
													if (fillInfo.opacity != null) {
														int alpha = NumberParser
																.parseOpacity(fillInfo.opacity);
														startColor = ColorValue2
																.ofHexWithModifiers(
																		NumberParser
																				.parseColor(fillColor),
																		ModifierList
																				.of(new AlphaTransform(
																						alpha)));
													} else
														startColor = ColorValue2
																.ofHex(NumberParser
																		.parseColor(fillColor));
												} else
													startColor = null;
											}
										} else {
											// Same plain start color as the no-theme path, used
											// when the fills list is null.
											if (fillInfo.opacity != null) {
												int alpha = NumberParser
														.parseOpacity(fillInfo.opacity);
												startColor = ColorValue2
														.ofHexWithModifiers(
																NumberParser
																		.parseColor(fillColor),
																ModifierList
																		.of(new AlphaTransform(
																				alpha)));
											} else
												startColor = ColorValue2
														.ofHex(NumberParser
																.parseColor(fillColor));
										}

									} else {
										// color2 is absent or differs from the fill color, so the
										// theme is not consulted.
										if (fillInfo.opacity != null) {
											int alpha = NumberParser
													.parseOpacity(fillInfo.opacity);
											startColor = ColorValue2
													.ofHexWithModifiers(
															NumberParser
																	.parseColor(fillColor),
															ModifierList
																	.of(new AlphaTransform(
																			alpha)));
										} else
											startColor = ColorValue2
													.ofHex(NumberParser
															.parseColor(fillColor));
									}
								}
							} else {
								// With no fill color, the start is ColorValue2.WHITE, or the -1
								// value carrying an alpha when an opacity is set.
								if (fillInfo.opacity == null) {
									startColor = ColorValue2.WHITE;
								} else {
									int alpha = NumberParser.parseOpacity(fillInfo.opacity);
									startColor = ColorValue2.ofHexWithModifiers(
											-1,
											ModifierList
													.of(new AlphaTransform(
															alpha)));
								}

							}
							// Works out endColor and the gradient color type from color2, the
							// method and the theme; endColor can stay null on some paths.
							if (fillInfo.color2 != null) {
								if (document == null
										|| document.theme == null
										|| document.theme.elements == null
										|| document.theme.elements.formatScheme == null
										|| document.theme.elements.formatScheme.fillStyles == null) {
									// Without a theme, only the method null or "linear sigma"
									// assigns an end color here; any other method leaves endColor
									// null and no color type set.
									if (fillInfo.method != null
											&& fillInfo.method.equals("linear sigma")) {
										// The literal "fill" repeats the first color as the end
										// color, with opacity2 as alpha when given, and marks the
										// gradient OneColor.
										if (fillInfo.color2.equals("fill")) {
											if (fillInfo.opacity2 == null) {
												endColor = ColorValue2
														.ofHex(color);
											} else {
												int alpha = NumberParser
														.parseOpacity(fillInfo.opacity2);
												endColor = ColorValue2
														.ofHexWithModifiers(
																color,
																ModifierList
																		.of(new AlphaTransform(
																				alpha)));
											}
											shapefill
													.setGradientColorType(EnumProperty2
															.of(ColorMode.OneColor));
										} else if (fillInfo.color2
												.contains("fill darken")) {
											// Strips the words and parentheses and scales the
											// number from 0..256 to 0..100000. For example, "fill
											// darken(128)" gives 128 / 256 = 0.5, and 0.5 * 1000 *
											// 100 = 50000. The text left over must parse as an
											// int.
											int kuatb = (int) (Integer.parseInt(fillInfo.color2
													.replace("fill darken", "")
													.replace("(", "")
													.replace(")", ""))
													/ 256.0f * 1000.0f * 100.0f);
											// Brightness scale first and alpha second, the same
											// order the theme shade path uses.
											ArrayList transforms = new ArrayList<>();
											transforms.add(new BrightnessScale(
													kuatb));
											if (fillInfo.opacity2 != null) {
												int alpha = NumberParser
														.parseOpacity(fillInfo.opacity2);
												transforms
														.add(new AlphaTransform(
																alpha));
											}
											endColor = ColorValue2
													.ofHexWithModifiers(
															color,
															ModifierList
																	.copyOf(transforms));
											shapefill
													.setGradientColorType(EnumProperty2
															.of(ColorMode.OneColor));
										} else if (fillInfo.color2
												.contains("fill lighten")) {
											// Same scaling as darken, but it feeds a
											// ColorInvertTransform; for example, "fill
											// lighten(64)" gives 64 / 256 * 100000 = 25000.
											int kuatb = (int) (Integer.parseInt(fillInfo.color2
													.replace("fill lighten", "")
													.replace("(", "")
													.replace(")", ""))
													/ 256.0f * 1000.0f * 100.0f);
											ArrayList transforms = new ArrayList<>();
											transforms
													.add(new ColorInvertTransform(
															kuatb));

											if (fillInfo.opacity2 != null) {
												int alpha = NumberParser
														.parseOpacity(fillInfo.opacity2);
												transforms
														.add(new AlphaTransform(
																alpha));
											}
											endColor = ColorValue2
													.ofHexWithModifiers(
															color,
															ModifierList
																	.copyOf(transforms));
											shapefill
													.setGradientColorType(EnumProperty2
															.of(ColorMode.OneColor));
										} else {
											// Any other color2 text under linear sigma is parsed
											// as a color of its own, and the gradient becomes
											// TwoColors.
											if (fillInfo.opacity2 == null) {
												endColor = ColorValue2
														.ofHex(NumberParser
																.parseColor(fillInfo.color2));
											} else {
												int alpha = NumberParser
														.parseOpacity(fillInfo.opacity2);
												endColor = ColorValue2
														.ofHexWithModifiers(
																NumberParser
																		.parseColor(fillInfo.color2),
																ModifierList
																		.of(new AlphaTransform(
																				alpha)));
											}
											shapefill
													.setGradientColorType(EnumProperty2
															.of(ColorMode.TwoColors));
										}
									} else if (fillInfo.method == null) {
										// No method means a plain two-color gradient toward the
										// parsed color2.
										shapefill
												.setGradientColorType(EnumProperty2
														.of(ColorMode.TwoColors));
										if (fillInfo.opacity2 == null) {
											endColor = ColorValue2
													.ofHex(NumberParser
															.parseColor(fillInfo.color2));
										} else {
											int alpha = NumberParser
													.parseOpacity(fillInfo.opacity2);
											endColor = ColorValue2
													.ofHexWithModifiers(
															NumberParser
																	.parseColor(fillInfo.color2),
															ModifierList
																	.of(new AlphaTransform(
																			alpha)));
										}
									}
								} else {

									// With a theme, entry 1 of the fills adjusts the end color,
									// but only when color2 equals the fill color; otherwise color2
									// is used as given.
									if (fillColor != null
											&& fillColor.equals(fillInfo.color2)) {

										List<GradientStopElement> list = document.theme.elements.formatScheme.fillStyles.fills;
										if (list != null) {
											// Entry 1 must exist, so the list needs at least two
											// elements; shorter lists fall to the plain color2
											// below.
											if (list.size() > 1) {
												// Mirrors the start-color test on entry 0, but its
												// alpha comes from opacity2.
												if (fillInfo.colors == null
														&& (list.get(1).colorAdjust != null && (list
																.get(1).colorAdjust.shade != null || list
																.get(1).colorAdjust.tint != null))) {

													// The shade becomes a brightness scale applied to
													// the parsed fill color, not to color2; the two
													// texts are equal on this path anyway.
													if (list.get(1).colorAdjust.shade != null
															&& list.get(1).colorAdjust.shade.value != null) {
														int brightness = Integer
																.parseInt(list
																		.get(1).colorAdjust.shade.value);
														ArrayList transforms = new ArrayList<>();
														transforms
																.add(new BrightnessScale(
																		brightness));
														if (fillInfo.opacity2 != null) {
															int alpha = NumberParser
																	.parseOpacity(fillInfo.opacity2);
															transforms
																	.add(new AlphaTransform(
																			alpha));
														}
														endColor = ColorValue2
																.ofHexWithModifiers(
																		color,
																		ModifierList
																				.copyOf(transforms));

													}
													// As with the start color, a tint on the same entry
													// replaces any shade result.
													if (list.get(1).colorAdjust.tint != null
															&& list.get(1).colorAdjust.tint.value != null) {
														int brightness = Integer
																.parseInt(list
																		.get(1).colorAdjust.tint.value);
														ArrayList transforms = new ArrayList<>();
														transforms
																.add(new ColorInvertTransform(
																		brightness));
														if (fillInfo.opacity2 != null) {
															int alpha = NumberParser
																	.parseOpacity(fillInfo.opacity2);
															transforms
																	.add(new AlphaTransform(
																			alpha));
														}
														endColor = ColorValue2
																.ofHexWithModifiers(
																		color,
																		ModifierList
																				.copyOf(transforms));
													}
												} else if (fillInfo.opacity2 != null) {
													int alpha = NumberParser
															.parseOpacity(fillInfo.opacity2);
													endColor = ColorValue2
															.ofHexWithModifiers(NumberParser
																	.parseColor(fillInfo.color2),
																	ModifierList
																			.of(new AlphaTransform(
																					alpha)));
												} else
													endColor = ColorValue2
															.ofHex(NumberParser
																	.parseColor(fillInfo.color2));
											} else {
												// A list of zero or one entry with preset colors
												// leaves endColor null.
												if (fillInfo.colors == null) {
													if (fillInfo.opacity2 != null) {
														int alpha = NumberParser
																.parseOpacity(fillInfo.opacity2);
														endColor = ColorValue2
																.ofHexWithModifiers(
																		NumberParser
																				.parseColor(fillInfo.color2),
																		ModifierList
																				.of(new AlphaTransform(
																						alpha)));
													} else
														endColor = ColorValue2
																.ofHex(NumberParser
																		.parseColor(fillInfo.color2));
												}
											}
										} else {
											if (fillInfo.opacity2 != null) {
												int alpha = NumberParser
														.parseOpacity(fillInfo.opacity2);
												endColor = ColorValue2
														.ofHexWithModifiers(
																NumberParser
																		.parseColor(fillInfo.color2),
																ModifierList
																		.of(new AlphaTransform(
																				alpha)));
											} else
												endColor = ColorValue2
														.ofHex(NumberParser
																.parseColor(fillInfo.color2));
										}
									} else {
										if (fillInfo.opacity2 != null) {
											int alpha = NumberParser
													.parseOpacity(fillInfo.opacity2);
											endColor = ColorValue2
													.ofHexWithModifiers(
															NumberParser
																	.parseColor(fillInfo.color2),
															ModifierList
																	.of(new AlphaTransform(
																			alpha)));
										} else
											endColor = ColorValue2
													.ofHex(NumberParser
															.parseColor(fillInfo.color2));
									}
									// Every theme-path outcome is marked TwoColors, including the
									// shade and tint cases.
									shapefill
											.setGradientColorType(EnumProperty2
													.of(ColorMode.TwoColors));
								}
							} else {

								// Without color2, the gradient ends at white, or at the -1 value
								// with an alpha. The color type is set only for method null or
								// "linear sigma".
								if (fillInfo.method == null) {
									shapefill.setGradientColorType(EnumProperty2.of(ColorMode.TwoColors));
								} else if (fillInfo.method != null&& fillInfo.method.equals("linear sigma")) {
									shapefill.setGradientColorType(EnumProperty2.of(ColorMode.OneColor));
								}
								if (fillInfo.opacity2 == null) {

									endColor = ColorValue2.WHITE;

								} else {
									int alpha = NumberParser.parseOpacity(fillInfo.opacity2);
									endColor = ColorValue2.ofHexWithModifiers(-1,
											ModifierList
													.of(new AlphaTransform(
															alpha)));
								}
							}


							// Parallel lists: position i belongs to color i.
							List<Integer> listcolors = new ArrayList<Integer>();
							List<Float> listposition = new ArrayList<Float>();

							// Preset colors are "position color" pairs separated by ';'.
							if (fillInfo.colors != null) {
								// Each ';'-separated entry is split on a space: the first token
								// becomes the position and the second the color. An entry without
								// a space throws ArrayIndexOutOfBoundsException.
								String[] s = fillInfo.colors.split(";");

								for (int i1 = 0; i1 < s.length; i1++) {
									listposition.add(Float.valueOf(NumberParser.parsePosition(s[i1].split(" ")[0])));
									listcolors.add(NumberParser.parseColor(s[i1].split(" ")[1]));
								}

								// With preset stops, the first opacity is applied to the whole
								// gradient through the builder, and is also passed as alpha1
								// below.
								if (fillInfo.opacity != null) {
									shapefill.setOpacity(Percentage
											.valueOf(NumberParser.parseOpacity(fillInfo.opacity)));
								}
								// Set last, so it overrides the OneColor or TwoColors type chosen
								// earlier.
								shapefill.setGradientColorType(EnumProperty2
										.of(ColorMode.PresetColors));
							}

							// Alphas for the preset-stop overloads, where 100000 means no
							// reduction; each opacity present replaces its own default.
							double alpha1 = 100000;
							double alpha2 = 100000;
							// Both opacities are parsed when present; a missing one keeps 100000.
							// For example, only opacity set gives alpha1 from it and alpha2 =
							// 100000.
							if ((fillInfo.opacity != null) || (fillInfo.opacity2 != null)) {
								if ((fillInfo.opacity == null) && (fillInfo.opacity2 != null)) {
									alpha2 = NumberParser.parseOpacity(String
											.valueOf(fillInfo.opacity2));
								} else if ((fillInfo.opacity != null)
										&& (fillInfo.opacity2 == null)) {
									alpha1 = NumberParser.parseOpacity(String
											.valueOf(fillInfo.opacity));
								} else if ((fillInfo.opacity != null)
										&& (fillInfo.opacity2 != null)) {
									alpha1 = NumberParser.parseOpacity(String
											.valueOf(fillInfo.opacity));
									alpha2 = NumberParser.parseOpacity(String
											.valueOf(fillInfo.opacity2));
								} else {
									alpha2 = 100000;
								}
							} else {
								alpha1 = 100000;
								alpha2 = 100000;
							}

							// The angle and focus together pick how the stops are laid out.
							if ((fillInfo != null && fillInfo.angle == null)) {
								if ((fillInfo.focus != null && fillInfo.focus
										.equals("100%"))) {
									// Two-color form: startColor and endColor are used as computed
									// above, even when one of them is null.
									if (listcolors.size() == 0) {
										AdjustCalculator.applyFullFocus(startColor,
												endColor, shapefill);
									} else {
										AdjustCalculator.applyFullFocus(listcolors, alpha1,
												alpha2, listposition,
												shapefill);
									}
								} else if (fillInfo.focus == null) {
									if (listcolors.size() == 0) {
										AdjustCalculator.applyNoFocus(startColor,
												endColor, shapefill);
									} else {
										AdjustCalculator.applyNoFocus(listcolors, alpha1,
												alpha2, listposition,
												shapefill);
									}
								} else if (fillInfo.focus != null
										&& fillInfo.focus.equals("50%")) {
									if (listcolors.size() == 0) {
										AdjustCalculator.applyHalfFocus(startColor,
												endColor, shapefill);
									} else {
										AdjustCalculator.applyHalfFocus(listcolors, alpha1,
												alpha2, listposition,
												shapefill);
									}
								} else if (fillInfo.focus != null
										&& fillInfo.focus.equals("-50%")) {
									if (listcolors.size() == 0) {
										AdjustCalculator.applyNegativeHalfFocus(startColor,
												endColor, shapefill);
									} else {
										AdjustCalculator.applyNegativeHalfFocus(listcolors, alpha1,
												alpha2, listposition,
												shapefill);
									}

								}
							} else if ((fillInfo != null && fillInfo.angle
									.intValue() == -90)) {
								// At -90 the -50% focus uses the half-focus layout and 50% uses
								// the negative one, the reverse of the no-angle case above.
								if ((fillInfo.focus != null && fillInfo.focus
										.equals("100%"))) {
									if (listcolors.size() == 0) {
										AdjustCalculator.applyFullFocus(startColor,
												endColor, shapefill);
									} else {
										AdjustCalculator.applyFullFocus(listcolors, alpha1,
												alpha2, listposition,
												shapefill);
									}
								} else if (fillInfo.focus == null) {
									if (listcolors.size() == 0) {
										AdjustCalculator.applyNoFocus(startColor,
												endColor, shapefill);
									} else {
										AdjustCalculator.applyNoFocus(listcolors, alpha1,
												alpha2, listposition,
												shapefill);
									}
								} else if (fillInfo.focus != null
										&& fillInfo.focus.equals("-50%")) {
									if (listcolors.size() == 0) {
										AdjustCalculator.applyHalfFocus(startColor,
												endColor, shapefill);
									} else {
										AdjustCalculator.applyHalfFocus(listcolors, alpha1,
												alpha2, listposition,
												shapefill);
									}

								} else if (fillInfo.focus != null
										&& fillInfo.focus.equals("50%")) {
									if (listcolors.size() == 0) {
										AdjustCalculator.applyNegativeHalfFocus(startColor,
												endColor, shapefill);
									} else {
										AdjustCalculator.applyNegativeHalfFocus(listcolors, alpha1,
												alpha2, listposition,
												shapefill);
									}

								}
							} else if ((fillInfo != null && fillInfo.angle.intValue() == -135)) {
								// At -135 the focus mapping matches -90: -50% uses the half layout
								// and 50% the negative half layout.
								if ((fillInfo.focus != null  && fillInfo.focus
										.equals("100%"))) {
									if (listcolors.size() == 0) {
										AdjustCalculator.applyFullFocus(startColor,
												endColor, shapefill);
									} else {
										AdjustCalculator.applyFullFocus(listcolors, alpha1,
												alpha2, listposition,
												shapefill);
									}
								} else if (fillInfo.focus == null) {
									if (listcolors.size() == 0) {
										AdjustCalculator.applyNoFocus(startColor,
												endColor, shapefill);
									} else {
										AdjustCalculator.applyNoFocus(listcolors, alpha1,
												alpha2, listposition,
												shapefill);
									}
								} else if (fillInfo.focus != null
										&& fillInfo.focus.equals("-50%")) {
									if (listcolors.size() == 0) {
										// This two-color case calls NumberParser.applyHalfFocus;
										// the preset-list case below calls AdjustCalculator.
										NumberParser.applyHalfFocus(startColor,
												endColor, shapefill);
									} else {
										AdjustCalculator.applyHalfFocus(listcolors, alpha1,
												alpha2, listposition,
												shapefill);
									}

								} else if (fillInfo.focus != null
										&& fillInfo.focus.equals("50%")) {
									if (listcolors.size() == 0) {
										AdjustCalculator.applyNegativeHalfFocus(startColor,
												endColor, shapefill);
									} else {
										AdjustCalculator.applyNegativeHalfFocus(listcolors, alpha1,
												alpha2, listposition,
												shapefill);
									}

								}
							} else if ((fillInfo != null && fillInfo.angle.intValue() == -45)) {
								// At -45 the mapping is the same as at -90 and -135, with the
								// no-focus case tested first.
								if (fillInfo.focus == null) {
									if (listcolors.size() == 0) {
										AdjustCalculator.applyNoFocus(startColor,
												endColor, shapefill);
									} else {
										AdjustCalculator.applyNoFocus(listcolors, alpha1,
												alpha2, listposition,
												shapefill);
									}
								} else if ((fillInfo.focus != null && fillInfo.focus
										.equals("100%"))) {
									if (listcolors.size() == 0) {
										AdjustCalculator.applyFullFocus(startColor,
												endColor, shapefill);
									} else {
										AdjustCalculator.applyFullFocus(listcolors, alpha1,
												alpha2, listposition,
												shapefill);
									}
								} else if (fillInfo.focus != null
										&& fillInfo.focus.equals("-50%")) {
									if (listcolors.size() == 0) {
										AdjustCalculator.applyHalfFocus(startColor,
												endColor, shapefill);
									} else {
										AdjustCalculator.applyHalfFocus(listcolors, alpha1,
												alpha2, listposition,
												shapefill);
									}

								} else if (fillInfo.focus != null
										&& fillInfo.focus.equals("50%")) {
									if (listcolors.size() == 0) {
										AdjustCalculator.applyNegativeHalfFocus(startColor,
												endColor, shapefill);
									} else {
										AdjustCalculator.applyNegativeHalfFocus(listcolors, alpha1,
												alpha2, listposition,
												shapefill);
									}

								}
							} else if (fillInfo != null && fillInfo.angle != null) {
								// Any other non-null angle; for a 50% or -50% focus the sign of
								// the angle picks the layout.
								if ((fillInfo.focus != null && fillInfo.focus
										.equals("100%"))) {

									if (listcolors.size() == 0) {
										AdjustCalculator.applyFullFocus(startColor,
												endColor, shapefill);
									} else {

										AdjustCalculator.applyFullFocus(listcolors, alpha1,
												alpha2, listposition,
												shapefill);
									}

								} else if (fillInfo.focus == null) {
									if (listcolors.size() == 0) {
										AdjustCalculator.applyNoFocus(startColor,
												endColor, shapefill);
									} else {
										AdjustCalculator.applyNoFocus(listcolors, alpha1,
												alpha2, listposition,
												shapefill);
									}
								} else if ((fillInfo.focus != null && fillInfo.focus
										.equals("50%"))) {
									// A 50% focus uses the negative half layout for negative
									// angles, so -30 goes to applyNegativeHalfFocus and 30 to
									// applyHalfFocus.
									if (fillInfo.angle.intValue() < 0) {
										if (listcolors.size() == 0) {
											AdjustCalculator.applyNegativeHalfFocus(startColor,
													endColor, shapefill);
										} else {
											AdjustCalculator.applyNegativeHalfFocus(listcolors,
													alpha1, alpha2,
													listposition, shapefill);
										}
									} else {
										if (listcolors.size() == 0) {
											AdjustCalculator.applyHalfFocus(startColor,
													endColor, shapefill);
										} else {
											AdjustCalculator.applyHalfFocus(listcolors,
													alpha1, alpha2,
													listposition, shapefill);
										}
									}
								} else if ((fillInfo.focus != null && fillInfo.focus
										.equals("-50%"))) {

									// A -50% focus mirrors this: angles of zero or more use the
									// negative half layout, and negative angles the plain half
									// layout.
									if (fillInfo.angle.intValue() >= 0) {
										if (listcolors.size() == 0) {
											AdjustCalculator.applyNegativeHalfFocus(startColor,
													endColor, shapefill);
										} else {
											AdjustCalculator.applyNegativeHalfFocus(listcolors,
													alpha1, alpha2,
													listposition, shapefill);
										}
									} else {
										if (listcolors.size() == 0) {
											AdjustCalculator.applyHalfFocus(startColor,
													endColor, shapefill);
										} else {
											AdjustCalculator.applyHalfFocus(listcolors,
													alpha1, alpha2,
													listposition, shapefill);
										}
									}
								}
							}
							// Builds the linear gradient with every setting made above, including
							// any stops AdjustCalculator added.
							fill = shapefill.build();
				} else if (fillInfo != null
						&& (fillInfo != null && fillInfo.type != null)
						&& (fillInfo != null && fillInfo.type.equals("gradientRadial"))) {
					// Argument order puts this.geometry into the helper's shapeKind parameter and
					// Rectangle into its geometry parameter.
					fill = createRadialFill(fillInfo, fillColor, geometry, shape ,document);
				} else if (fillInfo != null
						&& (fillInfo != null && fillInfo.type != null)
						&& (fillInfo != null && fillInfo.type.equals("frame"))) {
					// The frame, tile and pattern helpers return null when the image cannot be
					// resolved; the fallback below turns that into a solid fill.
					fill = createFrameFill(resolver, fillInfo, fillColor);
				} else if (fillInfo != null
						&& (fillInfo != null && fillInfo.type != null)
						&& (fillInfo != null && fillInfo.type.equals("tile"))) {
					fill = createTileFill(resolver, fillInfo, fillColor);
				} else if (fillInfo != null
						&& (fillInfo != null && fillInfo.type != null)
						&& (fillInfo != null && fillInfo.type.equals("pattern"))) {
					fill = createPatternFill(resolver, fillInfo, fillColor);
				} else if (fillInfo != null && fillInfo.opacity != null) {
					// Unknown gradient types with an opacity become a solid -1 fill with that
					// alpha; the fill color is ignored here.
					int alpha = NumberParser.parseOpacity(fillInfo.opacity);
					fill = new Fill3.SolidFill(ColorValue2.ofHex(-1),
							Percentage.valueOf(alpha));
				} else {
					fill = new Fill3.SolidFill(ColorValue2.ofHex(-1));
				}
			} else {
				// Solid path, used when fillInfo or its type is null or the type is "solid": the
				// fill color is parsed when given, otherwise the -1 default stays.
				if (fillColor != null) {
					color = NumberParser.parseColor(fillColor);
				}
				// The opacity is used only when fillInfo exists; for example, a null fillInfo with
				// fill color text gives an opaque solid fill.
				if (fillInfo != null && fillInfo.opacity != null) {
					int alpha = NumberParser.parseOpacity(fillInfo.opacity);
					fill = new Fill3.SolidFill(ColorValue2.ofHex(color),
							Percentage.valueOf(alpha));
				} else {
					fill = new Fill3.SolidFill(ColorValue2.ofHex(color));
				}
			}
			// Catches the null returned by the frame, tile and pattern helpers, so every
			// non-NoFill result has a fill to set rotation on.
			if (fill == null) {
				fill = new Fill3.SolidFill(ColorValue2.ofHex(-1));
			}
			BooleanValue2 rotateWithShape = BooleanValue2.FALSE_INSTANCE;
				// True only when rotate starts with t or T; a null rotate or a missing fillInfo
				// gives false. A non-null rotate must be non-empty for subSequence(0, 1).
				rotateWithShape = (fillInfo != null
						&& fillInfo.rotate != null
						&& fillInfo.rotate.toLowerCase()
								.subSequence(0, 1).equals("t")) ? BooleanValue2.TRUE_INSTANCE
						: BooleanValue2.FALSE_INSTANCE;
			fill.setRotateWithShape(rotateWithShape);
		}
		// Reached on every path; blipFill is null when there is no image.
		return AdjustCalculator.combine(blipFill, fill);
	}

	/**
	 * Returns null when there is no image data or relationship id. Otherwise it builds a picture
	 * fill with the four crop values and a zero second bound. A failed index lookup is swallowed
	 * and leaves -1, and the fill is still built with that index.
	 */
	private static Fill3.PictureFill createBlipFill(VmlImageData picture2,
			ConversionContext context) {

		if (picture2 == null || picture2.imageRelId == null) {
			return null;
		}
		int index = -1;
		try {
			index = context.resolveImageIndex(picture2.imageRelId);
		} catch (ParseException3 ex) {
		}
		// Each missing crop edge counts as 0. Parsed crops are rounded to the nearest int, so a
		// parsed 12345.6 becomes 12346.
		int topCrop = (picture2.cropTop != null) ? (int) Math.round(NumberParser.parseCrop(picture2.cropTop)): 0;
		int bottomCrop = (picture2.cropBottom != null) ? (int) Math.round(NumberParser.parseCrop(picture2.cropBottom)): 0;
		int leftCrop =  (picture2.cropLeft != null) ? (int) Math.round(NumberParser.parseCrop(picture2.cropLeft)): 0;
		int rightCrop = (picture2.cropRight != null) ? (int) Math.round(NumberParser.parseCrop(picture2.cropRight)): 0;

		// PercentageBound takes left, top, right, bottom, which differs from the top, bottom,
		// left, right order of the locals above.
		return new Fill3.PictureFill(IntValue2.of(index), new PercentageBound(leftCrop, topCrop, rightCrop, bottomCrop),
				new PercentageBound(0, 0, 0, 0), null, null);
	}

	/**
	 * Builds the radial path-gradient counterpart of the linear gradient. It uses the same
	 * start-color, end-color, preset-stop and alpha rules. Instead of an angle, the focus position
	 * sets the edge offsets and the shade type.
	 */
	private static Fill3.PathGradientFill createRadialFill(VmlFill fillInfo,
			String fillColor, ShapeKind shapeKind, ShapeKind geometry, ShapeFillLoader document) {
		ColorValue2 startColor;
		ColorValue2 endColor = null;
		// Stays -1 without a fill color, so the linear sigma end colors derived from it also use
		// -1.
		int color=-1;

		Fill3.PathGradientFill.Builder shapefill = new Fill3.PathGradientFill.Builder();

		// Focus is set here exactly as in the linear gradient.
		if (fillInfo.focus != null)
			shapefill.setFocus(IntValue2.of(NumberParser.parseFocus(fillInfo.focus)));

		// Clamp tiling, as in the linear gradient; no angle or scaling is set for radial fills.
		shapefill.setTileMode(EnumProperty2.of(TileMode.Clamp));


		// Start color rules match createFill: plain color with optional alpha, theme entry 0 when
		// color2 equals the fill color, white when there is no fill color.
		if (fillColor != null) {
			color= NumberParser.parseColor(fillColor);
			if (document == null || document.theme == null || document.theme.elements == null
					|| document.theme.elements.formatScheme == null
					|| document.theme.elements.formatScheme.fillStyles == null) {
				if (fillInfo.opacity != null) {
					int alpha = NumberParser.parseOpacity(fillInfo.opacity);
					startColor = ColorValue2.ofHexWithModifiers(NumberParser.parseColor(fillColor),
									ModifierList.of(new AlphaTransform(alpha)));
				} else	startColor = ColorValue2.ofHex(NumberParser.parseColor(fillColor));
			} else {
				if (fillInfo.color2 != null && fillColor.equals(fillInfo.color2)) {
					List<GradientStopElement> list = document.theme.elements.formatScheme.fillStyles.fills;
					if (list != null) {
						if (list.size() > 0) {
							// Entry 0 shade then tint, with the tint replacing the shade when both
							// exist; preset colors skip the theme.
							if (fillInfo.colors == null && (list.get(0).colorAdjust != null && (list.get(0).colorAdjust.shade != null || list.get(0).colorAdjust.tint != null))) {
								if (list.get(0).colorAdjust.shade != null && list.get(0).colorAdjust.shade.value != null) {
									int brightness = Integer.parseInt(list.get(0).colorAdjust.shade.value);
									ArrayList transforms = new ArrayList<>();
									transforms.add(new BrightnessScale(brightness));
									if (fillInfo.opacity != null) {
										int alpha = NumberParser.parseOpacity(fillInfo.opacity);
										transforms.add(new AlphaTransform(alpha));
									}
									startColor = ColorValue2.ofHexWithModifiers(color,
											ModifierList.copyOf(transforms));
								} else
									startColor = null;
								// A tint replaces whatever the shade block produced, including the
								// null set when the shade had no value.
								if (list.get(0).colorAdjust.tint != null && list.get(0).colorAdjust.tint.value != null) {
									int brightness = Integer.parseInt(list.get(0).colorAdjust.tint.value);
									ArrayList transforms = new ArrayList<>();
									transforms.add(new ColorInvertTransform(brightness));
									if (fillInfo.opacity != null) {
										int alpha = NumberParser.parseOpacity(fillInfo.opacity);
										transforms.add(new AlphaTransform(alpha));
									}
									startColor = ColorValue2.ofHexWithModifiers(color,
											ModifierList.copyOf(transforms));
								}
							} else {
								// Entry 0 has no adjustment or preset colors exist, so the plain
								// fill color is used.
								if (fillInfo.opacity == null) {
									startColor = ColorValue2.ofHex(NumberParser.parseColor(fillColor));
								} else {
									int alpha = NumberParser.parseOpacity(fillInfo.opacity);
									startColor = ColorValue2.ofHexWithModifiers(NumberParser.parseColor(fillColor),
													ModifierList.of(new AlphaTransform(alpha)));
								}
							}
						} else {
							// An empty fills list with preset colors leaves startColor null.
							if (fillInfo.colors == null) {
								if (fillInfo.opacity == null) {
									startColor = ColorValue2.ofHex(NumberParser.parseColor(fillColor));
								} else {
									int alpha = NumberParser.parseOpacity(fillInfo.opacity);
									startColor = ColorValue2.ofHexWithModifiers(NumberParser.parseColor(fillColor),
											ModifierList.of(new AlphaTransform(alpha)));
								}
							} else
								startColor = null;
						}
					} else {
						if (fillInfo.opacity == null) {
							startColor = ColorValue2.ofHex(NumberParser.parseColor(fillColor));
						} else {
							int alpha = NumberParser.parseOpacity(fillInfo.opacity);
							startColor = ColorValue2.ofHexWithModifiers( NumberParser.parseColor(fillColor),
									ModifierList.of(new AlphaTransform(alpha)));
						}
					}
				} else {

					if (fillInfo.opacity == null) {
						startColor =  ColorValue2.ofHex(NumberParser.parseColor(fillColor));
					} else {
						int alpha = NumberParser.parseOpacity(fillInfo.opacity);
						startColor = ColorValue2.ofHexWithModifiers(NumberParser.parseColor(fillColor),
								ModifierList.of(new AlphaTransform(alpha)));
					}
				}
			}
		}else {
			// No fill color: white, or the -1 value with an alpha when an opacity is set.
			if (fillInfo.opacity == null){
				startColor = ColorValue2.WHITE;
			} else {
				int alpha = NumberParser.parseOpacity(fillInfo.opacity);
				startColor = ColorValue2.ofHexWithModifiers(-1,
					ModifierList.of(new AlphaTransform(alpha)));
				}
			}

		// End color rules match createFill; without a theme, a method other than null or "linear
		// sigma" leaves endColor null.
		if (fillInfo.color2 != null) {
			if (document == null || document.theme == null || document.theme.elements == null
					|| document.theme.elements.formatScheme == null
					|| document.theme.elements.formatScheme.fillStyles == null) {

				if (fillInfo.method != null && fillInfo.method.equals("linear sigma")) {
					if (fillInfo.color2.equals("fill")) {
						if (fillInfo.opacity2 == null) {
							endColor = ColorValue2.ofHex(color);
						} else {
							int alpha = NumberParser.parseOpacity(fillInfo.opacity2);
							endColor = ColorValue2.ofHexWithModifiers(color,
									ModifierList.of(new AlphaTransform(alpha)));
						}
						shapefill.setGradientColorType(EnumProperty2.of(ColorMode.OneColor));
					} else if (fillInfo.color2.contains("fill darken")) {
						// Same scaling as in createFill: "fill darken(128)" gives 50000.
						int kuatb = (int) (Integer.parseInt(fillInfo.color2.replace("fill darken", "")
								.replace("(", "").replace(")", "")) / 256.0f * 1000.0f * 100.0f);
						ArrayList transforms = new ArrayList<>();
						transforms.add(new BrightnessScale(kuatb));
						if (fillInfo.opacity2 != null) {
							int alpha = NumberParser.parseOpacity(fillInfo.opacity2);
							transforms.add(new AlphaTransform(alpha));
						}
						endColor = ColorValue2.ofHexWithModifiers(color,
								ModifierList.copyOf(transforms));
						shapefill.setGradientColorType(EnumProperty2.of(ColorMode.OneColor));
					} else if (fillInfo.color2.contains("fill lighten")) {
						// "fill lighten(n)" is scaled the same way but feeds a
						// ColorInvertTransform.
						int kuatb = (int) (Integer.parseInt(fillInfo.color2.replace("fill lighten", "")
								.replace("(", "").replace(")", "")) / 256.0f * 1000.0f * 100.0f);
						ArrayList transforms = new ArrayList<>();
						transforms.add(new ColorInvertTransform(kuatb));

						if (fillInfo.opacity2 != null) {
							int alpha = NumberParser.parseOpacity(fillInfo.opacity2);
							transforms.add(new AlphaTransform(alpha));
						}
						endColor = ColorValue2.ofHexWithModifiers(color,
								ModifierList.copyOf(transforms));
						shapefill.setGradientColorType(EnumProperty2.of(ColorMode.OneColor));
					} else {
						if (fillInfo.opacity2 == null) {
							endColor = ColorValue2.ofHex(NumberParser.parseColor(fillInfo.color2));
						} else {
							int alpha = NumberParser.parseOpacity(fillInfo.opacity2);
							endColor = ColorValue2.ofHexWithModifiers(NumberParser.parseColor(fillInfo.color2),
									ModifierList.of(new AlphaTransform(alpha)));
						}
						shapefill.setGradientColorType(EnumProperty2.of(ColorMode.TwoColors));
					}
				} else if (fillInfo.method == null) {
					// No method means a two-color gradient toward the parsed color2.
					shapefill.setGradientColorType(EnumProperty2.of(ColorMode.TwoColors));
					if (fillInfo.opacity2 == null) {
						endColor = ColorValue2.ofHex(NumberParser.parseColor(fillInfo.color2));
					} else {
						int alpha = NumberParser.parseOpacity(fillInfo.opacity2);
						endColor = ColorValue2.ofHexWithModifiers(NumberParser.parseColor(fillInfo.color2),
								ModifierList.of(new AlphaTransform(alpha)));
					}
				}
			} else {

				// Theme entry 1 is used only when color2 equals the fill color text.
				if (fillColor != null && fillColor.equals(fillInfo.color2)) {
					List<GradientStopElement> list = document.theme.elements.formatScheme.fillStyles.fills;
					if (list != null) {
						if (list.size() > 1) {
							// Entry 1 needs at least two fills and no preset colors, and must
							// carry a shade or a tint.
							if (fillInfo.colors == null && (list.get(1).colorAdjust != null && (list.get(1).colorAdjust.shade != null || list.get(1).colorAdjust.tint != null))){

								if (list.get(1).colorAdjust.shade != null && list.get(1).colorAdjust.shade.value != null) {
									int brightness = Integer.parseInt(list.get(1).colorAdjust.shade.value);
									ArrayList transforms = new ArrayList<>();
									transforms.add(new BrightnessScale(brightness));
									if (fillInfo.opacity2 != null) {
										int alpha = NumberParser.parseOpacity(fillInfo.opacity2);
										transforms.add(new AlphaTransform(alpha));
									}
									endColor = ColorValue2.ofHexWithModifiers(color,
											ModifierList.copyOf(transforms));
								}
								// A tint on entry 1 replaces any shade result for the end color.
								if (list.get(1).colorAdjust.tint != null && list.get(1).colorAdjust.tint.value != null) {
									int brightness = Integer.parseInt(list.get(1).colorAdjust.tint.value);
									ArrayList transforms = new ArrayList<>();
									transforms.add(new ColorInvertTransform(brightness));
									if (fillInfo.opacity2 != null) {
										int alpha = NumberParser.parseOpacity(fillInfo.opacity2);
										transforms.add(new AlphaTransform(alpha));
									}
									endColor = ColorValue2.ofHexWithModifiers(color,
											ModifierList.copyOf(transforms));
								}
							} else {
								if (fillInfo.opacity2 == null) {
									endColor = ColorValue2.ofHex(NumberParser.parseColor(fillInfo.color2));
								} else {
									int alpha = NumberParser.parseOpacity(fillInfo.opacity2);
									endColor = ColorValue2.ofHexWithModifiers(NumberParser.parseColor(fillInfo.color2),
											ModifierList.of(new AlphaTransform(alpha)));
								}
							}
						} else {
							// One or zero theme fills with preset colors leave endColor null.
							if (fillInfo.colors == null) {
								if (fillInfo.opacity2 == null) {
									endColor = ColorValue2.ofHex(NumberParser.parseColor(fillInfo.color2));
								} else {
									int alpha = NumberParser.parseOpacity(fillInfo.opacity2);
									endColor = ColorValue2.ofHexWithModifiers(NumberParser.parseColor(fillInfo.color2),
											ModifierList.of(new AlphaTransform(alpha)));
								}
							}
						}
					} else {
						if (fillInfo.opacity2 == null) {
							endColor = ColorValue2.ofHex(NumberParser.parseColor(fillInfo.color2));
						} else {
							int alpha = NumberParser.parseOpacity(fillInfo.opacity2);
							endColor = ColorValue2.ofHexWithModifiers(NumberParser.parseColor(fillInfo.color2),
									ModifierList.of(new AlphaTransform(alpha)));
						}
					}
				} else {
					if (fillInfo.opacity2 == null) {
						endColor = ColorValue2.ofHex(NumberParser.parseColor(fillInfo.color2));
					} else {
						int alpha = NumberParser.parseOpacity(fillInfo.opacity2);
						endColor = ColorValue2.ofHexWithModifiers(NumberParser.parseColor(fillInfo.color2),
								ModifierList.of(new AlphaTransform(alpha)));
					}
				}
				// All theme-path outcomes are marked TwoColors; preset colors override this later.
				shapefill.setGradientColorType(EnumProperty2.of(ColorMode.TwoColors));
			}
		} else {

			// Without color2 the gradient ends at white or at an alpha-modified -1, and the color
			// type is set only for method null or "linear sigma".
			if (fillInfo.method == null) {
				shapefill.setGradientColorType(EnumProperty2.of(ColorMode.TwoColors));
			} else if (fillInfo.method != null && fillInfo.method.equals("linear sigma")) {
				shapefill.setGradientColorType(EnumProperty2.of(ColorMode.OneColor));
			}
			if (fillInfo.opacity2 == null) {
				endColor = ColorValue2.WHITE;
			} else {
				int alpha = NumberParser.parseOpacity(fillInfo.opacity2);
				endColor = ColorValue2.ofHexWithModifiers(-1, ModifierList.of(new AlphaTransform(alpha)));
			}
		}


		// Same "position color" parsing as the linear gradient; each entry needs a space-separated
		// pair.
		List<Integer> listcolors = new ArrayList<Integer>();
		List<Float> listposition = new ArrayList<Float>();

		if (fillInfo.colors != null) {
			String[] s = fillInfo.colors.split(";");

			for (int i = 0; i < s.length; i++) {
				listposition.add(Float.valueOf(NumberParser.parsePosition(s[i].split(" ")[0])));
				listcolors.add(NumberParser.parseColor(s[i].split(" ")[1]));
			}

			if (fillInfo.opacity != null) {
				shapefill.setOpacity(Percentage.valueOf(NumberParser.parseOpacity(fillInfo.opacity)));
			}
			shapefill.setGradientColorType(EnumProperty2.of(ColorMode.PresetColors));
		}

		// Default 100000 for each missing opacity; each one present is parsed separately.
		double alpha1 = 100000;
		double alpha2 = 100000;
		if ((fillInfo.opacity != null) || (fillInfo.opacity2 != null)) {
			if ((fillInfo.opacity == null) && (fillInfo.opacity2 != null)) {
				alpha2 = NumberParser.parseOpacity(String.valueOf(fillInfo.opacity2));
			} else if ((fillInfo.opacity != null) && (fillInfo.opacity2 == null)) {
				alpha1 = NumberParser.parseOpacity(String.valueOf(fillInfo.opacity));
			} else if ((fillInfo.opacity != null) && (fillInfo.opacity2 != null)) {
				alpha1 = NumberParser.parseOpacity(String.valueOf(fillInfo.opacity));
				alpha2 = NumberParser.parseOpacity(String.valueOf(fillInfo.opacity2));
			} else {
				alpha2 = 100000;
			}
		} else {
			alpha1 = 100000;
			alpha2 = 100000;
		}
		// The focus position selects the rectangle the path gradient fills toward.
		if (fillInfo.focusPosition != null && fillInfo.focusPosition.equals(".5,.5") ) {
			// Centered focus: a 100% focus insets all four edges by 50000, half of the 100000 used
			// for a full edge elsewhere, and uses the full-focus stops.
			if (fillInfo.focus != null && fillInfo.focus.equals("100%")) {
				shapefill.topOffset = Percentage.valueOf(50000);
				shapefill.bottomOffset = Percentage.valueOf(50000);
				shapefill.leftOffset = Percentage.valueOf(50000);
				shapefill.rightOffset = Percentage.valueOf(50000);
				if (listcolors.size() == 0) {
					AdjustCalculator.applyFullFocus(startColor, endColor, shapefill);
				} else {
					AdjustCalculator.applyFullFocus(listcolors, alpha1, alpha2, listposition, shapefill);
				}
			} else if (fillInfo.focus == null || (fillInfo.focus != null && fillInfo.focus.equals("0"))){
				// A missing focus or the text "0" gets the same centered offsets but the no-focus
				// stops. Any other focus sets no offsets and no stops, though the shade type is
				// still set.
				shapefill.topOffset = Percentage.valueOf(50000);
				shapefill.bottomOffset = Percentage.valueOf(50000);
				shapefill.leftOffset = Percentage.valueOf(50000);
				shapefill.rightOffset = Percentage.valueOf(50000);
				if (listcolors.size() == 0) {
					AdjustCalculator.applyNoFocus(startColor, endColor, shapefill);
				} else {
					AdjustCalculator.applyNoFocus(listcolors, alpha1, alpha2,listposition, shapefill);
				}
			}
			// Receives this.geometry from createFill, through the shapeKind parameter.
			shapefill.shadeType=EnumProperty2.of(shapeKind);
		} else {
			// Off-center positions pin the named corner with 0 on two edges and 100000 on the
			// other two. For example, "1,1" zeroes right and bottom. An unrecognised string leaves
			// all four offsets unset.
			if (fillInfo.focusPosition == null) {
				shapefill.leftOffset=Percentage.valueOf(0);
				shapefill.topOffset = Percentage.valueOf(0);
				shapefill.rightOffset = Percentage.valueOf(100000);
				shapefill.bottomOffset = Percentage.valueOf(100000);
			} else if (fillInfo.focusPosition.equals("1")) {
				shapefill.rightOffset=Percentage.valueOf(0);
				shapefill.topOffset = Percentage.valueOf(0);
				shapefill.leftOffset = Percentage.valueOf(100000);
				shapefill.bottomOffset = Percentage.valueOf(100000);
			} else if (fillInfo.focusPosition.equals(",1")) {
				shapefill.bottomOffset=Percentage.valueOf(0);
				shapefill.leftOffset = Percentage.valueOf(0);
				shapefill.topOffset = Percentage.valueOf(100000);
				shapefill.rightOffset = Percentage.valueOf(100000);
			} else if (fillInfo.focusPosition.equals("1,1")) {
				shapefill.rightOffset=Percentage.valueOf(0);
				shapefill.bottomOffset = Percentage.valueOf(0);
				shapefill.leftOffset = Percentage.valueOf(100000);
				shapefill.topOffset = Percentage.valueOf(100000);
			}

			// Off-center positions always use the full-focus layout, whatever the focus value.
			if (listcolors.size() != 0) {
				AdjustCalculator.applyFullFocus(listcolors, alpha1, alpha2, listposition, shapefill);
			} else {
				AdjustCalculator.applyFullFocus(startColor, endColor, shapefill);
			}
			// The geometry parameter, which createFill fills with Rectangle.
			shapefill.shadeType=EnumProperty2.of(geometry);
		}

		return shapefill.buildPathGradientFill();
	}

	/**
	 * Builds a stretched picture fill from fillInfo's image, with zero bounds, an optional alpha
	 * and the fill color (-1 when absent). It returns null when the index cannot be resolved.
	 */
	private static Fill3.PictureFill createFrameFill(ConversionContext resolver, VmlFill fillInfo, String fillColor) {
		int fillColor1;
		if (fillColor != null) {
			fillColor1 = NumberParser.parseColor(fillColor);
		} else
			fillColor1 = -1;

		// A ParseException3 is swallowed, and the -1 left behind makes the method return null.
		int index = -1;
		try {
			index = resolver.resolveImageIndex(fillInfo.imageRelId);
		} catch (ParseException3 ex) {
		}
		Fill3.PictureFill shapefill = null;
		if (index != -1) {
			if (fillInfo.opacity == null) {
				shapefill = new Fill3.PictureFill(IntValue2.of(index), new PercentageBound(0, 0, 0, 0),
						new PercentageBound(0, 0, 0, 0), null, ColorValue2.ofHex(fillColor1));
			} else {
				int alpha = NumberParser.parseOpacity(fillInfo.opacity);
				shapefill = new Fill3.PictureFill(IntValue2.of(index), new PercentageBound(0, 0, 0, 0),
						new PercentageBound(0, 0, 0, 0), Percentage.valueOf(alpha),ColorValue2.ofHex(fillColor1));
			}
		}
		return shapefill;
	}

	/**
	 * Like the frame fill, but it passes a tile description instead of a second bound; it also
	 * returns null for an unresolved image.
	 */
	private static Fill3.PictureFill createTileFill(ConversionContext resolver, VmlFill fillInfo, String fillColor) {
		int fillColor1;
		if (fillColor != null) {
			fillColor1 = NumberParser.parseColor(fillColor);
		} else
			fillColor1 = -1;

		int index = -1;
		try {
			index = resolver.resolveImageIndex(fillInfo.imageRelId);
		} catch (ParseException3 ex) {
		}
		Fill3.PictureFill shapefill = null;
		if (index != -1) {
			// The tile uses fixed settings: top-left alignment, no flip, 100000 scale on both axes
			// and zero offsets on both axes.
			EnumProperty2 alignment = EnumProperty2.of(Alignment3.TopLeft);
			EnumProperty2 flip = EnumProperty2.of(LineStyle.None);
			Percentage scaleX = Percentage.valueOf(100000);
			Percentage scaleY = Percentage.valueOf(100000);
			Width offsetX = Width.of(3, 0L);
			Width offsetY = Width.of(3, 0L);
			TileProperty tile = new TileProperty(alignment, flip, scaleX, scaleY, offsetX, offsetY);
			if (fillInfo.opacity == null) {
				shapefill = new Fill3.PictureFill(IntValue2.of(index), new PercentageBound(0, 0, 0, 0),
						tile, null, ColorValue2.ofHex(fillColor1));
			} else {
				int alpha = NumberParser.parseOpacity(fillInfo.opacity);
				shapefill = new Fill3.PictureFill(IntValue2.of(index), new PercentageBound(0, 0, 0, 0),
						tile, Percentage.valueOf(alpha), ColorValue2.ofHex(fillColor1));
			}
		}
		return shapefill;
	}

	/**
	 * Builds a pattern fill from fillInfo's image with two colors, each white when absent. An
	 * unresolved image returns null before any color is parsed.
	 */
	private static Fill3.PatternFill createPatternFill(ConversionContext resolver, VmlFill fillInfo, String fillColor) {
		ColorValue2 fillColor1;
		int index = -1;
		try {
			index = resolver.resolveImageIndex(fillInfo.imageRelId);
		} catch (ParseException3 ex) {
		}
		Fill3.PatternFill shapefill = null;
		if (index != -1) {
			if (fillColor != null) {
				fillColor1 = ColorValue2.ofHex(NumberParser.parseColor(fillColor));
			} else
				fillColor1 = ColorValue2.WHITE;
			ColorValue2 fillColor2;
			if (fillInfo.color2 != null) {
				fillColor2 = ColorValue2.ofHex(NumberParser.parseColor(fillInfo.color2));
			} else
				fillColor2 = ColorValue2.WHITE;

			if (fillInfo.opacity == null) {
				// The constructor receives color2 before the fill color, and the alpha is added
				// only when an opacity is set.
				shapefill = new Fill3.PatternFill(IntValue2.of(index), fillColor2, fillColor1);
			} else {
				int alpha = NumberParser.parseOpacity(fillInfo.opacity);
				shapefill = new Fill3.PatternFill(IntValue2.of(index), fillColor2, fillColor1, Percentage.valueOf(alpha));
			}
		}
		return shapefill;
	}
}
