package com.lanrobex.ooxml;

/** The parent of a SmartTagHandler: takes the w:smartTag it read (a SmartTagElement). */
public interface SmartTagListener {
	void accept(SmartTagElement smartTag);
}
