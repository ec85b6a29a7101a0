/*
 * Reads and writes a binary record holding one typed option value, chosen by a type byte after the
 * 8-byte header. The types are 0 for a boolean byte, 1 for a little-endian int, 2 for a float
 * stored as its int bits and 3 for raw bytes. Bytes left after the value are kept and written
 * back, so reading then writing a record keeps them.
 */
package com.lanrobex.ooxml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class OptionRecord extends OptionBase {
	byte optionType;
	private boolean boolValue;
	private int intValue;
	private float floatValue;
	private byte[] binaryValue;
	// 读取到的剩余数据
	private byte[] trailingData;
	public OptionRecord(int optionType){
		// Types outside 0 to 3 leave every field at its default. recLen counts the type byte plus
		// the value, for example 1 + 4 = 5 for an int. Type 3 leaves recLen unset, and writeTo
		// recomputes it in every case.
		if(optionType>=0 && optionType<=3){
			this.recVerInstance = 0;
			this.recType = (short) 0xf142;
			this.optionType = (byte)optionType;
			switch(optionType){
				case 0:
					this.recLen = 2;
					break;
				case 1:
					this.recLen = 5;
					break;
				case 2:
					this.recLen = 5;
					break;
				case 3: break;
			}
		}
		
	}
	public OptionRecord(byte[] b, int index, int len) {
		int start = index;
		this.readHeader(b, index);
		index += 8;
		optionType = b[index++];
		switch(optionType){
			case 0:
				if(b[index++]!=0x00){
					this.boolValue = true;
				} else {
					this.boolValue = false;
				}
				break;
			case 1:
				this.intValue = LittleEndian.getInt(b, index);
				index += 4;
				break;
			case 2:
				this.floatValue = Float.intBitsToFloat(LittleEndian.getInt(b, index));
				index += 4;
				break;
			case 3:
				// The binary value is recLen - 1 bytes: everything after the type byte that the
				// header declares.
				this.binaryValue = new byte[recLen-1];
				System.arraycopy(b, index, binaryValue, 0, binaryValue.length);
				index += binaryValue.length;
				break;
				
		}
		// 已读取的长度（含8字节头部）
		int eatenLen = index - start;
		// len includes the header. An int option with len 13 uses 8 + 1 + 4 = 13 bytes and keeps
		// an empty trailing array. An unknown type uses only 9 bytes, so the rest becomes trailing
		// data.
		if (len >= eatenLen){
			int extraLen = len - eatenLen;
			trailingData = new byte[extraLen];
			System.arraycopy(b, index, trailingData, 0, trailingData.length);
		}
	}
	
	@Override
	public void writeTo(OutputStream ostream) throws IOException{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		LittleEndian.writeShort(this.recVerInstance, baos);// 写入recVer、recInstance
		LittleEndian.writeShort(this.recType, baos);// 写入recType
		baos.write(new byte[4]);// 写入recLen(占位)
		baos.write(optionType);
		switch(optionType){
			case 0:
				if(boolValue){
					baos.write(0x01);
				} else {
					baos.write(0x00);
				}
				break;
			case 1:
				LittleEndian.writeInt(intValue, baos);
				break;
			case 2:
				LittleEndian.writeInt(Float.floatToIntBits(floatValue), baos);
				break;
			case 3:
				if (binaryValue != null){
					baos.write(binaryValue);
				}
				break;
		}
		
		if (trailingData != null && trailingData.length > 0){
			baos.write(trailingData);
		}
		
		byte[] data = baos.toByteArray();
		LittleEndian.putInt(data, 4, data.length - 8);// 写入recLen：除去8字节头部后的长度
		ostream.write(data);// 将byte[]写入输出流
	}

}
