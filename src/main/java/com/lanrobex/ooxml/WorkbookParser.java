/*
 * Reads the workbook part at partPath with a state machine: 0 outside, 1 in workbook, 2 in sheets,
 * 4 in definedNames. The workbook start tag creates a Workbook on the given CacheDirectory. Each
 * sheet element adds a Sheet carrying its relationship id. Each definedName hands its name to the
 * ItemCollector through setKey and its text through setValueAndCommit. getWorkbook returns null
 * until the workbook element is seen, or if the Workbook constructor threw.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

import org.xml.sax.Attributes;

public final class WorkbookParser extends BaseXmlParser {

	private CacheDirectory context;
	protected String partPath;

	protected ItemCollector definedNames;

	protected int state = 0;
	protected Workbook workbook = null;

	public WorkbookParser(String path, ItemCollector destinationPool,
			CacheDirectory context) {
		super();
		this.context = context;
		definedNames = destinationPool;
		partPath = new String(path);
		state = 0;
		workbook = null;
	}
	
	public final Workbook getWorkbook(){
		return workbook;
	}

	@Override
	protected final boolean openPart() {
		boolean ok = false;
		if (null != zipStream) {
			ok = zipStream.openEntry(partPath);
		}
		return ok;
	}

	@Override
	protected final boolean onEndElement(String uri, String name) {
		if (1 == state) {
			// workbook
			if (name.compareTo("workbook") == 0) {
				state = 0;
			}
		} else if (2 == state) {
			// sheets
			if (name.compareTo("sheets") == 0) {
				state = 1;
			}
		} else if (3 == state) {
			// sheet
		} else if (4 == state) {
			if (name.compareTo("definedNames") == 0) {
				state = 1;
			} else {
				if (name.compareTo("definedName") == 0) {
					// The text was gathered by the base parser while collectingText was set; it is
					// committed against the key given to setKey at the start tag, then cleared for
					// the next name.
					definedNames.setValueAndCommit(text);
					clearText();
					this.collectingText = false;
				}
			}
		}

		return true;
	}

	@Override
	protected final boolean onStartElement(String uri, String name,
			Attributes attributes) {
		if (1 == state) {
			// inside workbook
			if (name.compareTo("sheets") == 0) {
				state = 2;
			} else if (name.compareTo("definedNames") == 0) {
				state = 4;
			}
		} else if (2 == state) {
			// inside sheets
			if (name.compareTo("sheet") == 0) {
				// Sheet elements are ignored while no workbook exists, for example after the
				// constructor failed.
				if (null != workbook) {
					// The id is looked up in the relationships namespace, and sheets without it
					// are not added.
					int index = attributes
							.getIndex(
									"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
									"id");
					String sheetId;
					if (-1 != index) {
						// sheet id
						sheetId = attributes.getValue(index);
						String name_ = null;
						Sheet sheet = null;
						index = attributes.getIndex("name");
						if (-1 != index) {
							name_ = attributes.getValue(index);
							// A sheet with no name attribute is added through addSheet() instead.
							sheet = workbook.addSheet(name_);
						} else {
							sheet = workbook.addSheet();
						}
						sheet.setRelationshipId(sheetId);
					}

				}
			}
		} else if (0 == state) {
			// outside
			if (name.compareTo("workbook") == 0) {
				state = 1;
				try {
					// An IOException is printed and the workbook stays null, while the state still
					// moves to 1.
					workbook = new Workbook(context, true);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (4 == state) {
			if (name.compareTo("definedName") == 0) {
				// Text collection starts even when the name attribute is missing, in which case
				// setKey is not called.
				collectingText = true;
				int index = -1;
				String name_ = null;
				index = attributes.getIndex("name");
				if (-1 != index) {
					name_ = attributes.getValue(index);
					definedNames.setKey(name_);
					this.collectingText = true;

				}
			}
		}
		return true;
	}

}
