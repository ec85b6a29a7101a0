/*
 * Holds one variant value during SAX parsing. The parser calls createChild with each child
 * element's local name. A matching name gets a fresh handler of the right type, stored in its own
 * field and returned so the parser fills it. No attributes are read, and nothing limits the
 * element to one child, so every field that saw a child is set and the rest stay null. Readers
 * find the value by checking which field is non-null.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Variant extends ElementHandler {

	/**
	 * A nested variant child is stored here as a further Variant, while a vector child goes to
	 * vector1 as a VectorElement.
	 */
	public Variant vector;
	public VectorElement vector1;

	/**
	 * Base64BinaryElement backs blob, oblob, stream, ostream, storage and ostorage alike, so the
	 * field, not the type, tells them apart.
	 */
	public ArrayValue array;
	public Base64BinaryElement blob;
	public Base64BinaryElement oblob;
	public EmptyValue empty;
	public NullValue nullValue;
	public ByteElement i1;
	public ShortElement i2;
	public IntElement i4;
	public LongElement i8;
	/**
	 * int and i4 both yield IntElement, and uint and ui4 both yield UnsignedIntElement. They are
	 * kept in separate fields so the source name survives.
	 */
	public IntElement intValue;
	public UnsignedByteElement ui1;
	public UnsignedShortElement ui2;
	public UnsignedIntElement ui4;
	public UnsignedLongElement ui8;
	public UnsignedIntElement uintValue;
	public FloatElement r4;
	public DoubleElement r8;
	public DecimalElement decimal;
	public StringElement lpstr;
	public StringElement lpwstr;
	public StringElement bstr;
	/**
	 * filetime and date both parse into DateTimeType but are held in separate fields.
	 */
	public DateTimeType filetime;
	public BooleanElement bool;
	public CurrencyElement cy;
	public ErrorElement error;
	public Base64BinaryElement stream;
	public Base64BinaryElement ostream;
	public Base64BinaryElement storage;
	public Base64BinaryElement ostorage;
	public VStreamElement vstream;
	public ClsidElement clsid;
	public ClipboardElement cf;
	public DateTimeType date;

	@Override
	public final ElementHandler createChild(String localName)
	{
		if("variant".equals(localName))
		{
			this.vector = new Variant();
			return this.vector;
		}
		if("vector".equals(localName))
		{
			this.vector1 = new VectorElement();
			return this.vector1;
		}
		if("array".equals(localName))
		{
			this.array = new ArrayValue();
			return this.array;
		}
		if("blob".equals(localName))
		{
			this.blob = new Base64BinaryElement();
			return this.blob;
		}
		if("oblob".equals(localName))
		{
			this.oblob = new Base64BinaryElement();
			return this.oblob;
		}
		if("empty".equals(localName))
		{
			this.empty = new EmptyValue();
			return this.empty;
		}
		if("null".equals(localName))
		{
			this.nullValue = new NullValue();
			return this.nullValue;
		}
		if("i1".equals(localName))
		{
			this.i1 = new ByteElement();
			return this.i1;
		}
		if("i2".equals(localName))
		{
			this.i2 = new ShortElement();
			return this.i2;
		}
		if("i4".equals(localName))
		{
			this.i4 = new IntElement();
			return this.i4;
		}
		if("i8".equals(localName))
		{
			this.i8 = new LongElement();
			return this.i8;
		}
		if("int".equals(localName))
		{
			this.intValue = new IntElement();
			return this.intValue;
		}
		if("ui1".equals(localName))
		{
			this.ui1 = new UnsignedByteElement();
			return this.ui1;
		}
		if("ui2".equals(localName))
		{
			this.ui2 = new UnsignedShortElement();
			return this.ui2;
		}
		if("ui4".equals(localName))
		{
			this.ui4 = new UnsignedIntElement();
			return this.ui4;
		}
		if("ui8".equals(localName))
		{
			this.ui8 = new UnsignedLongElement();
			return this.ui8;
		}
		if("uint".equals(localName))
		{
			this.uintValue = new UnsignedIntElement();
			return this.uintValue;
		}
		if("r4".equals(localName))
		{
			this.r4 = new FloatElement();
			return this.r4;
		}
		if("r8".equals(localName))
		{
			this.r8 = new DoubleElement();
			return this.r8;
		}
		if("decimal".equals(localName))
		{
			this.decimal = new DecimalElement();
			return this.decimal;
		}
		if("lpstr".equals(localName))
		{
			this.lpstr = new StringElement();
			return this.lpstr;
		}
		if("lpwstr".equals(localName))
		{
			this.lpwstr = new StringElement();
			return this.lpwstr;
		}
		if("bstr".equals(localName))
		{
			this.bstr = new StringElement();
			return this.bstr;
		}
		// date is tested before filetime although its field is declared last. The order has no
		// effect, since each name matches exactly one branch.
		if("date".equals(localName))
		{
			this.date = new DateTimeType();
			return this.date;
		}
		if("filetime".equals(localName))
		{
			this.filetime = new DateTimeType();
			return this.filetime;
		}
		if("bool".equals(localName))
		{
			this.bool = new BooleanElement();
			return this.bool;
		}
		if("cy".equals(localName))
		{
			this.cy = new CurrencyElement();
			return this.cy;
		}
		if("error".equals(localName))
		{
			this.error = new ErrorElement();
			return this.error;
		}
		if("stream".equals(localName))
		{
			this.stream = new Base64BinaryElement();
			return this.stream;
		}
		if("ostream".equals(localName))
		{
			this.ostream = new Base64BinaryElement();
			return this.ostream;
		}
		if("storage".equals(localName))
		{
			this.storage = new Base64BinaryElement();
			return this.storage;
		}
		if("ostorage".equals(localName))
		{
			this.ostorage = new Base64BinaryElement();
			return this.ostorage;
		}
		if("vstream".equals(localName))
		{
			this.vstream = new VStreamElement();
			return this.vstream;
		}
		if("clsid".equals(localName))
		{
			this.clsid = new ClsidElement();
			return this.clsid;
		}
		if("cf".equals(localName))
		{
			this.cf = new ClipboardElement();
			return this.cf;
		}
		// Unlisted names end parsing with an unchecked RuntimeException instead of being ignored.
		throw new RuntimeException("Element 'CT_Variant' sholdn't have child element '" + localName +"'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException 
	{
	}

}
