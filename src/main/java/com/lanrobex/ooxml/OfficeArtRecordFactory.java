/*
 * Picks an empty record object from the 16-bit version/instance word and the 16-bit type at the
 * start of a record header, leaving parsing to the caller.
 */
package com.lanrobex.ooxml;

public final class OfficeArtRecordFactory implements RecordFactory {

	@Override
	public final OfficeArtRecord createRecord(byte[] data, int offset) {
		OfficeArtRecord result;
		short verInst = ByteReader.readShort(data, offset);
		short type = ByteReader.readShort(data, offset + 2);
		// Low four bits of 0xF mark a container, except for types 0xf00d and 0xf011.
		if ((verInst & 0xf) == 0xf && type != (short)0xf00d && type != (short)0xf011) {
			EscherContainer c = new EscherContainer();
			c.setRecordType(type);
			c.setOptions(verInst);
			return c;
		}

		// Types compare as signed shorts, so 0xf018 to 0xf117 is -4072 to -3817; 0xf01d to 0xf01f
		// become bitmaps, 0xf01a to 0xf01c metafiles, and the rest generic blips.
		if (type >= (short) 0xf018 && type <= (short) 0xf117) {
			BlipRecord result2;

			if ((short) 0xf01f ==  type || (short) 0xf01d ==  type || (short) 0xf01e ==  type) {
				result2 = new BitmapBlip();

			} else if ((short) 0xf01A == type
					|| (short) 0xf01b == type
					|| (short) 0xf01c == type) {
				result2 = new MetafileBlip();
			} else {
				result2 = new BlipRecord();
			}

			result2.setRecordType(type);
			result2.setOptions(verInst);

			return result2;
		}

		// Cases use signed type values, so -4090 is 0xf006 and -4083 is 0xf00d.
		switch (type) {
		case -4090:
			result = new FdggRecord();
			break;
		case -4089:
			result = new BlipStoreEntry();
			break;
		case -4087:
			result = new FspgrRecord();
			break;
		case -4076:
			result = new ArcRuleRecord();
			break;
		case -4073:
			 result= new CalloutRuleRecord();
			 break;
		case -4078:
			result = new ConnectorRuleRecord();
			break;
		case -4081:
			result = new ShapeChildAnchor();
			break;
		case -3814:
			result = new ColorMruContainerRecord();
			break;
		case -3811:
			result = new FpsplRecord();
			break;
		case -3815:
			result = new FdgslRecord();
			break;
		case -4086:
			result = new EscherOptRecord2();
			break;
		case -4085:
			result = new EscherPropertyList();
			break;
		case -3816:
			result = new FritContainerRecord();
			break;
		case -4088:
			result = new FdgRecord();
			break;
		case -4080:
			result = new FrameSizeRecord();
			break;
		case -3810:
			result = new SplitMenuColorsRecord();
			break;
		case -3807:
			result = new SecondaryFoptRecord();
			break;
		case -4079:
			result = new ShapeClientData();
			break;
		case -3806:
			result = new TertiaryEscherPropertyList();
			break;
		case -4083:
			result = new ClientTextboxRecord();
			break;
		default:
			// Unknown types get their header values through the constructor, so the setters below
			// are skipped.
			return new UnknownRecord(verInst, type);
		}

		result.setOptions(verInst);
		result.setRecordType(type);
		return result;
	}
}
