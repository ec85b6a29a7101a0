/*
 * Property value wrapping a font signature made of two int arrays, usb and csb. The no-argument
 * data constructor sizes them at four and two entries. Equality compares both arrays element by
 * element.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;
import java.util.Arrays;

public final class FontSignature extends PropertyValue
{
	private FontSignatureData signature;
	
	public FontSignature(FontSignatureData signature)
	{
		super();
		this.signature = signature;
	}

	public final FontSignatureData getSignature()
	{
		return signature;
	}
	
	@Override
	public final boolean isEqualTo(PropertyValue other)
	{
		if (!(other instanceof FontSignature)) return false;
		FontSignature f = (FontSignature) other;
		return Arrays.equals(signature.usb, f.signature.usb)
				&& Arrays.equals(signature.csb, f.signature.csb);
	}
	
	@Override
	public final String toString()
	{
		// Expects at least four usb and two csb entries, and prints the ints back to back with no
		// separator.
		return "FontSignature( USB("+signature.usb[0]+signature.usb[1]+signature.usb[2]+signature.usb[3]+"), CSB("+signature.csb[0]+signature.csb[1]+"))";
	}
	
	public static final class FontSignatureData implements Serializable
	{
		public int[] usb;
		public int[] csb;
		public FontSignatureData()
		{
			usb = new int[4];
			csb = new int[2];
		}
		
		/**
		 * Stores the given arrays without copying, so later changes to them by the caller show in
		 * this value.
		 */
		public FontSignatureData(int[] usb, int[] csb)
		{
			super();
			this.usb = usb;
			this.csb = csb;
		}

	}

}
