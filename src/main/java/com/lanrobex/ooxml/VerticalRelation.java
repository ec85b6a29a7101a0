package com.lanrobex.ooxml;

/** What a floating object's vertical position is measured from (wp:positionV relativeFrom). */
public enum VerticalRelation {
	BottomMargin, InsideMargin, Line, Margin, OutsideMargin, Page, Paragraph, TopMargin;
}
