package com.lanrobex.ooxml;

/** The parent of a SmartTagHandler: takes the w:smartTag it read (a Hyperlink3). */
public interface SmartTagListener {
	void accept(Hyperlink3 smartTag);
}
