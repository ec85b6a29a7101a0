/*
 * Decodes a string into bytes, writes them to the file the source supplies, then opens that file
 * as a zip and pull-parses its drs/e2oDoc.xml entry. At a wps:spPr start tag, a shape-properties
 * element is added to the document and the same parser is handed to parseGradientFill. That method
 * builds a gradient fill from the stop, scheme colour, shade and tint tags that follow, and
 * attaches the fill to the document's fill container when wps:spPr closes. Exceptions are printed
 * or swallowed, so construction does not throw them.
 */
package com.lanrobex.ooxml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ShapeFillLoader {

	/**
	 * Receives everything parsed from the zip entry.
	 */
	EmbeddedDrawingDocument document = new EmbeddedDrawingDocument();	
	/** The theme of the embedded document; this loader reads none, so it stays null. */
	public ThemeModel theme;

	public ShapeFillLoader(String byteString, DocumentSource source) {
		try {
			// decode the string to bytes
			byte[] bytes = ByteCodec.decode(byteString, 0);

			// save bytes to the file
			File file = source.getFile();
			// Any existing content of the file is replaced, and the stream is closed before
			// ZipFile reopens the file.
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(bytes);
			fos.flush();
			fos.close();

			// unzip it
			ZipFile zipFile = new ZipFile(file);
			// If the entry is absent, the document stays empty.
			ZipEntry zipEntry = zipFile.getEntry("drs/e2oDoc.xml");
			if (zipEntry != null) {
				InputStream inputStream = zipFile.getInputStream(zipEntry);
				if (inputStream != null) {
					parseXml(inputStream);
					inputStream.close();
				}
			}
			zipFile.close();

			if (file.exists()) {

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void parseXml(InputStream inputStream) {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(inputStream, "UTF-8");
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String tagName = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (tagName.equals("wps:spPr")) {
						document.addChild(new ShapePropertiesElement());
						// The helper continues from the current parser position; true means the
						// block closed and its fill was stored, so parsing ends here.
						if (parseGradientFill(parser, eventType))
							return;
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	private boolean parseGradientFill(XmlPullParser parser, int eventType) {
		GradientFillElement fillGroup = null;
		// Index of the latest a:gs stop, so later colour and transform tags attach to it.
		int gradientStopsPos = 0;
		// True only between an a:gs start tag and its end tag, so colour, shade and tint tags
		// outside a stop are ignored.
		boolean inGradientStop = false;
		while (XmlPullParser.END_DOCUMENT != eventType) {
			try {
				String tagName = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (tagName.equals("a:gradFill")) {
						fillGroup = new GradientFillElement();
					} else if (tagName.equals("a:gsLst")) {
						// Relies on an earlier a:gradFill having created fillGroup; otherwise the
						// exception is caught below and the method returns false.
						fillGroup.addChild(new GradientStopListElement());
					} else if (tagName.equals("a:gs")) {
						GradientStopElement fillGroup2 = new GradientStopElement();
						String val = parser.getAttributeValue(null, "pos");
						if (val != null)
							fillGroup2.name = val;
						fillGroup.solidFillChild.addChild(fillGroup2);
						// After the third a:gs, stops holds 3 elements, so the index is 2.
						gradientStopsPos = fillGroup.solidFillChild.stops.size() - 1;
						inGradientStop = true;
					}

					else if (tagName.equals("a:schemeClr") && inGradientStop) {
						SchemeColorElement colorType = new SchemeColorElement();
						String val = parser.getAttributeValue(null, "val");
						if (val != null)
							colorType.value = val;

						fillGroup.solidFillChild.stops.get(gradientStopsPos)
								.addChild(colorType);
					} else if (tagName.equals("a:shade") && inGradientStop) {
						TintShadeAlphaElement transformGroup = new TintShadeAlphaElement();
						// Shade and tint use the same element class and are told apart only by
						// this type string.
						transformGroup.setType("shade");
						String val = parser.getAttributeValue(null, "val");
						if (val != null)
							transformGroup.value = val;

						fillGroup.solidFillChild.stops
								.get(gradientStopsPos).fifthChild
								.addChild(transformGroup);
					} else if (tagName.equals("a:tint") && inGradientStop) {
						TintShadeAlphaElement transformGroup = new TintShadeAlphaElement();
						transformGroup.setType("tint");
						String val = parser.getAttributeValue(null, "val");
						if (val != null)
							transformGroup.value = val;

						fillGroup.solidFillChild.stops
								.get(gradientStopsPos).fifthChild
								.addChild(transformGroup);
					}

					break;
				case XmlPullParser.END_TAG:
					if (tagName.equals("wps:spPr")) {
						document.fillContainer.addChild(fillGroup);
						return true;
					} else if (tagName.equals("a:gs")) {
						inGradientStop = false;
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			} catch (Exception e) {
				// Any exception ends this pass, and parseXml then resumes its own loop.
				return false;
			}
		}
		return false;
	}
}
