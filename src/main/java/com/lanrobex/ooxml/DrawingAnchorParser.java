/*
 * Reads one drawing part through SAX callbacks and records, for each picture and chart it anchors,
 * the relationship ID and the cell bounds of its anchor. onStartElement and onEndElement share the
 * state field as a position in the anchor tree. An anchor start resets it to 0 with a fresh
 * AnchorBounds, and from and to children fill that object's fields. A blip or chart element then
 * appends its ID and that same object to two parallel lists. Callers run parsePart first, then
 * read each ID and its bounds with one shared index.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class DrawingAnchorParser extends BaseXmlParser
{
	/**
	 * Created only at the first picture, so it is null for a drawing without pictures; the getters
	 * then report zero or null.
	 */
	private ArrayList<String> imageRelIds;
	private ArrayList<String> chartRelIds;
	/**
	 * Parallel to chartRelIds: entry i is the anchor of chart i, since both are always appended
	 * together.
	 */
	private ArrayList<AnchorBounds> chartAnchors = new ArrayList<AnchorBounds>();
	private ArrayList<AnchorBounds> picAnchors = new ArrayList<AnchorBounds>();
	/**
	 * Replaced at each anchor start, so bounds already stored in the lists are not changed by
	 * later anchors.
	 */
	private AnchorBounds currentAnchor;
	/**
	 * Chooses whether the shared col, row, colOff and rowOff states write the from fields or the
	 * to fields.
	 */
	private boolean isFromAnchor = true;

	/**
	 * -1 outside any anchor, 0 inside one, 1 from, 2 to, 3 pic, 5 blipFill, 4 graphicFrame, 11
	 * graphic, 12 graphicData, and 7 to 10 while reading a col, colOff, row or rowOff value.
	 */
	private int state = -1;
	private String partPath = null;

	public DrawingAnchorParser(String path)
	{
		super();
		chartRelIds = null;
		imageRelIds = null;
		if (path != null)
			partPath = new String(path);
	}

	@Override
	protected final boolean openPart()
	{
		return zipStream != null && partPath != null ? zipStream
				.openEntry(partPath) : false;
	}

	@Override
	protected final boolean onStartElement(String namespaceURI,
			String localName, Attributes attrs)
	{
		if (localName.compareTo("twoCellAnchor") == 0
				|| localName.compareTo("oneCellAnchor") == 0
				|| localName.compareTo("absoluteAnchor") == 0)
		{
			state = 0;
			currentAnchor = new AnchorBounds();
		} else
		{
			switch (state)
			{
			case 0:
				if (localName.compareTo("from") == 0)
				{
					state = 1;
				} else if (localName.compareTo("to") == 0)
				{
					state = 2;
				} else if (localName.compareTo("pic") == 0)
				{
					state = 3;
				} else if (localName.compareTo("graphicFrame") == 0)
				{
					state = 4;
				} else if (localName.compareTo("ext") == 0 && attrs != null)
				{
					// A one-cell anchor's size: it ends that far past its from point.
					currentAnchor.toCol = currentAnchor.fromCol;
					currentAnchor.toRow = currentAnchor.fromRow;
					// Only reached in state 0, so from must already have been read. Example:
					// fromCol 2, fromColOff 100000 and cx 952500 give toCol 2 and toColOff
					// 1052500. cx and cy are parsed as long, then cast to int.
					currentAnchor.toColOff = currentAnchor.fromColOff + (int) Long.parseLong(attrs.getValue("cx"));
					currentAnchor.toRowOff = currentAnchor.fromRowOff + (int) Long.parseLong(attrs.getValue("cy"));
				}
				break;
			case 1: // from
			{
				// Any child of from, even one not named below, selects the from side and turns on
				// text collection.
				isFromAnchor = true;
				collectingText = true;
				if (localName.compareTo("col") == 0)
				{
					state = 7;
				} else if (localName.compareTo("row") == 0)
				{
					state = 9;
				} else if (localName.compareTo("colOff") == 0)
				{
					state = 8;
				} else if (localName.compareTo("rowOff") == 0)
				{
					state = 10;
				}

				break;
			}
			case 2: // to
			{
				isFromAnchor = false;
				collectingText = true;
				if (localName.compareTo("col") == 0)
				{
					state = 7;
				} else if (localName.compareTo("row") == 0)
				{
					state = 9;
				} else if (localName.compareTo("colOff") == 0)
				{
					state = 8;
				} else if (localName.compareTo("rowOff") == 0)
				{
					state = 10;
				}

				break;
			}
			case 3: // pic
			{
				if (attrs != null)
				{
					// Checks the name of currentElement() rather than localName; only blipFill
					// advances to state 5.
					final PathEntry entry = currentElement();
					if (entry.name.compareTo("blipFill") == 0)
					{
						state = 5;
					}
				}
				break;
			}
			case 5: // blipFill
			{
				if (attrs != null)
				{
					final PathEntry entry = currentElement();
					if (entry.name.compareTo("blip") == 0)
					{
						// Matched by namespace URI, so any prefix bound to it works; a blip
						// without embed adds nothing.
						final int index = attrs.getIndex(
								"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
								"embed");
						if (-1 != index)
						{
							String attr = new String(attrs.getValue(index));
							if (null == imageRelIds)
							{
								imageRelIds = new ArrayList<String>();
							}

							imageRelIds.add(attr);
							// Appending both together keeps index j valid in getImageRelId and
							// getPicAnchor.
							picAnchors.add(currentAnchor);
						}
					}

				}
				break;
			}
			case 4: // graphicFrame
			{
				if (attrs != null && localName.compareTo("graphic") == 0)
				{
					state = 11;
				}
				break;
			}
			case 11: // graphic
			{
				if (attrs != null && localName.compareTo("graphicData") == 0)
				{
					state = 12;
				}
				break;
			}
			case 12: // graphicData
			{
				if (attrs != null)
				{
					final PathEntry entry = currentElement();
					if (entry.name.compareTo("chart") == 0)
					{
						// http://schemas.openxmlformats.org/officeDocument/2006/relationships
						// id
						final int index = attrs.getIndex(
								"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
								"id");
						if (-1 != index)
						{
							String attr = new String(attrs.getValue(index));
							if (null == chartRelIds)
							{
								chartRelIds = new ArrayList<String>();
							}

							chartRelIds.add(attr);
							chartAnchors.add(currentAnchor);
						}

					}
				}
				break;
			}
			case 6:
			{
				break;
			}
			default:
				break;
			}
		}
		return true;
	}

	/**
	 * Closing tags step the state back out; a value state parses the collected text as an int and
	 * stores it on the side chosen by isFromAnchor.
	 */
	@Override
	protected final boolean onEndElement(String namespaceURI, String localName)
	{
		switch (state)
		{
		case 0:
			// Only a closing twoCellAnchor returns to -1; after the other anchor kinds the state
			// stays 0 until the next anchor start.
			if (localName.compareTo("twoCellAnchor") == 0)
			{
				state = -1;

			}
			break;
		case 1:
			if (localName.compareTo("from") == 0)
			{
				state = 0;
			}
			break;
		case 2:
			if (localName.compareTo("to") == 0)
			{
				state = 0;
			}
			break;
		case 3:
			if (localName.compareTo("pic") == 0)
			{
				state = 0;
			}
			break;
		case 4:
			if (localName.compareTo("graphicFrame") == 0)
			{
				state = 0;
			}
			break;
		case 5: // picFill
			if (localName.compareTo("picFill") == 0)
			{
				state = 6;
			}
			break;
		case 7: // col
			if (localName.compareTo("col") == 0)
			{
				if (isFromAnchor)
				{
					// Integer.parseInt throws NumberFormatException if the collected text is not a
					// plain integer.
					int value = Integer.parseInt(text);
					currentAnchor.fromCol = value;
					state = 1;
				} else
				{
					int value = Integer.parseInt(text);
					currentAnchor.toCol = value;
					state = 2;
				}

				collectingText = false;
				clearText();
			}
			break;
		case 8:
			if (localName.compareTo("colOff") == 0)
			{
				if (isFromAnchor)
				{
					int value = Integer.parseInt(text);
					currentAnchor.fromColOff = value;
					state = 1;
				} else
				{
					int value = Integer.parseInt(text);
					currentAnchor.toColOff = value;
					state = 2;
				}

				collectingText = false;
				clearText();
			}
			break;
		case 9: // row
			if (localName.compareTo("row") == 0)
			{
				if (isFromAnchor)
				{
					int value = Integer.parseInt(text);
					currentAnchor.fromRow = value;
					state = 1;
				} else
				{
					int value = Integer.parseInt(text);
					currentAnchor.toRow = value;
					state = 2;
				}

				collectingText = false;
				clearText();
			}
			break;
		case 10: // rowOff
			if (localName.compareTo("rowOff") == 0)
			{
				if (isFromAnchor)
				{
					int value = Integer.parseInt(text);
					currentAnchor.fromRowOff = value;
					state = 1;
				} else
				{
					int value = Integer.parseInt(text);
					currentAnchor.toRowOff = value;
					state = 2;
				}
				collectingText = false;
				clearText();
			}
			break;
		case 11:
			// Any closing tag in graphic or graphicData steps back one level, including the close
			// of the chart element.
			state = 4;
			break;
		case 12:
			state = 11;
			break;
		default:
			break;
		}
		return true;
	}

	public final String getChartRelId(int index)
	{
		if (index < 0 || chartRelIds == null || index >= chartRelIds.size())
		{
			return null;
		} else
		{
			return chartRelIds.get(index);
		}
	}

	public final int getChartCount()
	{
		return chartRelIds != null ? chartRelIds.size() : 0;
	}

	public final int getImageCount()
	{
		return imageRelIds != null ? imageRelIds.size() : 0;
	}

	public final String getImageRelId(int index)
	{
		if (index < 0 || imageRelIds == null || index >= imageRelIds.size())
		{
			return null;
		} else
		{
			return imageRelIds.get(index);
		}
	}

	public final AnchorBounds getPicAnchor(int index)
	{
		if (index < 0 || picAnchors == null || index >= picAnchors.size())
		{
			return null;
		} else
		{
			return picAnchors.get(index);
		}
	}

	public final AnchorBounds getChartAnchor(int index)
	{
		if (index < 0 || chartAnchors == null || index >= chartAnchors.size())
		{
			return null;
		} else
		{
			return chartAnchors.get(index);
		}
	}

	/**
	 * Offsets stay in EMU as read; fields are package-private and read directly by the converter,
	 * and any value not present in the XML stays 0.
	 */
	public final class AnchorBounds
	{
		int fromCol;
		int fromRow;
		int fromColOff;
		int fromRowOff;
		int toCol;
		int toRow;
		int toColOff;
		int toRowOff;
	}
}
