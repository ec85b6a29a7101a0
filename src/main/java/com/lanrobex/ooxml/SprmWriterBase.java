/*
 * Appends single SPRMs to a shared SprmBuffer, each as a two-byte opcode followed by an operand.
 * Most helpers first look up a property and write nothing when it is absent. Subclasses such as
 * SectionSprmWriter call these helpers in sequence, so the buffer's bytes follow the order of the
 * calls. Non-auto ARGB colours are stored with red and blue exchanged and alpha cleared, and
 * borders pack width and spacing into one word.
 */
package com.lanrobex.ooxml;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Helpers that write single SPRMs into a byte buffer.
 */
public class SprmWriterBase
{
    /**
     * Buffer every helper appends to. SectionSprmWriter.buildSprms clears it at the start of each
     * build.
     */
    protected SprmBuffer output;

    public SprmWriterBase()
    {
        // Created once, so every build on the same writer reuses this buffer.
        output = new SprmBuffer(512);
    }

    protected final void writeBorderSprm(PropertySet propertyList, int propId, int opcode)
    {
        BorderValue borderValue = (BorderValue) propertyList.get(propId);
        if(borderValue == null)
            return;
        // After the opcode come spacing, width, a colour index and a zero byte. A negative width
        // becomes 1, and a larger width keeps only its low byte, so 300 becomes 44.
        int space = borderValue.getSpacing();
        int width = borderValue.getWidth();
        Color5 color = borderValue.getColor();
        byte finWidth;
        int finColor;
        output.writeShort((short) opcode);
        output.writeLowByte((short) space);
        finWidth = width >= 0 ? (byte) width : (byte) 1;
        output.writeLowByte((short) finWidth);
        // A null or auto colour gives index 0; any other colour is matched by RGB through
        // HighlightColor.fromColor.
        if(color == null || color.isAuto())
        {
            finColor = 0;
        }
        else
        {
            finColor = HighlightColor.fromColor(color.getRgb()).getIndex();
        }
        output.writeByte((byte) finColor);
        output.writeByte((byte) 0x00);
    }

    protected final void writeBorderRecord(PropertySet parProps, int propId, int opcode)
    {
        BorderValue borderVal = (BorderValue) parProps.get(propId);
        if(borderVal != null && !borderVal.isDefault())
        {
            output.writeShort((short) opcode);
            // 8 is the operand length, covering the two ints that writeBorderData writes after it.
            output.writeByte((byte) 8);
            writeBorderData(borderVal);
        }
    }

    protected final void writeBorderData(BorderValue borderSide)
    {
        if(borderSide != null && !borderSide.isDefault())
        {
            // A null or auto colour keeps 0xFF000000.
            int argb = 0xFF000000;
            if(borderSide.getColor() != null && !borderSide.getColor().isAuto())
            {
                // Only the green byte stays in place, so alpha ends up 0; for example, 0xFF112233
                // becomes 0x00332211.
                argb = borderSide.getColor().getArgb();
                // swap the red and blue bytes
                argb = (argb & 0xFF00 | argb << 16 & 0xFF0000 | argb >> 16
                        & 0xFF);
            }
            int width = borderSide.getWidth();
            if(width < 0)
                width = 1;
            int space = borderSide.getSpacing();
            int finSpace = space;
            // Widths of 64 and up store the spacing divided by 8, rounded down.
            if(width >= 64)
                finSpace /= 8;
            // Width goes in the high byte and spacing in the low byte. Width 8 with spacing 4
            // gives 0x0804, and width 72 with spacing 20 gives 0x4802.
            int result = (0xFF & width) << 8 | 0xFF & finSpace;
            output.writeInt(argb);
            output.writeInt(result);
        }
    }

    protected final void writeFlagSprm(PropertySet properties, int propId, int opcode)
    {
        BooleanValue2 flagProp = (BooleanValue2) properties.get(propId);
        if(flagProp != null)
        {
            boolean value = flagProp.getValue();
            writeBooleanSprm(opcode, value);
        }
    }

    protected final void writeBidiFlagSprm(PropertySet properties, int propId, int opcode)
    {
        BooleanValue2 flagProp = (BooleanValue2) properties.get(1017);
        if(flagProp != null)
        {
            boolean value = flagProp.getValue();
            // Unlike writeBooleanSprm, this writes the flag as a two-byte word.
            output.writeShort((short) opcode);
            if(value)
            {
                output.writeShort((short) 0x01);
            }
            else
            {
                output.writeShort((short) 0x00);
            }
        }
    }

