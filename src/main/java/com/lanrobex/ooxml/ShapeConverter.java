/*
 * Converts image and drawing-shape data into binary picture-store entries and their blip records,
 * and maps between numeric codes and the wrap, alignment, relation, arrow, lock and colour values.
 * The two writeShapeById overloads drive the main path: createShapeRecord builds an entry, the
 * output stream is moved to its end so the current position becomes the entry's offset,
 * writeShapeData writes the blip and returns its byte count as the entry's size, and the entry is
 * then registered with the writer's art content. writeShapeData sends each image either to a
 * delegated writer or to writeRecordBody, which writes a fixed header and then the image bytes.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.LockTypes.ShapeLock;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ShapeConverter extends AdjustCalculator {

    
	/**
	 * Version and instance depend on the type from shapeTypeFor: type 2 gives version 2 and
	 * instance 4, types 3 and 4 give version 3 and instance 4, and any other type is used for
	 * both. generateUid fills the 16-byte uid, which writeRecordBody later copies into the blip
	 * header. Offset and size stay unset here and are filled in by writeShapeById after the data
	 * is written.
	 */
	public static BlipStoreEntry createShapeRecord(ImageSource2 iSource) {
        byte shapeType = shapeTypeFor(iSource.getName());
        BlipStoreEntry shapeRecord = new BlipStoreEntry(shapeType);
        
        if (2 == shapeType) {
        	shapeRecord.setVersion((byte)2);
        	shapeRecord.setInstance((byte)4);
        } else if ((3 == shapeType) || (4 == shapeType)) {
        	shapeRecord.setVersion((byte)3);
        	shapeRecord.setInstance((byte)4);
        } else {
        	shapeRecord.setVersion(shapeType);
        	shapeRecord.setInstance(shapeType);
        }
        
        byte[] uid = new byte[16];
        generateUid(uid);
        shapeRecord.setUid(uid);
        
        shapeRecord.setFlags((short)255);
        shapeRecord.setCount(1);
        
        return shapeRecord;
    }
	
	/**
	 * Any code that matches none of the four values falls back to Both.
	 */
	public static WrapSide wrapSideFromInt(int wrapTextType) {
		if (WrapSide.Both.getValue() == wrapTextType)
			return WrapSide.Both;
		if (WrapSide.Left.getValue() == wrapTextType)
			return WrapSide.Left;
		if (WrapSide.Right.getValue() == wrapTextType)
			return WrapSide.Right;
		if (WrapSide.Largest.getValue() == wrapTextType)
			return WrapSide.Largest;
		return WrapSide.Both;
	}
	
	/**
	 * Unmatched codes fall back to Absolute, as does verticalAlignFromInt below.
	 */
	public static Alignment2 horizontalAlignFromInt(int horizontalPositionAlign) {
		if (Alignment2.Absolute.getValue() == horizontalPositionAlign)
			return Alignment2.Absolute;
		if (Alignment2.Left.getValue() == horizontalPositionAlign)
			return Alignment2.Left;
		if (Alignment2.Center.getValue() == horizontalPositionAlign)
			return Alignment2.Center;
		if (Alignment2.Right.getValue() == horizontalPositionAlign)
			return Alignment2.Right;
		if (Alignment2.Inside.getValue() == horizontalPositionAlign)
			return Alignment2.Inside;
		if (Alignment2.Outside.getValue() == horizontalPositionAlign)
			return Alignment2.Outside;
		return Alignment2.Absolute;
	}

	public static VerticalAlign verticalAlignFromInt(int verticalPositionAlign) {
		if (VerticalAlign.Absolute.getValue() == verticalPositionAlign)
			return VerticalAlign.Absolute;
		if (VerticalAlign.Top.getValue() == verticalPositionAlign)
			return VerticalAlign.Top;
		if (VerticalAlign.Center.getValue() == verticalPositionAlign)
			return VerticalAlign.Center;
		if (VerticalAlign.Bottom.getValue() == verticalPositionAlign)
			return VerticalAlign.Bottom;
		if (VerticalAlign.Inside.getValue() == verticalPositionAlign)
			return VerticalAlign.Inside;
		if (VerticalAlign.Outside.getValue() == verticalPositionAlign)
			return VerticalAlign.Outside;
		return VerticalAlign.Absolute;
	}

	/**
	 * Codes 0 to 3 map in order and any other code gives Column, while horizontalRelativeToInt
	 * maps an unmatched value to 1 (Page), so the two defaults differ: an unknown code such as 7
	 * reads as Column and writes back as 2.
	 */
	public static HorizontalRelation horizontalRelativeFromInt(int relativeVal) {
		if (0 == relativeVal)
			return HorizontalRelation.Margin;
		if (1 == relativeVal)
			return HorizontalRelation.Page;
		if (2 == relativeVal)
			return HorizontalRelation.Column;
		if (3 == relativeVal)
			return HorizontalRelation.Character;
		return HorizontalRelation.Column;
	}

	public static int horizontalRelativeToInt(HorizontalRelation relative) {
		if (HorizontalRelation.Margin == relative)
			return 0;
		if (HorizontalRelation.Page == relative)
			return 1;
		if (HorizontalRelation.Column == relative)
			return 2;
		if (HorizontalRelation.Character == relative)
			return 3;
		return 1;
	}

	/**
	 * Same scheme as the horizontal pair: unknown codes read as Paragraph, and
	 * verticalRelativeToInt writes unmatched values as 1 (Page).
	 */
	public static VerticalRelation verticalRelativeFromInt(int relativeVal) {
		if (0 == relativeVal)
			return VerticalRelation.Margin;
		if (1 == relativeVal)
			return VerticalRelation.Page;
		if (2 == relativeVal)
			return VerticalRelation.Paragraph;
		if (3 == relativeVal)
			return VerticalRelation.Line;
		return VerticalRelation.Paragraph;
	}

	public static int verticalRelativeToInt(VerticalRelation relative) {
		if (VerticalRelation.Margin == relative)
			return 0;
		if (VerticalRelation.Page == relative)
			return 1;
		if (VerticalRelation.Paragraph == relative)
			return 2;
		if (VerticalRelation.Line == relative)
			return 3;
		return 1;
	}
    
    /**
     * The switch runs on the enum from getValue, so a null value throws NullPointerException
     * instead of reaching the default of 0; the width and length mappings below behave the same
     * way.
     */
    public static int arrowTypeValue(EnumProperty2<LineStyles.ArrowShape> endType) {
        switch (endType.getValue()) {
        case NONE:
            return 0;
        case TRIANGLE:
            return 1;
        case STEALTH:
            return 2;
        case DIAMOND:
            return 3;
        case OVAL:
            return 4;
        case ARROW:
            return 5;
        default:
            return 0;
        }
    }

    public static int arrowWidthValue(EnumProperty2<LineStyles.ArrowWidth> endWidth) {
        switch (endWidth.getValue()) {
        case Small:
            return 0;
        case Medium:
            return 1;
        case Large:
            return 2;
        default:
            return 0;
        }
    }

    public static int arrowLengthValue(EnumProperty2<LineStyles.ArrowLength> endLength) {
        switch (endLength.getValue()) {
        case Small:
            return 0;
        case Medium:
            return 1;
        case Large:
            return 2;
        default:
            return 0;
        }
    }

    /**
     * Builds a new mutable list on each call, holding all 13 lock kinds in this fixed order, so
     * callers may change it without affecting other callers.
     */
    public static List<ShapeLock> shapeLockList() {
        List<ShapeLock> lockNames = new ArrayList<ShapeLock>();
        lockNames.add(ShapeLock.noAdjustHandles);
        lockNames.add(ShapeLock.noChangeArrowheads);
        lockNames.add(ShapeLock.noChangeAspect);
        lockNames.add(ShapeLock.noChangeShapeType);
        lockNames.add(ShapeLock.noEditPoints);
        lockNames.add(ShapeLock.noGroup);
        lockNames.add(ShapeLock.noUnGroup);
        lockNames.add(ShapeLock.noMove);
        lockNames.add(ShapeLock.noRotation);
        lockNames.add(ShapeLock.noSelection);
        lockNames.add(ShapeLock.noTextEdit);
        lockNames.add(ShapeLock.noCrop);
        lockNames.add(ShapeLock.noResize);
        return lockNames;
    }

    /**
     * Keeps the red, green and blue channels read from colorVal and forces alpha to 0xff.
     */
    public static PackedColor opaqueColorFromInt(int colorVal) {
        PackedColor c1 = new PackedColor(colorVal, false);
        return new PackedColor(c1.red(), c1.green(), c1.blue(), 0xff);
    }
    
    /**
     * The transform value carries a mode in its green channel and a factor in its red channel, and
     * the factor is divided by 256. Mode 1 scales each channel: red 200 with factor 128 becomes
     * round(200 * 0.5) = 100. Mode 2 scales the distance to white: red 100 with factor 128 becomes
     * 255 - round(155 * 0.5) = 255 - 78 = 177. Mode 0 with factor 0xff returns colorVal unchanged,
     * and any other combination returns -1.
     */
    public static int applyColorTransform(int colorVal, int transColorVal) {
        PackedColor colorType = new PackedColor(colorVal, false);
        int blue = colorType.blue();
        int green = colorType.green();
        int red = colorType.red();
        PackedColor transformColorStart = opaqueColorFromInt(transColorVal);
        transformColorStart.blue();
        int ratio = transformColorStart.green();
        int opacity = transformColorStart.red();

        if (ratio == 0 && opacity == 0xff)
            return colorVal;
        if (ratio == 1) {
            float veprasa = (float)opacity / 256.0f;
            int tempBlue = Math.round((float) blue * veprasa);
            int tempGreen = Math.round((float) green * veprasa);
            int tempRed = Math.round((float) red * veprasa);
            PackedColor colorAfterTransform = new PackedColor(tempRed,
                    tempGreen, tempBlue, 0xff);
            return colorAfterTransform.value;
        } else if (ratio == 2) {
            float veprasa = (float)opacity / 256.0f;
            int tempBlue = Math.round((255 - blue) * veprasa);
            int tempGreen = Math.round((255 - green) * veprasa);
            int tempRed = Math.round((255 - red) * veprasa);
            PackedColor colorAfterTransform = new PackedColor(255 - tempRed, 255
                    - tempGreen, 255 - tempBlue, 0xff);
            return colorAfterTransform.value;
        }
        return -1;
        
    }

    
	/**
	 * Reads a 16.16 fixed-point fraction and returns it in thousandths of a percent: 32768 gives
	 * 0.5 * 100000 = 50000. A missing property, a negative value or one above 65536 all give
	 * 100000.
	 */
	public static int propertyPercent(EscherPropertyList property, short proPertyType) {
    	DoubleProperty dp = property.getProperty(proPertyType);
    	if(dp != null){
    		int value = dp.getValue();
    		if(value >=0 && value <= 65536)
    			return (int) (dp.getValue() / 65536.0 * 1000 * 100);
    	} 
    	return 100000;
    }
    
    /**
     * Returns {packed colour, opacity in thousandths of a percent}, or null when the colour is not
     * an RgbColor. With no modifiers the opacity is 100000. For DocShape only the first
     * AlphaTransform counts and the colour is left unchanged; if none is found the method returns
     * null. For DocxShape, invert and brightness transforms are applied to colorValue in list
     * order, a later alpha overwrites an earlier one, and without any alpha the opacity is 100000.
     * Any other type returns null.
     */
    public static int[] colorAndOpacity(ColorValue2 color, ShapeType type) {
    	Class<ColorValue2.RgbColor> ownColor = ColorValue2.RgbColor.class;
		if(ownColor.isInstance(color)){
			ColorValue2.RgbColor rgbColor = (ColorValue2.RgbColor) color;
    		int colorValue = rgbColor.getValue();
    		ImmutableList<? extends ColorTransform> props = rgbColor.getModifiers();
    		PackedColor c6 = new PackedColor(colorValue, true);
			if (props == null || props.size() <= 0) 
    			return new int[]{new PackedColor(c6.red(),c6.green(),c6.blue()).value,100000};
			
			if(ShapeType.DocShape == type){
				for(int i = 0; i < props.size(); i++){
					Class<AlphaTransform> awalpha = AlphaTransform.class;
					ColorTransform c_alpha = props.get(i);
					if(awalpha.isInstance(c_alpha)){
						int alpha =((AlphaTransform)c_alpha).getAmount();
						return new int[]{new PackedColor(c6.red(),c6.green(),c6.blue()).value,alpha};
					}
				}
				
			}else if(ShapeType.DocxShape == type){
				int[] value = new int[2];
				boolean fromalpha = false;
				for(int i = 0; i<props.size(); i++){
					Class<AlphaTransform> awalpha = AlphaTransform.class;
					ColorTransform c_alpha = props.get(i);
					if(awalpha.isInstance(c_alpha)){
						value[1] =((AlphaTransform)c_alpha).getAmount();
						fromalpha = true;
					}else if(ColorInvertTransform.class.isInstance(c_alpha)){
						ColorInvertTransform cit = (ColorInvertTransform) c_alpha;
						int c = cit.transform(colorValue);
						colorValue = c;
					}else if(BrightnessScale.class.isInstance(c_alpha)){
						BrightnessScale bs = (BrightnessScale) c_alpha;
						int tmp = bs.transform(colorValue);
						colorValue = tmp;
					}
				}
				PackedColor color6 = new PackedColor(colorValue, true);
				value[0] = new PackedColor(color6.red(),color6.green(),color6.blue()).value;
				if(!fromalpha) value[1] = 100000;
				return value;
			}
    	}
		return null;
    }
    
    /**
     * Inverse of propertyPercent, rounding up: 50000 gives 32768 and 33333 gives ceil(21845.11) =
     * 21846. Values below 0 or above 100000 give 65536.
     */
    public static int percentToFixed(int percent) {
		if (percent < 0)
			return 65536;
		if (percent > 100000)
			return 65536;
		return (int)Math.ceil(percent * 65536.0 / 100000.0);
	}
	
	public static int rotationDegrees(EscherPropertyList props){
		DoubleProperty rotation = props.getProperty(395);
		// Integer division drops the fractional degrees before the modulo: 450 * 65536 gives 450 %
		// 360 = 90, and because Java's remainder keeps the sign, -90 * 65536 gives -90 before
		// normalizeDegrees is applied. A missing property counts as 0.
		int reValue = (rotation == null ? 0 : rotation.getValue()) / 65536 % 360;
		return normalizeDegrees(reValue);
	}
	
	public static double opacityFraction(EscherPropertyList props) {
		// The cast assumes property 4 is an IntProperty2 and throws ClassCastException otherwise;
		// a missing property is read as 0.
		IntProperty2 opacity = (IntProperty2)props.getProperty(4);
		return fixedToFraction((opacity == null ? 0 : opacity.getValue()) / 65536.0);
	}
	
	public static int fractionToFixed(double fraction) {
		// Rounds to the nearest 16.16 fixed-point value: 0.5 gives 32768.
		return (int)Math.round(fraction * 65536);
	}
    
	
	//appends the generated bitmap as blip data and registers its record.
	public static int writeShapeById(BitmapGenerator generator, DrawingWriter writer) throws IOException {

		// The bitmap is wrapped in a BlipRef so that createShapeRecord and writeShapeData take the
		// type and bytes from the same source.
		DibImageSource imgSource = new DibImageSource(generator);
		BlipRef blip = new BlipRef(imgSource);
		BlipStoreEntry shapeRecord = createShapeRecord(blip);

		// The offset must be read after seeking to the end and before writing, so that it points
		// at the first byte of this blip.
		writer.output.seek(StreamWriter.SeekOrigin.end, 0);
		int offset = (int)writer.output.position;
		//when actually write shape data out, return real size of shape.
		int length = writeShapeData(blip, writer.output, shapeRecord.getUid());
		shapeRecord.setOffset(offset);
		shapeRecord.setSize(length);

		return writer.artContent.addClientData(shapeRecord);
    }
	
	
	/**
	 * Returns -1 when embedId has no blip, otherwise whatever addClientData returns.
	 */
	public static int writeShapeById(int embedId, DrawingWriter writer) throws IOException {
		
		// The cast to BlipRef below throws ClassCastException for any other ImageSource2. When the
		// target is null the entry is still registered, but its offset and size are never set.
		ImageSource2 imgSource = writer.document.getBlip(embedId);
    	
    	if (imgSource != null) {
    		BlipStoreEntry shapeRecord = createShapeRecord(imgSource);
    		
			// The blip is written from the image's bytes at the end of the stream, where the
			// entry's offset and size point.
			ImageSource2 iSource = ((BlipRef)imgSource).getTarget();
			if (iSource != null) {
    			writer.output.seek(StreamWriter.SeekOrigin.end, 0);
    			int offset = (int) writer.output.position;
    			int length = writeShapeData(iSource, writer.output, shapeRecord.getUid());
    			shapeRecord.setOffset(offset);
    			shapeRecord.setSize(length);
    		}
    		
    		return writer.artContent.addClientData(shapeRecord);
    	}
    	
		return -1;
    }
    
	/**
	 * Only type 3 is checked for delegation. isDelegable reads from a new stream, and the chosen
	 * writer opens its own stream to get the bytes.
	 */
	private static int writeShapeData(ImageSource2 iSource, StreamWriter out, byte[] uid) throws IOException {

		int afterWrittenSize = 0;
        int type = shapeTypeFor(iSource.getName());
        if (3 == type && isDelegable(iSource.openStream())) {
        	afterWrittenSize = writeDelegatedBody(iSource, out);
        } else {
        	afterWrittenSize = writeRecordBody(iSource, out, uid);
        }
        
        return afterWrittenSize;
	}
	
	private static int writeDelegatedBody(ImageSource2 iSource, StreamWriter out) throws IOException {

		int afterWrittenSize = 0;
		
		// Holding the lock on out keeps the blip's bytes together for threads that share the same
		// stream; writeRecordBody locks on out for the same reason.
		synchronized (out) {
			BlipData blipData = AdjustCalculator.blipDataOf(iSource);
			blipData.writeTo(out);
			// The returned size counts the blip's bytes plus 8.
			afterWrittenSize = 8 + blipData.getBytes().length;
		}
		
		return afterWrittenSize;
	}
    
    private static int writeRecordBody(ImageSource2 iSource, StreamWriter out, byte[] uid) throws IOException {

		int afterWrittenSize = 0;

		synchronized (out) {

			byte shapeType = shapeTypeFor(iSource.getName());
	        // dibSize is the data length used in the header's length fields; for type 7 it may be
	        // reduced by 14 further down.
	        int dibSize = blipHeaderSize(iSource);
	        
	        switch (shapeType) {
	        // EMF, WMF or PICT
	        case 2:
	        case 3:
	        case 4:
	            if (2 == shapeType) {
	                out.writeUnsignedShort(15680);
	            } else if (3 == shapeType) {
	                out.writeUnsignedShort(8544);
	            } else if (4 == shapeType) {
	                out.writeUnsignedShort(21536);
	            }
	            out.writeUnsignedShort(shapeType - 4072);
	            // The length field counts the 16-byte uid plus the 34 header bytes that follow it,
	            // plus the data. Together with the two shorts and this int, the header is 58
	            // bytes, which is the starting value of afterWrittenSize.
	            out.writeInt(dibSize + 16 + 34);
	            out.writeBytes(uid);
	            out.writeInt(dibSize);
	            out.writeInt(0);
	            out.writeInt(0);
	            int defaultWidth = 200;
	            int defaultHeight = 200;
	            out.writeInt(defaultWidth);
	            out.writeInt(defaultHeight);
	            // The fixed 200 by 200 size is also written scaled by 12700, giving 2540000 for
	            // each side.
	            out.writeInt((int)Math.round((double)defaultWidth * 12700.0));
	            out.writeInt((int)Math.round((double)defaultHeight * 12700.0));
	            out.writeInt(dibSize);
	            out.writeByte((byte)254);
	            out.writeByte((byte)254);
	            afterWrittenSize = 58;
	            break;

	        // JPEG, PNG or DIB
	        case 5:
	        case 6:
	        case 7:
	            if (5 == shapeType){
	                out.writeUnsignedShort(18080);
	            }
	            else if (6 == shapeType) {
	                out.writeUnsignedShort(28160);
	            }
	            else if (7 == shapeType) {
	                out.writeUnsignedShort(31360);
	                // isHeaderAdjusted reads from a separate stream; when it returns true, 14
	                // bytes are taken off the size recorded in the header.
	                if(isHeaderAdjusted(iSource.openStream())){
	                	dibSize-=14;
	                }
	            }
	            out.writeUnsignedShort(shapeType - 4072);
	            dibSize += 16;
	            // This covers the 16-byte uid, the single 255 byte and the data. The header
	            // written here is 2 + 2 + 4 + 16 + 1 = 25 bytes.
	            out.writeInt(dibSize + 1);
	            out.writeBytes(uid);
	            out.writeByte((byte)255);
	            afterWrittenSize = 25;
	            break;

	        default:
	            // Unknown types get no header, so only the data bytes are counted.
	            afterWrittenSize = 0;
	            break;
	        }

	        InputStream stream = iSource.openStream();
	        // Types other than 7 are copied in 1024-byte chunks, while type 7 is passed through
	        // readAllBytes. In both cases afterWrittenSize ends as header size plus the number of
	        // bytes written.
	        if (7 != shapeType) {
	        	int dlen = 0;
	        	byte[] buffer = new byte[1024];
	        	// Copying stops at the end of the stream.
	        	int readLen;
	        	while ((readLen = stream.read(buffer)) != -1) {
	        		dlen += readLen;
	        		out.writeRange(buffer, 0, readLen);
	        	}
	        	
	        	stream.close();
	        	afterWrittenSize += dlen;
	        	
	        } else {
	        	byte[] bytes = readAllBytes(stream);
	        	out.writeBytes(bytes);
	        	afterWrittenSize += bytes.length;
	        }
		}
		
		return afterWrittenSize;
	}

	
}
