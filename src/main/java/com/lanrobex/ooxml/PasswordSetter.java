package com.lanrobex.ooxml;

/**
 * The password a binary workbook is opened with: set on the loading thread before the Workbook is
 * made, read by its reader when it meets an encrypted workbook.
 */
public class PasswordSetter {
	private static final ThreadLocal<String> PASSWORD = new ThreadLocal<String>();

	public static void setPassword(String password) {
		PASSWORD.set(password);
	}
	public static String getPassword() {
		return PASSWORD.get();
	}
}
