package com.lanrobex.ooxml;

/**
 * Makes the record of a WMF function or EMF record type. The two numberings do not overlap in the
 * types listed; any other type gives a record that reads and draws nothing.
 */
public class RecordRegistry {
	public MetafileRecord create(int type) {
		switch (type) {
		case 0x0000: // META_EOF
		case 14: // EMR_EOF
			return new EofRecord();
		case 27: // EMR_MOVETOEX
			return new MovePathCommand();
		case 0x0214: // META_MOVETO
			return new MovePathCommand(type);
		case 54: // EMR_LINETO
			return new MetafileLineTo();
		case 0x0213: // META_LINETO
			return new MetafileLineTo(type);
		case 36: // EMR_MODIFYWORLDTRANSFORM
			return new ModifyWorldTransform();
		case 37: // EMR_SELECTOBJECT
			return new SelectObjectRecord();
		case 0x012D: // META_SELECTOBJECT
			return new SelectObjectRecord(type);
		case 60: // EMR_ENDPATH
			return new PathEndOp();
		case 75: // EMR_EXTSELECTCLIPRGN
			return new ClipRegion();
		case 76: // EMR_BITBLT
			return new BitmapRecord();
		case 81: // EMR_STRETCHDIBITS
			return new StretchDibitsRecord();
		case 0x01F9: // META_CREATEPATTERNBRUSH
			return new BitmapBrushRecord();
		case 0x0521: // META_TEXTOUT
			return new TextRecord();
		case 0x0538: // META_POLYPOLYGON
			return new PolyPolygonRecord();
		case 0x061D: // META_PATBLT
			return new PatBltRecord();
		case 0x0626: // META_ESCAPE
			return new PathRecord();
		case 0x0A32: // META_EXTTEXTOUT
			return new ExtTextOutRecord();
		case 0x0F43: // META_STRETCHDIB
			return new StretchDibRecord();
		default:
			return new UndefinedValue(type);
		}
	}
}
