/*
 * Resolves theme colors through a remapping layer. Each of twelve slots can be redirected to
 * another slot through a public field, and the result is then looked up in the context that the
 * resolver provides. All mappings start as identity, so an unchanged scheme resolves each slot as
 * its base would.
 */
package com.lanrobex.ooxml;

public final class MappedColorScheme implements LayoutContext {

	public MappedColorScheme(ContextProvider resolver) {
		this.colorResolver = resolver;
		accent1Mapping = ColorSlot.Accent1;
		accent2Mapping = ColorSlot.Accent2;
		accent3Mapping = ColorSlot.Accent3;
		accent4Mapping = ColorSlot.Accent4;
		accent5Mapping = ColorSlot.Accent5;
		accent6Mapping = ColorSlot.Accent6;
		text1Mapping = ColorSlot.Text1;
		text2Mapping = ColorSlot.Text2;
		background1Mapping = ColorSlot.Background1;
		background2Mapping = ColorSlot.Background2;
		hyperlinkMapping = ColorSlot.Hyperlink;
		hyperlinkFollowedMapping = ColorSlot.HyperlinkFollowed;
	}

	@Override
	public final Color2 resolveColor(ColorSlot id) {
		switch (id) {
		case Accent1:
			id = this.accent1Mapping;
			break;
		case Accent2:
			id = this.accent2Mapping;
			break;
		case Accent3:
			id = this.accent3Mapping;
			break;
		case Accent4:
			id = this.accent4Mapping;
			break;
		case Accent5:
			id = this.accent5Mapping;
			break;
		case Accent6:
			id = this.accent6Mapping;
			break;
		case Text1:
			id = this.text1Mapping;
			break;
		case Text2:
			id = this.text2Mapping;
			break;
		case Background1:
			id = this.background1Mapping;
			break;
		case Background2:
			id = this.background2Mapping;
			break;
		case Hyperlink:
			id = hyperlinkMapping;
			break;
		case HyperlinkFollowed:
			id = this.hyperlinkFollowedMapping;
			break;
		default:
		}

		// The base context is fetched from the provider on every call, so it follows any change in
		// what the provider returns.
		return this.colorResolver.getContext().resolveColor(id);
	}

	private ContextProvider colorResolver;

	public ColorSlot accent1Mapping;
	public ColorSlot accent2Mapping;
	public ColorSlot accent3Mapping;
	public ColorSlot accent4Mapping;
	public ColorSlot accent5Mapping;
	public ColorSlot accent6Mapping;
	public ColorSlot text1Mapping;
	public ColorSlot text2Mapping;
	public ColorSlot background1Mapping;
	public ColorSlot background2Mapping;
	public ColorSlot hyperlinkMapping;
	public ColorSlot hyperlinkFollowedMapping;
}
