package com.lanrobex.office.resource;

import java.io.InputStream;

/** Files bundled with the library (fonts), read as class resources beside this class. */
public class InternalResource {
	/** The bundled file of that name, or null when the library holds none. */
	public static InputStream open(String name) {
		return InternalResource.class.getResourceAsStream(name);
	}
}
