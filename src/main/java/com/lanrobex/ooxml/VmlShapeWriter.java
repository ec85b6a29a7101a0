/*
 * Writes one drawing object as VML markup. A leaf is written by writeVmlShape, which picks the VML
 * element from the shape's getZOrder code. A group is written by writeShapeGroup, which recurses
 * over its children with the nested flag set, so only the outermost object opens a pict element.
 * Around each shape the writer's namespace is switched to VML with replaceRelationship, whose
 * return value is the previous namespace to restore afterwards. Shape ids and the set of already
 * declared shape types are drawn from and recorded in the shared part.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.List;

/**
 * Writes VML shapes and shape groups.
 *
 * @see DrawingObject
 */
public final class VmlShapeWriter extends ElementWriter {

    /**
     * Set only by the public constructor; writeContent dereferences it, so it must not be null.
     */
    private DrawingObject shape;

    /**
     * Only passes key and part to the base class; the public constructor adds the shape.
     */
    private VmlShapeWriter(byte[] key, DocxWriterContext part) {
		super(key, part);
	}

    /**
     * @param shape The shape object to write.
     */
    public VmlShapeWriter(byte[] key, DocxWriterContext part, DrawingObject shape) {
        this(key, part);
        this.shape = shape;
    }


	/**
	 * Goes straight to writeContent, so no element is written around the shape here.
	 */
	@Override
	public final void write(XmlWriter writer) throws ParseException3, IOException {
        writeContent(writer);
    }

    @Override
    public final void writeContent(XmlWriter writer) throws IOException, ParseException3 {
        // An object that is neither a leaf nor a group writes nothing.
        if (shape.isLeaf()) {
            writeVmlShape((InlineObject)shape, writer, false);
        }
        else if (shape.isGroup()) {
            // A top-level group opens its pict element but leaves it open, so it is closed here
            // after the namespace is set back to the main one.
            writeShapeGroup((FloatableGroup) shape, writer, false);
            // restore the wordprocessing namespace after the group
            writer.replaceRelationship(new XmlNamespace("w","http://schemas.openxmlformats.org/wordprocessingml/2006/main"));
            writer.writeEndTag(ShapeAttributeNames.PICT);
        }
    }

