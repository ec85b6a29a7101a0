/*
 * Models a wordprocessing shape whose child elements arrive through addChild. Each child is
 * appended to an ordered list and then stored in the first typed field whose class it is an
 * instance of, so callers can reach its properties, style, text box or body properties directly.
 * The class is final, and apart from normalEastAsianFlow every field starts null until it is
 * assigned or a matching child is added.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public final class WordprocessingShape extends ModelElement {
	public final void addChild(ModelElement member){
		children.add(member) ;
		// The first matching isInstance wins and returns. A second child of the same type
		// overwrites the field while the list keeps both, and null or unlisted children are kept
		// only in the list.
		if(NonVisualDrawingProperties.class.isInstance(member)){
			drawingProperties = (NonVisualDrawingProperties) member ;
			return;
		}
		if(NonVisualShapeDrawingProperties.class.isInstance(member)){
			shapeDrawingProperties = (NonVisualShapeDrawingProperties) member ;
			return;
		}
		if(NonVisualConnectorProperties.class.isInstance(member)){
			connectorProperties = (NonVisualConnectorProperties) member ;
			return;
		}
		if(ShapeProperties.class.isInstance(member)){
			shapeProperties = (ShapeProperties) member ;
			return;
		}
		if(ShapeStyle.class.isInstance(member)){
			style = (ShapeStyle) member ;
			return;
		}
		if(ExtensionList.class.isInstance(member)){
			extensionList = (ExtensionList) member ;
			return;
		}
		// textBox and linkedTextBox are separate fields, so one shape can hold both if both kinds
		// of child are added.
		if(WordprocessingTextBox.class.isInstance(member)){
			textBox = (WordprocessingTextBox) member ;
			return;
		}
		if(LinkedTextBox.class.isInstance(member)){
			linkedTextBox = (LinkedTextBox) member ;
			return;
		}
		if(BodyProperties.class.isInstance(member)){
			bodyProperties = (BodyProperties) member ;
			return;
		}
	}
	private @Nonnull List<ModelElement> children = new LinkedList<ModelElement>();
	/**
	 * This starts from what DefaultStringPool.booleanConverter returns for "false" rather than from null.
	 * It is computed for each new instance and changes only if something assigns it.
	 */
	public @Nullable Boolean normalEastAsianFlow = DefaultStringPool.booleanConverter.convert("false");
	public NonVisualDrawingProperties drawingProperties;
	public NonVisualShapeDrawingProperties shapeDrawingProperties;
	public NonVisualConnectorProperties connectorProperties;
	public ShapeProperties shapeProperties;
	public ShapeStyle style;
	public ExtensionList extensionList;
	public WordprocessingTextBox textBox;
	public LinkedTextBox linkedTextBox;
	public BodyProperties bodyProperties;
}
