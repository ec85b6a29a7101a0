package com.lanrobex.ooxml;

import java.io.File;

/** The folder a spreadsheet load keeps its temporary files in (the app's cache folder). */
public class CacheDirectory {
	public final File directory;
	public CacheDirectory(File directory) {
		this.directory = directory;
	}
}
