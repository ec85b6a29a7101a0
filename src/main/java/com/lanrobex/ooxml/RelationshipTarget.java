package com.lanrobex.ooxml;

public final class RelationshipTarget {
	public String id = null;
	public String target = null;

	public final void setId(String newId) {
		id = null;
		if (newId != null) {
			id = new String(newId);
		}
	}

	/**
	 * Each leading "../" drops one directory from baseDir, which ends with '/', e.g.
	 * "xl/worksheets/" and "../drawings/d1.xml" give "xl/drawings/d1.xml". Climbing to the root
	 * leaves the target alone, and a null baseDir keeps it unchanged. A target that begins with
	 * '/' is resolved from the package root, e.g. "/xl/worksheets/sheet1.xml".
	 */
	public final void resolveTarget(String relativePartName, String baseDir) {
		String newTarget = null;
		if (relativePartName != null && relativePartName.startsWith("/")) {
			relativePartName = relativePartName.substring(1);
			baseDir = null;
		}
		if (relativePartName != null) {
			if (baseDir != null) {
				int baseDirLength;
				baseDirLength = baseDir.length() - 1;
				String dirName = new String("../");
				while (relativePartName.startsWith(dirName)) {
					do {
						baseDirLength--;
						if (baseDirLength < 0)
							break;
						char ch = baseDir.charAt(baseDirLength);
						if (ch == '/') 
							break;
					} while (true);
					relativePartName = relativePartName.substring(3);
				}
				newTarget = new String();
				if (baseDirLength <= 0) {
					newTarget = newTarget.concat(relativePartName);
				} else {
					newTarget = baseDir.substring(0, baseDirLength + 1);
					newTarget = newTarget.concat(relativePartName);
				}
			} else {
				newTarget = new String(relativePartName);
			}
		}
		target = newTarget;
	}
}
