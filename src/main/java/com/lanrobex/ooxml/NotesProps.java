package com.lanrobex.ooxml;

/** The properties of a binary notes page: it overrides no colour mapping. */
public class NotesProps {
	public ColorMappingOverride getColorMapOverride() {
		return null;
	}
}
