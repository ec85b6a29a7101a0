/*
 * Attaches workbook number formats to the 3D column renderer used for lines; setFormatId must run
 * before formatValue for formatCode to be set.
 */
package com.lanrobex.ooxml;

import java.text.Format;

public class FormattedLineBase extends Column3DChartRenderer
{
	FormatProvider formatter = new FormatProvider();
	protected int formatId = 0;
	protected String formatCode;
	protected Workbook workbook;
	
	public FormattedLineBase(final Workbook book)
	{	
		workbook = book;
	}
		
    @Override
    public String formatValue(final double val)
    {
    	String ret;
    	
    	// 65535 selects the General format
    	if(formatId != 65535)
    	{
    		Format format = formatter.getFormat(val, formatId, formatCode);
    		// If the provider returns no format the value is printed by String.valueOf, so 2.5
    		// gives "2.5".
    		if(format != null)
    		    ret = format.format(new Double(val));
    		else
    			ret = String.valueOf(val);
    	}
    	else
    		ret = super.formatValue(val);
    	return ret;
    }
    
    /* formatId to formatCode */
	public final void setFormatId(int id)
	{
		formatId = id;
		FormatCodeTable table;

        // The table is rebuilt from the style sheet on every call.
        table = new FormatCodeTable(workbook.getStyleSheet());           

		if(formatId != 65535)
			formatCode = table.getFormatCode((short)formatId);
		else
			formatCode = "General";
	}

}
