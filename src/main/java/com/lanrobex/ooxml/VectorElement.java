/*
 * Holds a typed vector element and its items during SAX parsing. readAttributes takes the base
 * type and declared size from the start tag. createChild then runs once per child, appends a new
 * handler to the list named for that child, and returns it for the parser to fill. Items land in
 * per-name lists, so order holds within a list, but mixed kinds cannot be put back in their
 * original sequence.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class VectorElement extends ElementHandler {

	/**
	 * Raw baseType text. createChild accepts every listed kind of child whatever this says.
	 */
	public String baseType;
	/**
	 * Declared item count from size, parsed as a long. In this class it is only stored:
	 * createChild neither checks nor limits the number of children against it.
	 */
	public long size;
	public List<Variant> variants;
	public List<ByteElement> i1Items;
	public List<ShortElement> i2Items;
	public List<IntElement> i4Items;
	public List<LongElement> i8Items;
	public List<UnsignedByteElement> ui1Items;
	public List<UnsignedShortElement> ui2Items;
	public List<UnsignedIntElement> ui4Items;
	public List<UnsignedLongElement> ui8Items;
	public List<FloatElement> r4Items;
	public List<DoubleElement> r8Items;
	/**
	 * lpstr, lpwstr and bstr all use StringElement but fill three lists, so the source kind stays
	 * known. date and filetime share DateTimeType the same way.
	 */
	public List<StringElement> lpstrItems;
	public List<StringElement> lpwstrItems;
	public List<StringElement> bstrItems;
	public List<DateTimeType> dateItems;
	public List<DateTimeType> filetimeItems;
	public List<BooleanElement> boolItems;
	public List<CurrencyElement> cyItems;
	public List<ErrorElement> errorItems;
	public List<ClsidElement> clsidItems;
	public List<ClipboardElement> cfItems;

	/**
	 * Allocating every list up front lets callers read any of them without a null check, even when
	 * the vector has no children of that kind.
	 */
	public VectorElement()
	{
		this.variants = new ArrayList<Variant>();
		this.i1Items = new ArrayList<ByteElement>();
		this.i2Items = new ArrayList<ShortElement>();
		this.i4Items = new ArrayList<IntElement>();
		this.i8Items = new ArrayList<LongElement>();
		this.ui1Items = new ArrayList<UnsignedByteElement>();
		this.ui2Items = new ArrayList<UnsignedShortElement>();
		this.ui4Items = new ArrayList<UnsignedIntElement>();
		this.ui8Items = new ArrayList<UnsignedLongElement>();
		this.r4Items = new ArrayList<FloatElement>();
		this.r8Items = new ArrayList<DoubleElement>();
		this.lpstrItems = new ArrayList<StringElement>(); 
		this.lpwstrItems = new ArrayList<StringElement>();
		this.bstrItems = new ArrayList<StringElement>();
		this.dateItems = new ArrayList<DateTimeType>();
		this.filetimeItems = new ArrayList<DateTimeType>();
		this.boolItems = new ArrayList<BooleanElement>();
		this.cyItems = new ArrayList<CurrencyElement>();
		this.errorItems = new ArrayList<ErrorElement>();
		this.clsidItems = new ArrayList<ClsidElement>();
		this.cfItems = new ArrayList<ClipboardElement>();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		// Both attributes are required. A missing baseType makes the String constructor throw
		// NullPointerException, and a missing or non-numeric size makes Long.parseLong throw
		// NumberFormatException, which aborts the read.
		String value = attributes.getValue("baseType");
		this.baseType = new String(value);
		// For size='3' the field becomes 3. A value past the long range, such as a twenty-digit
		// number, also throws.
		this.size = Long.parseLong(attributes.getValue("size"));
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
		if("i4".equals(localName))
		{
			IntElement item = new IntElement();
			this.i4Items.add(item);
			return item;
		}
		if("i8".equals(localName))
		{
			LongElement item = new LongElement();
			this.i8Items.add(item);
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
		if("ui8".equals(localName))
		{
			UnsignedLongElement item = new UnsignedLongElement();
			this.ui8Items.add(item);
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
		if("lpstr".equals(localName))
		{
			StringElement item = new StringElement();
			this.lpstrItems.add(item);
			return item;
		}
		if("lpwstr".equals(localName))
		{
			StringElement item = new StringElement();
			this.lpwstrItems.add(item);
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
		if("filetime".equals(localName))
		{
			DateTimeType item = new DateTimeType();
			this.filetimeItems.add(item);
			return item;
		}
		if("bool".equals(localName))
		{
			BooleanElement item = new BooleanElement();
			this.boolItems.add(item);
			return item;
		}
		if("cy".equals(localName))
		{
			CurrencyElement item = new CurrencyElement();
			this.cyItems.add(item);
			return item;
		}
		if("error".equals(localName))
		{
			ErrorElement item = new ErrorElement();
			this.errorItems.add(item);
			return item;
		}
		if("clsid".equals(localName))
		{
			ClsidElement item = new ClsidElement();
			this.clsidItems.add(item);
			return item;
		}
		if("cf".equals(localName))
		{
			ClipboardElement item = new ClipboardElement();
			this.cfItems.add(item);
			return item;
		}
		// Names not in the chain end parsing with an unchecked exception, including int and uint,
		// which this type does not list.
		throw new RuntimeException("Element 'CT_Vector' sholdn't have child element '" + localName +"'!");
	}
	
}
