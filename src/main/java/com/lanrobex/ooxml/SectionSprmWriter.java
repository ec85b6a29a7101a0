/*
 * Turns a section property set into a sequence of SPRMs, one for each property that is present, in
 * a fixed order, using the helpers of SprmWriterBase. A few values are remapped on the way out,
 * and SprmTableReader applies the reverse mappings when it reads them.
 */
package com.lanrobex.ooxml;

public final class SectionSprmWriter extends SprmWriterBase
{
    /**
     * Index i maps to alignmentMap[i], which swaps 0 and 2 and keeps 1, 3 and 4, the same exchange
     * the switch below performs.
     */
    public static final byte[] alignmentMap;

    static
    {
        alignmentMap = new byte[]
        { 2, 1, 0, 3, 4 };
    }

    /**
     * Returns the shared output buffer itself, so the next call's clear empties a result the
     * caller still holds; a null set yields the empty buffer.
     */
    public final ChunkData buildSprms( PropertySet propertyList )
    {
        output.clear();
        if ( propertyList == null )
        {
            return output;
        }
        IntValue2 alignment = (IntValue2) propertyList.get(300);
        if ( alignment != null )
        {
            byte alignVal = (byte) alignment.getValue();
            // the values 0 and 2 swap places
            imapCase: switch ( alignVal )
            {
                case 2:
                    alignVal = 0x00;
                    break imapCase;
                case 0:
                    alignVal = 0x02;
                    break imapCase;

            }
            // Example: alignment 2 is written as 0, while alignment 1 passes through unchanged.
            writeByteSprm(0x3009, alignVal );
        }

        writeWordValueSprm(propertyList, 303, 0xB01F);
        writeWordValueSprm(propertyList, 302, 0xB020);

        IntValue2 justOne = (IntValue2) propertyList.get(301);
        if ( justOne != null )
        {
            // 0 is written as 1 and any other value as 2. SprmTableReader reads 2 back as 1 and
            // everything else as 0.
            final byte just = justOne.getValue() == 0
                    ? (byte) 0x01
                    : (byte) 0x02;
            writeByteSprm( 0x301D, just );
        }

        writeWordValueSprm( propertyList, 310, 0xB017 );
        writeWordValueSprm( propertyList, 309, 0xB018 );
        writeWordValueSprm( propertyList, 306, 0xB021 );
        writeWordValueSprm( propertyList, 307, 0xB022 );
        writeWordValueSprm( propertyList, 304, 0x9023 );
        writeWordValueSprm( propertyList, 305, 0x9024 );
        writeWordValueSprm( propertyList, 308, 0xB025 );

        IntValue2 countValue = (IntValue2) propertyList.get(312);
        if ( countValue != null )
        {
            // The count must be at least 1, so 3 is written as 2, and the reader adds the 1 back.
            if ( countValue.getValue() <= 0 )
            {
                throw new AssertionError();
            }
            writeWordSprm( 0x500B, countValue.getValue() - 1 );
        }

        writeFlagSprm( propertyList, 318, 0x3005 );
        writeFlagSprm( propertyList, 314, 0x3019 );
        writeWordValueSprm( propertyList, 313, 0x900C );

        final ItemListProperty types = (ItemListProperty) propertyList.get(317 );
        if ( types != null )
        {
            int iSiz = types.size();
            short i = 0;
            // i doubles as the one-byte index in each pair SPRM. Each item writes only the parts
            // that are set: the position when it is not -1, and the alignment when it is not 0.
            for ( int size = iSiz; i < size; ++i )
            {
                ItemProperty thisTab = (ItemProperty) types.get( i );
                int tabPos = thisTab.getPosition( );
                if (tabPos != -1) {
                    writeShortPairSprm( 0xF203, i, tabPos );
                }
                int tabAlignment = thisTab.getAlignment();
                if ( tabAlignment != 0 )
                {
                    writeShortPairSprm( 0xF204, i, tabAlignment );
                }
            }
        }

        writeFlagSprm( propertyList, 325, 0x300A );
        writeStyleIdSprm( propertyList, 311, 0x7044 );

        return output;
    }

}
