/*
 * Turns one drawing record container into a DrawingObject. A container with record id -4092
 * becomes an InlineObject, one with -4093 becomes a FloatableGroup whose children are parsed
 * recursively, and any other id yields null. Both paths rely on parseShapeInfo, which reads the
 * container's option record and properties into a ShapeProperties3 builder and hands locks,
 * transform, line, fill, geometry and text insets to helper builders. The DocumentWriter supplies
 * shared state: it receives each drawing id through setMaxDepth and provides link lists, the
 * alternate stream, the output target and its text box properties.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.Iterator;

public final class ShapeParser implements ImageBuilder {

    private EscherContainer currentNode;
    private FloatingShapeAnchor context;
    private DocumentWriter drawingState;

    public ShapeParser(EscherContainer node, FloatingShapeAnchor ctx, DocumentWriter state) {
        this.currentNode = node;
        this.context = ctx;
        this.drawingState = state;
    }

    @Override
    public final DrawingObject convert() throws IOException {
        EscherContainer shapeContainer = this.currentNode;
        FloatingShapeAnchor shapeAnchor = this.context;

        if (-4092 == shapeContainer.getRecordId()) {
            return this.parseSingle(shapeContainer, shapeAnchor);
        }
        else if (-4093 == shapeContainer.getRecordId()) {
            return this.parseGroup(shapeContainer, shapeAnchor);
        }
        else {
            return null;
        }
    }

    /**
     * Yields null whenever parseShapeInfo does, which happens for a missing option record or for a
     * container whose id is not -4092.
     */
    private InlineObject parseSingle(EscherContainer shapeContainer, FloatingShapeAnchor shapeAnchor) throws IOException {
        ShapeProperties3 shapeProperties = this.parseShapeInfo(shapeContainer, shapeAnchor, false);

        if (shapeProperties != null) {
            return new InlineObject(shapeProperties);
        }
        else {
            return null;
        }
    }

    private FloatableGroup parseGroup(EscherContainer spgrContainer, FloatingShapeAnchor shapeAnchor) throws IOException {
        // The group's own properties come from its child container, parsed with isGroup set so
        // that the group branch of parseShapeInfo applies.
        EscherContainer container = spgrContainer.getChildContainer();
        ShapeProperties3 shapeProperties = this.parseShapeInfo(container, shapeAnchor, true);

        if (shapeProperties != null) {
            FloatableGroup group = new FloatableGroup(shapeProperties);
            Iterator<OfficeArtRecord> childRecords = spgrContainer.iterator();

            // skip first record
            childRecords.next();
            // Each remaining record with id -4092 or -4093 is parsed recursively. Records with
            // other ids are ignored, and so are children that parse to null.
            while (childRecords.hasNext()) {
                OfficeArtRecord childRecord = childRecords.next();

                if (-4092 == childRecord.getRecordId()) {
                    // Children get a null anchor, so only the outermost shape or group is placed
                    // using the anchor given to the constructor.
                    InlineObject child = this.parseSingle((EscherContainer) childRecord, null);
                    if (child != null) {
                        group.addChild(child);
                    }

                }
                else if (-4093 == childRecord.getRecordId()) {
                    FloatableGroup child = this.parseGroup((EscherContainer) childRecord, null);

                    if (child != null) {
                        group.addChild(child);
                    }

                }
            }

            return group;
        }
        else {
            return null;
        }
    }

    private ShapeProperties3 parseShapeInfo(EscherContainer shapeContainer, FloatingShapeAnchor shapeAnchor, boolean isGroup) throws IOException {
        // A null container, or one with another id, produces no properties.
        if ((shapeContainer == null) || (-4092 != shapeContainer.getRecordId())) {
            return null;
        }
        else {
            // Parse properties
            EscherOptRecord2 oprRecord = shapeContainer.getOptRecord();

            ShapeProperties3.Builder shapeProperties = null;
            // Without an option record the builder stays null and the method returns null,
            // skipping every property below.
            if (oprRecord != null) {
                shapeProperties = new ShapeProperties3.Builder();
                shapeProperties.shapePropertyType = EnumProperty2.of(ShapeType.DocShape);

                int drawingId = oprRecord.getShapeId();
                // Every parsed shape's id goes to setMaxDepth, including the ids of groups and
                // nested children.
                this.drawingState.setMaxDepth(drawingId);

                short shapeType = oprRecord.getShapeType();
                String shapeName = oprRecord.getName();

                shapeProperties.shapeId = new StringValue(String.valueOf(drawingId));
                shapeProperties.shapeType = IntValue2.of(shapeType);
                shapeProperties.shapeName = new StringValue(shapeName);

                EscherPropertyList props = shapeContainer.getProperties();
                TertiaryEscherPropertyList arrowProperties = shapeContainer.getArrowOptions();

                LockProperty lockState = new ShapeLockProvider(props).lockState();

                if (lockState != null) {
                    shapeProperties.shapeProtection = lockState;
                }

                // The transform is built before the branch below because the non-group path takes
                // the shape's width and height from it.
                TransformProperty transform = new DrawingAnchorBuilder(shapeContainer, shapeAnchor, isGroup).build();
                if (transform != null) {
                    shapeProperties.shapeTransform = transform;
                }

                // Only a group container whose shape type is 0 takes this branch; it gets a
                // grouping type and a rectangle geometry but no outline, fill or text.
                if ((shapeType == 0) && isGroup) {
                    EnumProperty2 groupingType = null;
                    IntProperty2 shapeGroupingType = null;

                    if (arrowProperties != null) {
                        // The grouping value is property 1280 of the arrow options list; a missing
                        // list or property leaves the grouping type unset.
                        shapeGroupingType = (IntProperty2) arrowProperties.getProperty(1280);
                    }

                    if (shapeGroupingType != null) {
                        int groupTypeValue = shapeGroupingType.getValue();
                        // Maps the integer to whichever of Canvas, Radial, Cycle, Stacked, Venn or
                        // Bullseye has that value; any other value becomes Nil.
                        groupingType = EnumProperty2.of(PresetGeometry4.Canvas.getValue() == groupTypeValue ? PresetGeometry4.Canvas : (PresetGeometry4.Radial.getValue() == groupTypeValue
                                ? PresetGeometry4.Radial : (PresetGeometry4.Cycle.getValue() == groupTypeValue ? PresetGeometry4.Cycle
                                        : (PresetGeometry4.Stacked.getValue() == groupTypeValue ? PresetGeometry4.Stacked : (PresetGeometry4.Venn.getValue() == groupTypeValue ? PresetGeometry4.Venn
                                                : (PresetGeometry4.Bullseye.getValue() == groupTypeValue ? PresetGeometry4.Bullseye : PresetGeometry4.Nil))))));
                    }

                    if (groupingType != null) {
                        shapeProperties.shapeGroupingType = groupingType;
                    }

                    Geometry geomatery = PresetGeometry3.createRect();
                    shapeProperties.shapeGeometry = geomatery;
                }
                else {
                    LineProperty lineStyle = new LineStyleBuilder(props, shapeType, this.drawingState).buildLineStyle();
                    if (lineStyle != null) {
                        shapeProperties.shapeOutline = lineStyle;
                    }

                    // Fill properties
                    Fill3 fillProperty = new FillStyleBuilder(shapeContainer, false, this.drawingState.linkList, this.drawingState.altStream,
                            this.drawingState.getOutputTarget()).build();

                    if (fillProperty != null) {
                        shapeProperties.shapeFill = fillProperty;
                    }

                    // Without a transform, the path below is sized from zero width and height.
                    Width shapeWidth = Width.of(2, 0L);
                    Width shapeHeight = Width.of(2, 0L);

                    if (transform != null) {
                        shapeWidth = transform.getWidth();
                        shapeHeight = transform.getHeight();
                    }

                    GeometryProvider shapePath = null;
                    // Types 0 and 100 build a path from the properties and a line width, which
                    // defaults to Width.of(3, 9525L) when no line style was built; all other types
                    // build the path from the shape name.
                    if ((shapeType == 0) || (100 == shapeType)) {
                        Width lineWidth = Width.of(3, 9525L);
                        if (lineStyle != null) {
                            lineWidth = lineStyle.getWidth();
                        }

                        shapePath = new ShapePathRecord(props, shapeType, shapeWidth, shapeHeight, lineWidth, this.drawingState);

                    }
                    else {
                        shapePath = new ShapePathRecord(props, shapeType, shapeName, shapeWidth, shapeHeight);
                    }

                    Geometry geomatery = shapePath.createShape();
                    if (geomatery != null) {
                        shapeProperties.shapeGeometry = geomatery;
                    }

                    // Shape Text Properties
                    ShapeTextProperty shapeTextProperties = null;

                    if (shapeContainer.getShapeIdRecord() != null) {
                        ShapeTextProperty.Builder textProperties = new ShapeTextProperty.Builder();

                        // The shape index taken from the shape id starts from 1, so we
                        // subtract 1 to find the text box index
                        int shapeIndex = (shapeContainer.getShapeIdRecord().getShapeId() / 65536) - 1;

                        RunAttributeList bodyProperties = this.drawingState.getOutputTarget().getDocument().textBoxProperties.get(shapeIndex);
                        // Body properties are set only when the lookup returns a non-null list.
                        if (bodyProperties != null) {
                            textProperties.bodyProperties = bodyProperties;
                        }

                        EscherPropertyList textProps = shapeContainer.getProperties();

                        if (textProps != null) {
                            // Properties 129 to 132 are read as the left, top, right and bottom
                            // margins; a missing property leaves its inset unset.
                            IntProperty2 leftMargin = (IntProperty2) textProps.getProperty(129);
                            IntProperty2 topMargin = (IntProperty2) textProps.getProperty(130);
                            IntProperty2 rightMargin = (IntProperty2) textProps.getProperty(131);
                            IntProperty2 bottomMargin = (IntProperty2) textProps.getProperty(132);

                            if (leftMargin != null) {
                                // Each margin is divided by 12700, multiplied by 1440 / 72 = 20
                                // and rounded; e.g. 91440 gives 7.2 and then 144.
                                double inset = (leftMargin.getValue() / 12700.0);
                                inset = inset * (1440.00 / 72.0);

                                textProperties.leftInset = Width.of(2, Math.round(inset));
                            }

                            if (topMargin != null) {
                                double inset = (topMargin.getValue() / 12700.0);
                                inset = inset * (1440.00 / 72.0);
                                textProperties.topInset = Width.of(2, Math.round(inset));
                            }

                            if (bottomMargin != null) {
                                double inset = (bottomMargin.getValue() / 12700.0);
                                inset = inset * (1440.00 / 72.0);

                                textProperties.bottomInset = Width.of(2, Math.round(inset));
                            }

                            if (rightMargin != null) {
                                double inset = (rightMargin.getValue() / 12700.0);
                                inset = inset * (1440.00 / 72.0);

                                textProperties.rightInset = Width.of(2, Math.round(inset));
                            }
                        }

                        // Text properties are built whenever a shape id record exists, even when
                        // no body properties or insets were found.
                        shapeTextProperties = textProperties.build();
                    }

                    if (shapeTextProperties != null) {
                        shapeProperties.shapeStyle = shapeTextProperties;
                    }
                }
            }

            if (shapeProperties != null)
                return shapeProperties.build();
            else
                return null;

        }
    }
}
