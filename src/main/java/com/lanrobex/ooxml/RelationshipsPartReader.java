package com.lanrobex.ooxml;

public final class RelationshipsPartReader extends RelationshipsParser {
/*
 * Reads the relationships part (_rels/<name>.rels) that belongs to the
 * part whose path is given to the constructor.
 */

	protected String path;

	/**
	 * The base directory is the path up to and including its last '/', e.g. "word/document.xml"
	 * gives "word/". Without a slash past index 0, targets are kept unchanged.
	 */
	public RelationshipsPartReader(String partName) {
	// path argument must be the complete path up and including the
	// opc part name:
	// e.g. word/document.xml for the .rels of document.xml
		path = new String(partName);
		if (path != null) {
			int n = path.length();
			if (n > 0) {
				n--;
				while (n >= 0) {
					if ('/' == path.charAt(n)) {
						break;
					}
					n--;
				}
				if (n > 0) {
					String base = path.substring(0, n + 1);  // incl. terminating /
					this.setBaseDir(base);
				}
			}
		}
	}

	/**
	 * Opens the sibling _rels entry, e.g. "word/document.xml" opens
	 * "word/_rels/document.xml.rels", and "x.xml" opens "_rels/x.xml.rels".
	 */
	@Override
	protected final boolean openPart() {
		boolean result = false;
		// determine and open the ".rels" entry for this part:
		if ((zipStream != null) && (path != null)) {
			int n = path.length();
			if (n > 0) {
				n--;
				String dirName = new String();
				while (n >= 0) {
					if ('/' == path.charAt(n)) {
						break;
					}
					n--;
				}
				String partName;
				if (n <= 0) {
					partName = new String(path);
				} else {
					dirName = path.substring(0, n + 1);  // incl. terminating /
					partName = path.substring(n + 1);
				}
				String fileName = partName.concat(".rels");
				dirName = dirName.concat("_rels/");
				fileName = dirName.concat(fileName);
				result = zipStream.openEntry(fileName);
			}
		}
		return result;
	}

} //class RelationshipsPartReader
