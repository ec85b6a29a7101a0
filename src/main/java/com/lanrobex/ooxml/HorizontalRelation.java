package com.lanrobex.ooxml;

/** What a floating object's horizontal position is measured from (wp:positionH relativeFrom). */
public enum HorizontalRelation {
	Character, Column, InsideMargin, LeftMargin, Margin, OutsideMargin, Page, RightMargin;
}