	/**
	 * Writes a single shape. Shape types without a VML element of their own are declared once per part before
	 * their first use.
	 */
	private void writeVmlShape(final InlineObject shape, final XmlWriter writer, final boolean ooParagraph)
	throws IOException, ParseException3 {
        // Codes 3, 1, 2, 20 and 75 select oval, rect, roundrect, line and image. Code 19 selects
        // arc only for a video reference. Any other code except 0 and 100 writes a shape preceded
        // by its type template, and 0 and 100 write a plain shape.
        if ( shape.getZOrder() == 3 ) {
            // When the shape is nested in a group, the caller has already supplied the pict
            // wrapper, so none is opened here and the namespace is not restored.
            if ( !ooParagraph ) {
                writer.writeStartTag(ShapeAttributeNames.PICT);
            }
            final XmlNamespace wShapeXmlns = new XmlNamespace("v", "urn:schemas-microsoft-com:vml");
            // The previous namespace is kept so it can be restored after the shape closes.
            final XmlNamespace wBodyXmlns = writer.replaceRelationship(wShapeXmlns);
            writer.writeOpenTag(ShapeAttributeNames.OVAL);
            writeShapeBody( shape, writer, wShapeXmlns, ooParagraph );
            // writeShapeBody has already closed the start tag as empty when hasBody is false, so
            // the end tag is written only in the other case; both places must use the same test.
            if (hasBody(shape)) {
                writer.writeEndTag(ShapeAttributeNames.OVAL);
            }
            if ( !ooParagraph ) {
                writer.replaceRelationship(wBodyXmlns);
                writer.writeEndTag(ShapeAttributeNames.PICT);
            }
		}
        else if ( shape.getZOrder() == 1 ) {
            if ( !ooParagraph ) {
                writer.writeStartTag(ShapeAttributeNames.PICT);
            }
            final XmlNamespace wShapeXmlns = new XmlNamespace("v", "urn:schemas-microsoft-com:vml");
            final XmlNamespace wBodyXmlns = writer.replaceRelationship(wShapeXmlns);
            writer.writeOpenTag(ShapeAttributeNames.RECT);
            writeShapeBody( shape, writer, wShapeXmlns, ooParagraph );
            if (hasBody(shape)) {
                writer.writeEndTag(ShapeAttributeNames.RECT);
            }
            if ( !ooParagraph ) {
                writer.replaceRelationship(wBodyXmlns);
                writer.writeEndTag(ShapeAttributeNames.PICT);
            }
        }
        else if ( shape.getZOrder() == 2 ) {
            if ( !ooParagraph ) {
                writer.writeStartTag(ShapeAttributeNames.PICT);
            }
            final XmlNamespace wShapeXmlns = new XmlNamespace("v", "urn:schemas-microsoft-com:vml");
            final XmlNamespace wBodyXmlns = writer.replaceRelationship(wShapeXmlns);
            writer.writeOpenTag(ShapeAttributeNames.ROUND_RECT);
            writeShapeBody( shape, writer, wShapeXmlns, ooParagraph );
            if (hasBody(shape)) {
                writer.writeEndTag(ShapeAttributeNames.ROUND_RECT);
            }
            if ( !ooParagraph ) {
                writer.replaceRelationship(wBodyXmlns);
                writer.writeEndTag(ShapeAttributeNames.PICT);
            }
        }
        else if ( shape.getZOrder() == 19 && shape.isVideoRef() )
		{
			// A code of 19 without a video reference does not stop here and falls through to the
			// templated shape branch.
			if ( !ooParagraph )
			{
				writer.writeStartTag(ShapeAttributeNames.PICT);
			}
			final XmlNamespace wShapeXmlns = new XmlNamespace("v", "urn:schemas-microsoft-com:vml");
			final XmlNamespace wBodyXmlns = writer.replaceRelationship(wShapeXmlns);
			writer.writeOpenTag(ShapeAttributeNames.ARC);
			writeShapeBody( shape, writer, wShapeXmlns, ooParagraph );
			if (hasBody(shape)) {
				writer.writeEndTag(ShapeAttributeNames.ARC);
			}
			if ( !ooParagraph ) {
				writer.replaceRelationship(wBodyXmlns);
				writer.writeEndTag(ShapeAttributeNames.PICT);
			}
		}
        else if ( shape.getZOrder() == 20 ) {
            if ( !ooParagraph ) {
                writer.writeStartTag(ShapeAttributeNames.PICT);
            }
            final XmlNamespace wShapeXmlns = new XmlNamespace("v", "urn:schemas-microsoft-com:vml");
            final XmlNamespace wBodyXmlns = writer.replaceRelationship(wShapeXmlns);
            writer.writeOpenTag(ShapeAttributeNames.LINE);
            writeShapeBody( shape, writer, wShapeXmlns, ooParagraph );
            if (hasBody(shape)) {
                writer.writeEndTag(ShapeAttributeNames.LINE);
            }
            if ( !ooParagraph ) {
                writer.replaceRelationship(wBodyXmlns);
                writer.writeEndTag(ShapeAttributeNames.PICT);
            }
		}
		else if (shape.getZOrder() == 75) {
			if (!ooParagraph) {
				writer.writeStartTag(ShapeAttributeNames.PICT);
			}

			final XmlNamespace wShapeXmlns = new XmlNamespace("v", "urn:schemas-microsoft-com:vml");
			final XmlNamespace wBodyXmlns = writer.replaceRelationship(wShapeXmlns);
			
			writer.writeOpenTag(ShapeAttributeNames.IMAGE);
			writeShapeBody(shape, writer, wShapeXmlns, ooParagraph);

			if (hasBody(shape)) {
				writer.writeEndTag(ShapeAttributeNames.IMAGE);
			}
			
			if (!ooParagraph) {
				writer.replaceRelationship(wBodyXmlns);
				writer.writeEndTag(ShapeAttributeNames.PICT);
			}
		}
		else if ( shape.getZOrder() != 0 && 100 != shape.getZOrder() )
		{
			if ( !ooParagraph )
			{
				writer.writeStartTag(ShapeAttributeNames.PICT);
			}

			final XmlNamespace wShapeXmlns = new XmlNamespace("v", "urn:schemas-microsoft-com:vml");
			final XmlNamespace wBodyXmlns = writer.replaceRelationship(wShapeXmlns);
			// For a code such as 5, the id _x0000_t5 is looked up in the part's list of declared
			// templates.
			Short typeCode = shape.getZOrder();
			if(typeCode != (short) 0 && typeCode != (short) 100)
			{
				// declare each shape type only once per part
				String tpId = "_x0000_t" + typeCode;
				List<String> tpIdList = part.getDefinedTemplates();
				// The template id is recorded even when no canned bytes exist for the code, so the
				// lookup is not repeated later in the part.
				if ( tpIdList.isEmpty() || !tpIdList.contains(tpId) )
				{
					part.addDefinedTemplate(tpId);
					byte[] canned = ShapeTypeTemplates.getTemplate(typeCode);
					if(canned != null)
					{
						writer.writeBytes(canned);
					}
				}
			}
			writer.writeOpenTag(ShapeAttributeNames.SHAPE);
			writeShapeBody(shape, writer, wShapeXmlns, ooParagraph);
			if (hasBody(shape)) {
				writer.writeEndTag(ShapeAttributeNames.SHAPE);
			}
			if ( !ooParagraph ) {
				writer.replaceRelationship(wBodyXmlns);
				writer.writeEndTag(ShapeAttributeNames.PICT);
			}
		}
		else
		{
			// Codes 0 and 100 get a plain shape with no type template; writeShapeBody later adds a
			// path element for them.
			if ( !ooParagraph )
			{
				writer.writeStartTag(ShapeAttributeNames.PICT);
			}

			final XmlNamespace wShapeXmlns = new XmlNamespace("v", "urn:schemas-microsoft-com:vml");
			final XmlNamespace wBodyXmlns = writer.replaceRelationship(wShapeXmlns);
			writer.writeOpenTag(ShapeAttributeNames.SHAPE);
			writeShapeBody( shape, writer, wShapeXmlns, ooParagraph );
			if (hasBody(shape)) {
				writer.writeEndTag(ShapeAttributeNames.SHAPE);
			}
			if ( !ooParagraph ) {
				writer.replaceRelationship(wBodyXmlns);
				writer.writeEndTag(ShapeAttributeNames.PICT);
			}
		}
	}

