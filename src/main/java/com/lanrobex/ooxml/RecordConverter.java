package com.lanrobex.ooxml;

/** Values of binary presentation records as the slide model's: a slide's layout and the slide size type. */
public class RecordConverter {
	/** The layout of a SlideAtom's geom (SlideLayoutType). */
	public static Object toLayout(Object geom) {
		switch (((Number) geom).intValue()) {
		case 0: case 2: return SlideLayout.SlideLayoutType.Title;
		case 1: return SlideLayout.SlideLayoutType.Text;
		case 7: return SlideLayout.SlideLayoutType.TitleOnly;
		case 8: return SlideLayout.SlideLayoutType.TwoColumnText;
		case 9: return SlideLayout.SlideLayoutType.ObjectOverText;
		case 10: return SlideLayout.SlideLayoutType.TextAndTwoObjects;
		case 11: return SlideLayout.SlideLayoutType.TwoObjectsAndText;
		case 13: return SlideLayout.SlideLayoutType.TwoObjectsOverText;
		case 14: return SlideLayout.SlideLayoutType.FourObjects;
		case 15: return SlideLayout.SlideLayoutType.Object;
		case 16: return SlideLayout.SlideLayoutType.Blank;
		case 17: return SlideLayout.SlideLayoutType.VerticalTitleAndText;
		case 18: return SlideLayout.SlideLayoutType.VerticalTitleAndTextOverChart;
		default: return SlideLayout.SlideLayoutType.Custom;
		}
	}

	/** The slide size type of a DocumentAtom's slideSizeType (SlideSizeEnum). */
	public static Object toSizeType(Object sizeType) {
		switch (((Number) sizeType).intValue()) {
		case 1: return PaperSize.LETTER;
		case 2: return PaperSize.A4;
		case 3: return PaperSize.THIRTY_FIVE_MM;
		case 4: return PaperSize.OVERHEAD;
		case 5: return PaperSize.BANNER;
		case 6: return PaperSize.CUSTOM;
		default: return PaperSize.SCREEN4X3;
		}
	}
}
