package com.lanrobex.ooxml;

import java.io.InputStream;
import java.util.zip.ZipEntry;

public final class PartRelationships extends RelationshipMap {
	private String relsPath;

	/** The empty relationships of a part being written. */
	public PartRelationships(String parentDirectory, String partName) {
		relsPath = parentDirectory + "_rels/" + partName + ".rels";
	}

	/** The package path of the relationships part. */
	public String getPartName() {
		return relsPath;
	}

	/**
	 * Reads "_rels/&lt;part&gt;.rels" next to the part, if the package has it.
	 */
	public PartRelationships(ContentPackage pkg,
            String parentDirectory,
            String partName) throws Exception {

        // "ppt/theme/" with "theme1.xml" becomes "ppt/theme/_rels/theme1.xml.rels".
        parentDirectory = new String(parentDirectory);
        parentDirectory += "_rels/";
        parentDirectory += partName;
        parentDirectory += ".rels";
        relsPath = parentDirectory;

        final ZipEntry ze = pkg.getEntry(parentDirectory);
        if (ze == null) {
            // A part without a relationship file keeps an empty map.
            return;
        }

		try (InputStream s = pkg.getInputStream(ze)) {
			parse(s);
		}
	}

}