    /**
     * Shape groups are represented as shape sets wrapped in a container object.
     */
    private void writeShapeGroup(final FloatableGroup shape, final XmlWriter writer, final boolean nested) throws IOException, ParseException3 {

        // Only the outermost group opens pict; nested groups are written inside their parent.
        if ( !nested ) {
            writer.writeStartTag(ShapeAttributeNames.PICT);
        }
        final XmlNamespace wShapeXmlns = new XmlNamespace("v", "urn:schemas-microsoft-com:vml");
        // The namespace in force before this call is not kept; writeContent restores the main
        // namespace for the outermost group.
        writer.replaceRelationship(wShapeXmlns);
        writer.writeOpenTag(ShapeAttributeNames.GROUP);
        // Groups draw their id from the same part counter as shapes, giving an id like
        // _x0000_s1025 when the counter returns 1025.
        String id = "_x0000_s" + part.nextShapeId();
        writer.writeAttributeQualified( null, ShapeAttributeNames.SHAPE_ID, id.getBytes() );
        if (shape.getInfo() != null && shape.getInfo().getShapePropertyType() != null) {
            ShapeType preset = shape.getInfo().getShapePropertyType().getValue();
            ShapeType type;
            // Six diagram presets map to themselves and every other preset maps to Nil; the layout
            // attribute is written only when the chosen type's name is not null.
            switch (preset) {
                case Canvas:
                    type = ShapeType.Canvas;
                    break;
                case Radial:
                    type = ShapeType.Radial;
                    break;
                case Cycle:
                    type = ShapeType.Cycle;
                    break;
                case Stacked:
                    type = ShapeType.Stacked;
                    break;
                case Venn:
                    type = ShapeType.Venn;
                    break;
                case Bullseye:
                    type = ShapeType.Bullseye;
                    break;
                default:
                    type = ShapeType.Nil;
                    break;
            }
            String diagramShapeStyleName = type.getName();
            if (diagramShapeStyleName != null) {
                writer.writeAttributeQualified( null, ShapeAttributeNames.DIAGRAM_LAYOUT, diagramShapeStyleName.getBytes() );
            }
        }

        VmlStyleWriter writeAttrsVml = new ShapeStyleWriter(shape, nested, writer, wShapeXmlns);
        writeAttrsVml.writeStyle();

        // Style attributes must be written before the start tag is closed; the child writer and
        // the children follow as content.
        writer.endStartTag();
        new ShapeChildWriter( shape, writer, wShapeXmlns ).write();
        // Children are written with nested set to true, so none of them opens or closes its own
        // pict element.
        for (final DrawingObject u : shape.getChildren()) {
            if (u.isLeaf()) {
                writeVmlShape( (InlineObject)u, writer, true );
            } else if(u.isGroup()) {
                writeShapeGroup( (FloatableGroup)u, writer, true );
            }
        }

        // Wrap output is written after all children and before the group closes.
        writeAttrsVml.writeWrap();

        // The VML namespace is selected again so the group end tag uses it, whatever the children
        // left in force.
        writer.replaceRelationship(wShapeXmlns);
        writer.writeEndTag(ShapeAttributeNames.GROUP);
    }

