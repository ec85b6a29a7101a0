/*
 * Reads and writes a binary font table: a short count, two spare bytes, then one length-prefixed
 * record per font with a flag byte, a charset byte, an alternate-name offset, 10 panose bytes, a
 * 24-byte signature and null-terminated names. readFonts turns each record into a FontProperties
 * keyed by numeric ids and adds it to the CharMap. writeFonts builds records from the same ids out
 * of the DocumentContext pool, so both methods must keep one layout and share the flag-byte masks.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class DocFontTable
{
	static BitMask boolMask = BitMaskFactory.create(0x04);;
	static BitMask familyMask = BitMaskFactory.create(112);;
	static BitMask pitchMask = BitMaskFactory.create(3);

	/**
	 * Records whose name area is empty are consumed but not added, so the index passed to
	 * mapping.add stays the record's position in the stream.
	 */
	public static void readFonts(CachedStreamReader reader,CharMap mapping) throws IOException
	{
		// 1. read count.
		short count=reader.readShort();
		reader.seek(StreamWriter.SeekOrigin.current, 2);

		short stringLen;
		byte chsetOrUCharset;
		byte flag;
		byte panose[]=new byte[10];
		for (int i = 0; i < count; i++)
		{
			stringLen = (short)(reader.readByte() & 0xff);
			flag = reader.readByte();
			reader.seek(StreamWriter.SeekOrigin.current, 2);
			chsetOrUCharset = reader.readByte();

			byte altNameOffset=reader.readByte();

			reader.readFully(panose);

			FontSignature.FontSignatureData sig=new FontSignature.FontSignatureData();
			sig.usb[0]=reader.readInt();
			sig.usb[1]=reader.readInt();
			sig.usb[2]=reader.readInt();
			sig.usb[3]=reader.readInt();

			sig.csb[0]=reader.readInt();
			sig.csb[1]=reader.readInt();

			// The font signature takes 24 bytes.
			int len=Math.max(0,(stringLen+1-(1+4+ panose.length+ 24))/2);
			// After the length byte come 39 fixed bytes, and the rest is chars. For "Arial" the
			// writer stores 51, so (51+1-39)/2 = 6 chars: five letters plus the terminator.
			char b[]=new char[len];
			for(int j=0;j<b.length;j++){
				b[j]=reader.readChar();
			}
			if(b.length > 0) {
				int nameLen=b.length;
				String fontName=null,altFontName=null;
				// The signed offset counts chars, and a zero, negative or past-the-end value means
				// there is no alternate name. Each slice drops its terminator: with "Arial" and
				// "Helv", 11 chars and offset 6 give chars 0..4 and 6..9.
				if(altNameOffset<=0||altNameOffset>=b.length){
					fontName=new String(b,0,nameLen-1);
				} else {
					altFontName=new String(b,altNameOffset,b.length-altNameOffset-1);
					nameLen=altNameOffset;
					fontName=new String(b,0,nameLen-1);
				}

				FontProperties fp=new FontProperties();
				// 名称。
				fp.put(1700, new StringValue(fontName));
				if(altFontName!=null) {
					fp.put(1706,new StringValue(altFontName));
				}

				// 是否是旧式字体。
				fp.put(1701, BooleanValue2.valueOf(boolMask.isSet(flag)));
				// 字体族类型。
				fp.put(1702,IntValue2.of(familyMask.extract(flag)));

				fp.put(1703, IntValue2.of(chsetOrUCharset));

				// Panose。
				Panose panoseObj=new Panose(panose);
				fp.put(1704, panoseObj);

				FontSignature fontSig=new FontSignature(sig);
				fp.put(1705, fontSig);

				int pitchValue=pitchMask.extract(flag);
				fp.put(1707,IntValue2.of(pitchValue));

				mapping.add(fp, i);
			}
		}
	}

	public static int writeFonts(StreamWriter writer,DocumentContext styleContext) throws IOException
	{
		int fontCount=styleContext.getPoolSize();
		writer.writeShort((short) fontCount);
		writer.writeShort((short)0);

		byte[] buf;

		// The returned total is four header bytes plus, for each written record, its length byte
		// and len bytes. One "Arial" record gives 4+52 = 56.
		int byteRead=4;
		for(int i=0;i<fontCount;i++){
			PropertySet fp=styleContext.getPoolRecord(i);
			if(fp==null){
				continue;
			}
			int len=0;
			StringValue fontNameValue=(StringValue)fp.get(1700);
			String fontName=fontNameValue.getValue();
			StringValue altFontNameValue=(StringValue)fp.get(1706);

			// ffn + ffnBase。
			len=1+2+1+1+10+24;
			// xszFfn
			len+=(fontName.length()+1)*2;

			// 字体的可选名称。
			if(altFontNameValue!=null){
				len+=(altFontNameValue.getValue().length()+1)*2;
			}

			// cbFfnM1
			if(len>=0x100){
				// len must fit in the single length byte, which caps a name without an alternate
				// at 107 chars: 39 + 2*(107+1) = 255.
				throw new AssertionError();
			}
			writer.writeLowByte((short)len);

			byteRead+=(len+1);

			// ffn.
			byte ffn=0;
			BooleanValue2 trueType=(BooleanValue2)fp.get(1701);
			// A missing entry sets the boolean bit. Family is written only when non-negative and
			// pitch only when it is 0 to 2.
			if(trueType==null){
				ffn=boolMask.setBoolean(ffn, true);
			} else {
				ffn=boolMask.setBoolean(ffn, trueType.getValue());
			}

			IntValue2 family=(IntValue2)fp.get(1702);
			if(family!=null){
				int familyValue=family.getValue();
				if(familyValue>=0){
					ffn=familyMask.setValue(ffn, (short)familyValue);
				}
			}
			IntValue2 pitch=(IntValue2)fp.get(1707);
			if(pitch!=null){
				int pitchValue=pitch.getValue();
				if(pitchValue>=0&&pitchValue<=2){
					ffn=pitchMask.setValue(ffn,(short)pitchValue);
				}
			}
			writer.writeByte(ffn);

			// wWeight
			writer.writeShort((short)(0x190));

			IntValue2 chsetOrUCharsetValue=(IntValue2)fp.get(1703);
			if(chsetOrUCharsetValue!=null) {
				int chsetOrUCharsetIntValue=chsetOrUCharsetValue.getValue();
				// A missing or out-of-range charset value is written as 1.
				if(chsetOrUCharsetIntValue>=0&&chsetOrUCharsetIntValue<=0xff){
					writer.writeByte((byte)chsetOrUCharsetIntValue);
				} else {
					writer.writeByte((byte)1);
				}
			} else {
				writer.writeByte((byte)1);
			}
			// The offset is the char index just past the main name's terminator, which matches how
			// readFonts slices the names.
			if(altFontNameValue!=null){
				writer.writeLowByte((short)(fontName.length()+1));
			} else {
				writer.writeLowByte((short)0);
			}
			Panose panoseObj=(Panose)fp.get(1704);
			// Missing panose or signature entries are written as 10 and 24 zero bytes, which keeps
			// the record at len.
			if(panoseObj==null){
				buf=new byte[10];
				for(int l=0;l<buf.length;l++){
					writer.writeByte((byte)0);
				}
			} else {
				buf=panoseObj.getPanose();
				writer.writeBytes(buf);
			}
			FontSignature fontSig=(FontSignature)fp.get(1705);
			if(fontSig==null){
				byte sig[]=new byte[24];
				for(int l=0;l<sig.length;l++){
					writer.writeByte((byte)0);
				}
			} else {
				FontSignature.FontSignatureData sig=fontSig.getSignature();
				writer.writeInt(sig.usb[0]);
				writer.writeInt(sig.usb[1]);
				writer.writeInt(sig.usb[2]);
				writer.writeInt(sig.usb[3]);

				writer.writeInt(sig.csb[0]);
				writer.writeInt(sig.csb[1]);
			}
			writer.writeNullTerminatedString(fontName);

			if(altFontNameValue!=null){
				writer.writeNullTerminatedString(altFontNameValue.getValue());
			}
		}
		return byteRead;
	}
}
