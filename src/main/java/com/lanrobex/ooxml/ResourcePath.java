/*
 * Resolves a file path against the folder of an origin path into an absolute, slash-separated
 * path, optionally tagged with an integer variant. Equality, hashing and the key string all
 * combine the path and the variant.
 */
package com.lanrobex.ooxml;

public final class ResourcePath {

	public ResourcePath(String originPathOrFile, String filePath) {
		// The origin is first made absolute and its last segment dropped. For example,
		// "ppt/slides/slide1.xml" gives "/ppt/slides", and the file path "../media/a.png" then
		// resolves to "/ppt/media/a.png".
		String parentPath = parent(resolve("/", originPathOrFile));
		this.path = resolve(parentPath, filePath);
	}

	public ResourcePath(String originPathOrFile, String filePath, int index) {
		this(originPathOrFile, filePath);
		this.variant = index;
	}

	public final String getPath() {
		return path;
	}

	public final String getName() {
		if ("/".equals(path)) {
			return "";
		}
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public final String getKey() {
		if (variant == null) {
			return path;
		} else {
			// For example, path "/ppt/media/a.png" with variant 2 gives the key
			// "/ppt/media/a.png_2".
			return path + '_' + variant;
		}
	}

	public String path;

	private Integer variant;

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		result = prime * result + ((variant == null) ? 0 : variant.hashCode());
		return result;
	}

	@Override
	public final String toString() {
		return getKey();
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ResourcePath other = (ResourcePath) obj;
		if (path == null) {
			if (other.path != null)
				return false;
		} else if (!path.equals(other.path))
			return false;
		if (variant == null) {
			if (other.variant != null)
				return false;
		} else if (!variant.equals(other.variant))
			return false;
		return true;
	}

	// Appends filePath to basePath, applying "." and ".." segments along the way.
	private static String resolve(String basePath, String filePath) {
		// A null or empty base counts as the root.
		if (basePath == null || basePath.equals("")) {
			basePath = "/";
		}
		String result = basePath;
		int lastSlashPostion = 0;
		int segmentCount = 0;
		int dotCount = 0;

		for (int i = 0; i < filePath.length(); i++) {
			char c = filePath.charAt(i);
			if (c == '/') {
				if (segmentCount > 0) {
					if (result.length() != 1)
						result += '/';
					result += filePath.substring(lastSlashPostion, i);
				} else if (dotCount == 0) {
					if (i == 0) {
						result = "/";
					}
				} else if (dotCount == 1) {
					// do nothing;
				} else {
					// A segment made of two or more dots removes the last segment of the result; a
					// single dot is dropped.
					result = parent(result);
				}
				lastSlashPostion = i + 1;
				segmentCount = 0;
				dotCount = 0;
			} else if (c == '.') {
				dotCount++;
			} else {
				segmentCount++;
				dotCount = 0;
			}
		}
		String name = filePath.substring(lastSlashPostion);
		if (!name.equals("")) {
			if (result.length() > 1) {
				result += '/' + name;
			} else {
				result += name;
			}
		}
		return result;

	}

	/**
	 * A path with a single segment, such as "/a", and the root itself both give "/".
	 */
	private static String parent(String path) {
		if (path.length() == 1)
			return "/";
		String ret = path.substring(0, path.lastIndexOf('/'));
		if (ret.length() > 0)
			return ret;
		return "/";
	}

}