    /**
     * Writes the attributes and children of a shape element whose start tag the caller has opened;
     * the caller writes the end tag when hasBody is true.
     */
    private void writeShapeBody(final InlineObject shape, final XmlWriter writer, final XmlNamespace wShapeXmlns, final boolean nested ) throws IOException, ParseException3
    {
		// All attributes (id, style, fill, line colour and weight, and path) must come before the
		// start tag is closed below.
		String id = "_x0000_s" + part.nextShapeId();
		writer.writeAttributeQualified( null, ShapeAttributeNames.SHAPE_ID, id.getBytes() );
		VmlStyleWriter writeAttrsVml = new ShapeStyleWriter(shape, nested, writer, wShapeXmlns);
		writeAttrsVml.writeStyle();
        FillWritable fillWriter = new VmlFillWriter(shape, writer, wShapeXmlns, this.part);
        fillWriter.writeFillAttributes();
        LineWriter lineWriter = new StrokeWriter(shape, writer, this.part, wShapeXmlns);
        lineWriter.writeLineColorAndWeight();
		new ShapePathWriter(shape, nested, writer).write();
		// Closing the tag here must agree with the caller's hasBody check.
		if (hasBody(shape)) {
			writer.endStartTag();
		} else {
			writer.endEmptyTag();
		}

        if ( shape.hasHyperlink() )
        {
            // The textbox switches to the VML namespace and restores the namespace in force before
            // it once the textbox ends.
            XmlNamespace wBodyXmlns = writer.replaceRelationship(wShapeXmlns);
            writer.writeOpenTag(ShapeAttributeNames.TEXTBOX );
            ShapeTextProperty tprop   = shape.getHyperlink();
            Width topWidth           = tprop.getTopInset();
            // A side at its default (72 top and bottom, 144 left and right) leaves its slot empty.
            // Any other value is scaled by 10/360000 and rounded to a tenth. A converted value of
            // 360000 gives "10.0mm,".
            String topString = (72L == topWidth.getValue()) ?
                    "," : roundToTenth(topWidth.convertTo(3)*10D/360000D) + "mm,";
            Width leftWidth = tprop.getLeftInset();
            String leftString = (144L == leftWidth.getValue()) ? "," :
                    roundToTenth(leftWidth.convertTo(3)*10D/360000D) + "mm,";
            Width bottomWidth = tprop.getBottomInset();
            String bottomString = (72L == bottomWidth.getValue()) ? "," :
                    roundToTenth(bottomWidth.convertTo(3)*10D/360000D) + "mm,";
            Width rightWidth = tprop.getRightInset();
            String rightString = (144L == rightWidth.getValue()) ? "," :
                    roundToTenth(rightWidth.convertTo(3)*10D/360000D) + "mm,";
            // Insets are joined in left, top, right, bottom order. With only the top inset set, to
            // a converted value of 72000, the string is ,2.0mm,,, and trimming gives ,2.0mm.
            String targetString = leftString + topString + rightString + bottomString;
            // The code trims trailing commas. With only the left inset set, "1.0mm,,,," becomes
            // "1.0mm,". If all four sides are empty, ",,,," is written unchanged.
            if(!",,,,".equals(targetString)) {
                if(targetString.endsWith(",,,")) {
                    targetString = targetString.substring( 0, targetString.length()-3 );
                } else if(targetString.endsWith(",,")) {
                    targetString = targetString.substring( 0, targetString.length()-2 );
                } else if(targetString.endsWith(",")) {
                    targetString = targetString.substring( 0, targetString.length()-1 );
                }
            }
            if (targetString != null && targetString.length() > 0) {
                //  Write tag out.
                writer.writeAttributeQualified( null, ShapeAttributeNames.INSET, targetString.getBytes() );
                writer.endStartTag();
            } else { writer.endEmptyTag(); }

			new TextboxContentWriter( this.part, shape ).write(writer);

            writer.writeEndTag(ShapeAttributeNames.TEXTBOX);

            writer.replaceRelationship(wBodyXmlns);
        }
        // Fill and stroke elements come after any textbox, followed by the remaining child
        // elements.
        fillWriter.writeFill();
        lineWriter.writeStroke();
        new ShapeChildWriter( shape, writer, wShapeXmlns ).write();

        // Codes 0 and 100 always get a path element with gradientshapeok set to t.
        if ( 0 == shape.getZOrder() || 100 == shape.getZOrder() )
		{
			writer.writeOpenTag(ShapeAttributeNames.PATH);
			writer.writeAttributeQualified( null, ShapeAttributeNames.GRADIENT_SHAPE_OK, "t".getBytes() );
	        writer.endEmptyTag();
		}
		else if ( 19 == shape.getZOrder() )
		{
			Class<PresetPath> p = PresetPath.class;
			// For code 19 a path is written only when the fill is a PresetPath. Its three points
			// are rounded, so points (10.6, 3.2), (0, 0) and (5, 5.5) give 11,3;0,0;5,6.
			if (null != shape.getFill() && p.isInstance(shape.getFill() ) )
			{
				PresetPath pre = (PresetPath)shape.getFill();
				writer.writeOpenTag(ShapeAttributeNames.PATH );
				StringBuilder builder = new StringBuilder();
				//  Write it out.
				builder.append( Math.round(pre.x1) );
				builder.append( "," );
				builder.append( Math.round(pre.y1) );
				builder.append( ";" );
				builder.append( Math.round(pre.x2) );
				builder.append( "," );
				builder.append( Math.round(pre.y2) );
				builder.append( ";" );
				builder.append( Math.round(pre.x3) );
				builder.append( "," );
				builder.append( Math.round(pre.y3) );
				writer.writeAttributeQualified( "o".getBytes(), ShapeAttributeNames.CONNECT_LOCATIONS, builder.toString().getBytes() );
				writer.endEmptyTag();
			}
		}
		// Wrap output is the last child of every shape.
		writeAttrsVml.writeWrap();
	}

    /**
     * Rounds to one decimal place.
     */
    private static double roundToTenth(double target) {
        // For example, 1.26 gives 12.6, which rounds to 13 and is returned as 1.3.
        return Math.round(target * 10) / 10D;
    }

    /**
     * True when the shape element gets child elements and so needs a separate end tag.
     */
    private static boolean hasBody(final InlineObject shape) {
        // Must match writeShapeBody: a shape has child elements when it has an effect, a picture,
        // a border or a hyperlink textbox, or when its code is 0 or 100, since those always get a
        // path.
        return shape.getEffect() != null || shape.getPicture() != null || shape.getBorder() != null
                || shape.hasHyperlink() || 0 == shape.getZOrder() || 100 == shape.getZOrder();
    }

}
