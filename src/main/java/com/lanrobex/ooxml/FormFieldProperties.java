/*
 * Collects the children of a form field properties node. addChild appends each child to an ordered
 * list, then adds it to one typed list per runtime type. DocPart is split into enabled and
 * calcOnExit, and MacroRef into entryMacro and exitMacro, by name. Every field is a list, so
 * repeated children of one kind accumulate instead of replacing each other.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class FormFieldProperties extends ModelElement {

	/** All children in the order they were added. */
	@Nonnull
	private List<ModelElement> children = new LinkedList<>();
	/**
	 * Only addChild fills these lists, in arrival order. Direct edits to them are not reflected in
	 * children.
	 */
	public List<FormFieldNameElement> fieldStarts = new ArrayList<>();
	public List<IntValElement> properties = new ArrayList<>();
	public List<TabIndexElement> references = new ArrayList<>();
	public List<DocPart> enabledFlags = new ArrayList<>();
	public List<DocPart> calcOnExitFlags = new ArrayList<>();
	public List<MacroRef> entryMacros = new ArrayList<>();
	public List<MacroRef> exitMacros = new ArrayList<>();
	public List<HelpTextElement> frames = new ArrayList<>();
	public List<StatusTextElement> formFields = new ArrayList<>();
	public List<CheckBoxElement> formFieldBegins = new ArrayList<>();
	public List<DdListElement> fieldResults = new ArrayList<>();
	public List<TextInputElement> fieldCodes = new ArrayList<>();

	/**
	 * Adds a child and files it in the list for its type; flags and macros
	 * are filed by element name.
	 */
	public final void addChild(ModelElement child){
		this.children.add(child);
		// The first matching type wins, so an object of two listed types lands only under the
		// earlier branch.
		if(FormFieldNameElement.class.isInstance(child)){
			this.fieldStarts.add((FormFieldNameElement)child);
		}else
		if(IntValElement.class.isInstance(child)){
			// Every IntValElement goes here, whatever its element name.
			this.properties.add((IntValElement)child);
		}else
		if(TabIndexElement.class.isInstance(child)){
			this.references.add((TabIndexElement)child);
		}else
		if(DocPart.class.isInstance(child)){
			DocPart match = (DocPart)child;
			// A DocPart with any other name is kept only in children. A null name throws
			// NullPointerException after the append.
			if(match.name.equals("enabled")){
				this.enabledFlags.add(match);
				return;
			}else
			if(match.name.equals("calcOnExit")){
				this.calcOnExitFlags.add(match);
				return;
			}
		}else
		if(MacroRef.class.isInstance(child)){
			MacroRef match = (MacroRef)child;
			// As with DocPart, a MacroRef with any other name is kept only in children, and a null
			// name throws after the append.
			if(match.name.equals("entryMacro")){
				this.entryMacros.add(match);
				return;
			}else
			if(match.name.equals("exitMacro")){
				this.exitMacros.add(match);
				return;
			}
		}else
		if(HelpTextElement.class.isInstance(child)){
			this.frames.add((HelpTextElement)child);
		}else
		if(StatusTextElement.class.isInstance(child)){
			this.formFields.add((StatusTextElement)child);
		}else
		if(CheckBoxElement.class.isInstance(child)){
			// CheckBoxElement, DdListElement and TextInputElement children are stored whole here;
			// their own fields are set by their own addChild.
			this.formFieldBegins.add((CheckBoxElement)child);
		}else
		if(DdListElement.class.isInstance(child)){
			this.fieldResults.add((DdListElement)child);
		}else
		if(TextInputElement.class.isInstance(child)){
			this.fieldCodes.add((TextInputElement)child);
		}
	}
}
