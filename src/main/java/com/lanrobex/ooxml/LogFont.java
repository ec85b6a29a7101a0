/*
 * Holds a logical font read from a metafile record and turns it into an Android TextPaint for a
 * BitmapRenderer. readFrom fills the fields in record order. apply builds the paint through
 * ensurePaint, then passes orientation, escapement and the paint to the renderer. The paint is
 * built once and cached, so field changes made after the first apply, such as a later readFrom, do
 * not reach it.
 */
package com.lanrobex.ooxml;

import android.graphics.Typeface;
import android.text.TextPaint;

import java.io.IOException;

public class LogFont implements MetafileObject {
	protected float height = new TextPaint().getTextSize();
	protected int width = 0;
	protected int escapement = 0;
	protected int orientation = 0;
	/**
	 * 0x190 is 400, which is not above the 450 threshold, so the default weight draws as normal.
	 */
	protected int weight = 0x190;
	protected boolean italic = false;
	protected boolean underline = false;
	protected boolean strikeout = false;
	protected int charSet = 0x00;
	protected int outPrecision = 0x00;
	protected int clipPrecision = 0x00;
	protected int quality = 0x00;
	protected int pitchAndFamily = 0x00;	
	protected String faceFamily = null;	
	private TextPaint paint= null;
	
	
	public void ensurePaint(BitmapRenderer h){
		if(paint==null){
			paint= new TextPaint();
			// Italic is imitated by skewing the glyphs rather than by choosing an italic typeface.
			// The flag bits 8 and 0x10 are Paint's underline and strike-through flags, ORed in so
			// that existing flags stay set.
			if(italic)
				paint.setTextSkewX(-0.25f);
			if(underline)
				paint.setFlags(paint.getFlags() | 8);
			if(strikeout)
				paint.setFlags(paint.getFlags() | 0x10);
			// weights above 450 are drawn bold
			int style=((weight>450)?Typeface.BOLD:Typeface.NORMAL);
			paint.setTypeface(Typeface.create(faceFamily,style));
			// The absolute value makes either sign of height yield a positive size. For example, a height of
			// -16 at 96 dpi gives |-16*144/96| = 24.
			float ps=Math.abs(height*72*2/96f); // GDI's logical inch is 96 units
			paint.setTextSize(ps);
		}
	}

	@Override
	public final  void apply(BitmapRenderer h){
		ensurePaint(h);
		// Both angles are stored in tenths of a degree; an orientation of 900 reaches the renderer
		// as 90.0.
		h.setOrientation(((float)orientation)/10);
		h.setEscapement(((float)escapement)/10);
		h.setTextPaint(paint);
	}
	
	public void readFrom(RecordReader f, int recLen) throws IOException{
		height=f.readInt();
		width = f.readInt();
		escapement = f.readInt();
		orientation = f.readInt();
		weight = f.readInt();
		italic= f.readBoolean();
		underline=f.readBoolean();
		strikeout=f.readBoolean();
		charSet=f.readByte();
		outPrecision =f.readByte();
		clipPrecision=f.readByte();
		quality=f.readByte();
		pitchAndFamily = f.readByte();
		// trim drops every leading and trailing character at or below U+0020, which removes the
		// NUL padding of the fixed 32-unit name as well as spaces.
		faceFamily=f.readUtf16String(32).trim();
	}
	@Override
	public String toString() {
		return "LogFont \n height "+ height+"\n width "+width+"\n escapement "+escapement+"\n orientation " 
				+orientation+"\n weight "+weight+"\n italic "+italic+"\n underline "+underline+"\n strikeout "
				+strikeout+"\n charSet "+charSet+"\n outPrecision "+outPrecision+"\n clipPrecision "
				+clipPrecision+"\n quality "+quality+"\n pitchAndFamily "
				+pitchAndFamily+"\n faceFamily "+faceFamily;
	}

}