    protected final void writeBooleanSprm(int opcode, boolean propval)
    {
        // The operand is one byte, 1 for true and 0 for false.
        output.writeShort((short) opcode);
        if(propval)
        {
            output.writeByte((byte) 0x01);
        }
        else
        {
            output.writeByte((byte) 0x00);
        }
    }

    protected final void writeByteSprm(int opcode, byte propval)
    {
        output.writeShort((short) opcode);
        output.writeByte(propval);
    }

    protected final void writeColorSprm(PropertySet properties, int propId, int opcode)
    {
        Color5 color = (Color5) properties.get(propId);
        if(color == null) return;
        // Auto keeps 0xFF000000. Any other colour gets the same red and blue exchange as
        // writeBorderData, so its alpha becomes 0.
        int finColor = 0xFF000000;
        if(!color.isAuto())
        {
            finColor = color.getArgb();
            finColor = (finColor & 0xFF00 | finColor << 16 & 0xFF0000 | finColor >> 16 & 0xFF);
        }
        writeIntSprm(opcode, finColor);
    }

    protected final void writeStyleIdSprm(PropertySet properties, int propIndex, int opcode)
    {
        IntValue2 idProp = (IntValue2) properties.get(311);
        if(idProp != null)
        {
            int idValue = idProp.getValue();
            writeIntSprm( 0x7044, idValue);
        }
    }

    protected final void writeByteValueSprm(PropertySet properties, int propId, int opcode)
    {
        IntValue2 byteProp = (IntValue2) properties.get(propId);
        if(byteProp != null)
        {
            // Keeps the low eight bits, so 0x1FF is written as 0xFF.
            byte value = (byte) (byteProp.getValue() & 0xFF);
            writeByteSprm(opcode, value);
        }
    }

    protected final void writeIntSprm(int opcode, int propval)
    {
        output.writeShort((short) opcode);
        output.writeInt(propval);
    }

    protected final void writeWordValueSprm(PropertySet properties, int propId, int opcode)
    {
        IntValue2 wordProp = (IntValue2) properties.get(propId);
        if(wordProp != null)
        {
            int value = wordProp.getValue();
            writeWordSprm(opcode, value);
        }
    }

    protected final void writeToggleSprm(PropertySet properties, int propId, int opcode)
    {
        // Only the property's presence counts; the operand is always a zero word.
        if(properties.get(propId) != null)
        {
            output.writeShort((short) opcode);
            output.writeShort((short) 0x00);
        }
    }

    protected final void writeDateSprm(PropertySet properties, int propIndex, int opcode)
    {
        if(properties.get(propIndex) != null)
        {
            // The string needs a four-digit year at 0 and two-digit month, day, hour and minute at
            // 5, 8, 11 and 14. A shorter string throws StringIndexOutOfBoundsException, and
            // non-digits throw NumberFormatException.
            String date = ((StringValue) properties.get(propIndex)).getValue();
            String year = date.substring(0, 4);
            String month = date.substring(5, 7);
            String day = date.substring(8, 10);
            String hour = date.substring(11, 13);
            String minute = date.substring(14, 16);
            int dayOfWeek = dayOfWeekOf( year + "-" + month + "-" + day);
            // The year is passed as an offset from 1900, together with the weekday from
            // dayOfWeekOf.
            int value = DateTimeStamp.pack(Integer.valueOf(minute), Integer.valueOf(hour), Integer.valueOf(day), Integer.valueOf(month), Integer.valueOf(year) - 1900, dayOfWeek);
            output.writeShort((short) opcode);
            output.writeInt(value);
        }
    }

    protected final void writeDateTimeSprm(PropertySet properties, int runPropertySetKey, int propId, int pictopcode)
    {
        if ((StringValue) properties.get(197) != null)
        {
            String date = ((StringValue) properties.get(197)).getValue();
            String year = date.substring(0, 4);
            String month = date.substring(5, 7);
            String day = date.substring(8, 10);
            String hour = date.substring(11, 13);
            String minute = date.substring(14, 16);
            int dayOfWeek = dayOfWeekOf( year + "-" + month + "-" + day);
            int packed = DateTimeStamp.pack(Integer.valueOf(minute), Integer.valueOf(hour), Integer.valueOf(day), Integer.valueOf(month), Integer.valueOf(year) - 1900, dayOfWeek);
            output.writeShort((short) 0xCA89);
            // A fixed four-byte prefix, two bytes and a word, comes before the packed value.
            output.writeByte((byte) 0x07);
            output.writeByte((byte) 0x01);
            output.writeShort((short) 0x00);
            output.writeInt(packed);
        }
    }

