package com.lanrobex.ooxml;

/**
 * The SlideAtom of a slide or master (MS-PPT 2.5.10): its layout (SlideLayoutType), the slide id
 * of its master and its flags: whether it shows its master's shapes (fMasterObjects), colour scheme
 * and background.
 */
public class SlideAtom extends RecordItem {
	public SlideAtom(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	public boolean followsMaster() {
		return isFollowMasterObjects();
	}

	public boolean followsMasterBackground() {
		return isFollowMasterBackground();
	}

	/** The slide's layout (SlideLayoutType). */
	public Object getLayout() {
		return readInt(0);
	}

	/** The slide id of the master (or, for a title master, of the main master). */
	public int getMasterId() {
		return readInt(12);
	}

	public boolean isFollowMasterBackground() {
		return (readShort(20) & 0x4) != 0;
	}

	public boolean isFollowMasterObjects() {
		return (readShort(20) & 0x1) != 0;
	}
}
