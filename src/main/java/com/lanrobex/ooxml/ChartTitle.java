/*
 * Chart title holder that resolves the text to display, preferring the first value of a linked
 * data source over the literal title.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;

import javax.annotation.Nonnull;

public final class ChartTitle {

	public static final class ChartTitleData {
		public CharProps titleLayout;
		public String title;
		public ChartDataSource<Serializable> titleRef;
		public TextStyle titleStyle;
		public BooleanFlag visible;
	}

	public CharProps titleLayout;
	public String title;
	public ChartDataSource<Serializable> titleRef;
	public TextStyle titleStyle;
	public BooleanFlag visible;

	/**
	 * 取图表标题（或图表标题链接的数据列标题，如果可能的话）
	 *
	 * @return 返回一个真实的标题
	 */
	@Nonnull
	public final String getTitle() {
		// A linked title wins, and its first item is read as StringData. Any exception while
		// reading it prints the trace and falls back to the fixed default title.
		if (titleRef != null) {
			try {
				ChartDataSource<Serializable> ref = titleRef;
				String value = ((StringData) ref.get().get(0)).getValue();
				return value;
			} catch (Exception e) {
				e.printStackTrace();
				return "图表标题";
			}
		} else if (title != null) {
			return title;
		} else {
			return "图表标题";
		}
	}
}
