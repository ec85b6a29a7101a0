package com.lanrobex.ooxml;

import java.util.zip.ZipEntry;

public final class PartRelationships extends Relationships2 {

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

        final ZipEntry ze = pkg.getEntry(parentDirectory);
        if (ze == null) {
            // A part without a relationship file keeps an empty map.
            return;
        }

		parse(pkg.getInputStream(ze));
	}

}