    private static int dayOfWeekOf(String dateString)
    {
        final SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        final Calendar cal = Calendar.getInstance();
        try
        {
            cal.setTime(fmt.parse(dateString));
        }
        catch (final ParseException e)
        {
            // If parsing fails, the calendar keeps the current time, so the result is today's
            // weekday.
            e.printStackTrace();
        }
        // Calendar numbers Sunday 1 through Saturday 7, and this shifts it to Monday 1 through
        // Sunday 7; for example, Tuesday 3 becomes 2 and Sunday becomes 7.
        return cal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY ? cal.get(Calendar.DAY_OF_WEEK) - 1 : 7;
    }

    /**
     * A zero value writes no colours and 0xFFFF as the value.
     */
    protected final void writeTableCellSprm(PropertySet properties, int propIndex, int propIndex2, int propIndex3,
                                            int opcode)
    {
        IntValue2 formatProp = (IntValue2) properties.get(propIndex);
        if(formatProp != null)
        {
            int format = formatProp.getValue();

            // Both colour ints stay -1 when the format is 0.
            int color1 = -1;
            int color2 = -1;
            int border = format;
            if(format != 0)
            {
                color1 = colorValueOf(properties, propIndex2);
                color2 = colorValueOf(properties, propIndex3);
            }
            else
            {
                border = 0xFFFF;
            }
            output.writeShort((short) opcode);
            // 10 is the operand length: two colour ints and one two-byte word.
            output.writeByte((byte) 10);
            output.writeInt(color1);
            output.writeInt(color2);
            // A non-zero format keeps its low 16 bits, so 0x10005 is written as 0x0005.
            output.writeShort((short) (border));
        }
    }

    protected final void writeShortPairSprm(int opcode, short propval1, int propval2)
    {
        output.writeShort((short) opcode);
        // The first value keeps only its low byte, so an index over 255 wraps, and the second
        // value keeps its low 16 bits.
        output.writeByte((byte) propval1);
        output.writeShort((short) (propval2));
    }

    protected final void writeShortSprm(int opcode, short propval)
    {
        output.writeShort((short) 0x2A3E);
        output.writeByte((byte) (propval & 0xFF));
    }

    protected final void writeWordSprm(int opcode, int propval)
    {
        output.writeShort((short) opcode);
        // Keeps the low 16 bits, so 70000 (0x11170) is written as 0x1170.
        output.writeShort((short) (propval & 0xFFFF));
    }

    protected final void writeAlignmentSprm(PropertySet properties, int propId, int opcode)
    {
        Width width = (Width) properties.get(1000);
        if(width != null)
        {
            output.writeShort((short) 0xF614);
            // Type 0 writes code 0 and type 3 writes code 1, both with a zero word. Type 1 writes
            // code 2 and any other type writes code 3, both followed by the width value cut to 16
            // bits.
            switch(width.getType())
            {
                case 0:
                    {
                        output.writeByte((byte) 0x00);
                        output.writeShort((short) 0x00);
                        break;
                    }
                case 3:
                    {
                        output.writeByte((byte) 0x01);
                        output.writeShort((short) 0x00);
                        break;
                    }
                case 1:
                    {
                        output.writeByte((byte) 0x02);
                        output.writeShort((short) (int) (width.getValue()));
                        break;
                    }
                default:
                    {
                        output.writeByte((byte) 0x03);
                        output.writeShort((short) (int) (width.getValue()));
                        break;
                    }
            }
        }
    }

    protected static int colorValueOf(PropertySet properties, int propIndex)
    {
        Color5 color = (Color5) properties.get(propIndex);
        // A null or auto colour gives 0xFF000000; otherwise red and blue trade places and alpha is
        // dropped, as in writeColorSprm.
        int cellColorRGB = 0xFF000000;
        if (!(color == null || color.isAuto()))
        {
            cellColorRGB = color.getArgb();
            cellColorRGB = (cellColorRGB & 0xFF00 | ((cellColorRGB & 0xFF) << 16) | ((cellColorRGB & 0xFF0000) >> 16));
        }
        return cellColorRGB;
    }
}
