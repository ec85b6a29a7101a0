/*
 * Collects a shape's property children: transform, fills, line, effect list, 3D scene and shape,
 * and extensions. These arrive through addChild(ModelElement) or accept, are appended to a private
 * list, and are stored in a field by runtime type. The two geometry types instead come through
 * their own overloads, which only set a field. A later child of the same kind replaces the field's
 * earlier value while the list keeps both. bwMode is not set by any method here.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ShapePropertiesElement extends ModelElement {

    @Nullable
    public String bwMode;

    public XfrmProperties xfrm;

    public CustomGeometry customGeometry;

    public PresetGeometry presetGeometry;

    public NoFillProps noFill;

    public SolidFillElement solidFill;

    public GradientFillElement gradientFill;

    public BlipFill blipFill;

    public PatternFillElement patternFill;

    public GradientFillElement fillGroup;

    public LineProps lineProps;

    public EffectList effectList;

    public ColorChoiceElement effectGroup;

    public Scene3D scene3D;

    public Shape3D shape3D;

    public ExtensionList extensions;

    /**
     * Gets every child passed to addChild(ModelElement), including those that match no branch.
     */
    @Nonnull
    private List<ModelElement> elements = new LinkedList<ModelElement>();

    /** The route ShapePropertiesParser gives the solid, pattern, gradient and picture fills: the same as addChild. */
    public final void accept(ModelElement child) {
        addChild(child);
    }

    /**
     * The tests run in order and the first match wins, so where a subtype instance lands depends
     * on branch order. A null child matches nothing and is only appended. Assigning one fill field
     * never clears another, so noFill, solidFill, gradientFill, blipFill and patternFill can all
     * be set at once.
     */
    public final void addChild(ModelElement child) {
        elements.add(child);
        if (XfrmProperties.class.isInstance(child)) {
            XfrmProperties ctv = (XfrmProperties) child;
            xfrm = ctv;
            return;
        } else if (NoFillProps.class.isInstance(child)) {
            NoFillProps ctv = (NoFillProps) child;
            noFill = ctv;
            return;
        } else if (SolidFillElement.class.isInstance(child)) {
            SolidFillElement ctv = (SolidFillElement) child;
            solidFill = ctv;
            return;
        } else if (GradientFillElement.class.isInstance(child)) {
            GradientFillElement ctv = (GradientFillElement) child;
            gradientFill = ctv;
            return;
        } else if (BlipFill.class.isInstance(child)) {
            BlipFill ctv = (BlipFill) child;
            blipFill = ctv;
            return;
        } else if (PatternFillElement.class.isInstance(child)) {
            PatternFillElement ctv = (PatternFillElement) child;
            patternFill = ctv;
            return;
        } else if (GradientFillElement.class.isInstance(child)) {
            GradientFillElement ctv = (GradientFillElement) child;
            fillGroup = ctv;
            return;
        } else if (LineProps.class.isInstance(child)) {
            LineProps ctv = (LineProps) child;
            lineProps = ctv;
            return;
        } else if (EffectList.class.isInstance(child)) {
            EffectList ctv = (EffectList) child;
            effectList = ctv;
            return;
        } else if (ColorChoiceElement.class.isInstance(child)) {
            ColorChoiceElement ctv = (ColorChoiceElement) child;
            effectGroup = ctv;
            return;
        } else if (Scene3D.class.isInstance(child)) {
            Scene3D ctv = (Scene3D) child;
            scene3D = ctv;
            return;
        } else if (Shape3D.class.isInstance(child)) {
            Shape3D ctv = (Shape3D) child;
            shape3D = ctv;
            return;
        } else if (ExtensionList.class.isInstance(child)) {
            ExtensionList ctv = (ExtensionList) child;
            extensions = ctv;
        }
    }

    /** The geometries are drawables rather than model nodes, so they come in by their own types and are not listed. */
    public final void addChild(CustomGeometry ctv) {
        customGeometry = ctv;
    }

    /**
     * Same rule as the custom overload: a second call overwrites the first, and the other geometry
     * field is left as it was.
     */
    public final void addChild(PresetGeometry ctv) {
        presetGeometry = ctv;
    }
}
