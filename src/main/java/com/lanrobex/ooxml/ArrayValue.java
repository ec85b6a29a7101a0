/*
 * Holds a typed array element and its items while it is SAX-parsed. readAttributes records the
 * index bounds and base type from the start tag. createChild is then called once per child
 * element; it appends a new handler to the list for that child's name and returns it for the
 * parser to fill. Items are sorted into one list per element name, so order is kept within a list
 * but not across lists.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ArrayValue extends ElementHandler {

	/**
	 * Stored as the raw attribute text. createChild does not consult it, so children of any listed
	 * kind are accepted whatever it says.
	 */
	public String baseType;
	/**
	 * Bounds as written in lBounds and uBounds. For lBounds='0' and uBounds='2' they become 0 and
	 * 2.
	 */
	public int lowerBound;
	public int upperBound;
	public List<Variant> variants;
	public List<ByteElement> i1Items;
	public List<ShortElement> i2Items;
	public List<IntElement> i4Items;
	public List<IntElement> intItems;
	public List<UnsignedByteElement> ui1Items;
	public List<UnsignedShortElement> ui2Items;
	public List<UnsignedIntElement> ui4Items;
	public List<UnsignedIntElement> uintItems;
	public List<FloatElement> r4Items;
	public List<DoubleElement> r8Items;
	public List<DecimalElement> decimalItems;
	public List<StringElement> bstrItems;
	public List<DateTimeType> dateItems;
	public List<BooleanElement> boolItems;
	public List<ErrorElement> errorItems;
	public List<CurrencyElement> cyItems;

	/**
	 * Every list starts empty rather than null, so callers can iterate any of them even when no
	 * such child appeared.
	 */
	public ArrayValue()
	{
		this.variants = new ArrayList<Variant>();
		this.i1Items = new ArrayList<ByteElement>();
		this.i2Items = new ArrayList<ShortElement>();
		this.i4Items = new ArrayList<IntElement>();
		this.intItems = new ArrayList<IntElement>();
		this.ui1Items = new ArrayList<UnsignedByteElement>();
		this.ui2Items = new ArrayList<UnsignedShortElement>();
		this.ui4Items = new ArrayList<UnsignedIntElement>();
		this.uintItems = new ArrayList<UnsignedIntElement>();
		this.r4Items = new ArrayList<FloatElement>();
		this.r8Items = new ArrayList<DoubleElement>();
		this.decimalItems = new ArrayList<DecimalElement>();
		this.bstrItems = new ArrayList<StringElement>();
		this.dateItems = new ArrayList<DateTimeType>();
		this.boolItems = new ArrayList<BooleanElement>();
		this.errorItems = new ArrayList<ErrorElement>();
		this.cyItems = new ArrayList<CurrencyElement>();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		// All three attributes are required. A missing or non-integer bound makes Integer.parseInt
		// throw NumberFormatException, and a missing baseType makes the String constructor throw
		// NullPointerException.
		this.lowerBound = Integer.parseInt(attributes.getValue("lBounds"));
		this.upperBound = Integer.parseInt(attributes.getValue("uBounds"));

		String value = attributes.getValue("baseType");
		this.baseType = new String(value);
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		if("variant".equals(localName))
		{
			Variant item = new Variant();
			this.variants.add(item);
			return item;
		}
		if("i1".equals(localName))
		{
			ByteElement item = new ByteElement();
			this.i1Items.add(item);
			return item;
		}
		if("i2".equals(localName))
		{
			ShortElement item = new ShortElement();
			this.i2Items.add(item);
			return item;
		}
		// i4 and int share the IntElement type but fill separate lists, as do ui4 and uint with
		// UnsignedIntElement. This keeps the source name recoverable.
		if("i4".equals(localName))
		{
			IntElement item = new IntElement();
			this.i4Items.add(item);
			return item;
		}
		if("int".equals(localName))
		{
			IntElement item = new IntElement();
			this.intItems.add(item);
			return item;
		}
		if("ui1".equals(localName))
		{
			UnsignedByteElement item = new UnsignedByteElement();
			this.ui1Items.add(item);
			return item;
		}
		if("ui2".equals(localName))
		{
			UnsignedShortElement item = new UnsignedShortElement();
			this.ui2Items.add(item);
			return item;
		}
		if("ui4".equals(localName))
		{
			UnsignedIntElement item = new UnsignedIntElement();
			this.ui4Items.add(item);
			return item;
		}
		if("uint".equals(localName))
		{
			UnsignedIntElement item = new UnsignedIntElement();
			this.uintItems.add(item);
			return item;
		}
		if("r4".equals(localName))
		{
			FloatElement item = new FloatElement();
			this.r4Items.add(item);
			return item;
		}
		if("r8".equals(localName))
		{
			DoubleElement item = new DoubleElement();
			this.r8Items.add(item);
			return item;
		}
		if("decimal".equals(localName))
		{
			DecimalElement item = new DecimalElement();
			this.decimalItems.add(item);
			return item;
		}
		if("bstr".equals(localName))
		{
			StringElement item = new StringElement();
			this.bstrItems.add(item);
			return item;
		}
		if("date".equals(localName))
		{
			DateTimeType item = new DateTimeType();
			this.dateItems.add(item);
			return item;
		}
		if("bool".equals(localName))
		{
			BooleanElement item = new BooleanElement();
			this.boolItems.add(item);
			return item;
		}
		if("error".equals(localName))
		{
			ErrorElement item = new ErrorElement();
			this.errorItems.add(item);
			return item;
		}
		if("cy".equals(localName))
		{
			CurrencyElement item = new CurrencyElement();
			this.cyItems.add(item);
			return item;
		}
		// Any other name ends parsing with an unchecked exception, including i8 and ui8, which
		// this type does not list.
		throw new RuntimeException("Element 'CT_Array' sholdn't have child element '" + localName +"'!");
	}

	
}
