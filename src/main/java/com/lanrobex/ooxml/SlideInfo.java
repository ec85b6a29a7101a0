package com.lanrobex.ooxml;

/**
 * A drawing of a binary presentation (PPDrawing, MS-PPT 2.5.15): its OfficeArt drawing container,
 * read with the slide's client records: the client textbox of a shape holds its text records, its
 * client data its placeholder and its client anchor its place in master units.
 */
public class SlideInfo extends PersistContainer {
	/** Reads OfficeArt records with the presentation's client records. */
	static final RecordFactory FACTORY = new RecordFactory() {
		private final OfficeArtRecordFactory art = new OfficeArtRecordFactory();

		@Override
		public OfficeArtRecord createRecord(byte[] data, int offset) {
			switch (ByteReader.readShort(data, offset + 2) & 0xFFFF) {
			case 0xF00D: return new OfficeArtRecord();
			case 0xF011: return new ClientData();
			case 0xF010: return new ClientAnchor();
			case 0xF009: return new OfficeArtRecord();
			case 0xF00F: return new ShapeChildAnchor();
			default: return art.createRecord(data, offset);
			}
		}
	};

	private EscherContainer drawing;

	/** A container that holds a drawing (a slide, master or notes container). */
	protected SlideInfo(byte[] data, int offset, int length, boolean container) {
		super(data, offset, length);
	}

	public SlideInfo(byte[] data, int offset, int length) {
		readHeader(data, offset);
		EscherContainer container = null;
		if (recordLength >= 8 && offset + 16 <= data.length) {
			OfficeArtRecord record = FACTORY.createRecord(data, offset + 8);
			record.parse(data, offset + 8, FACTORY);
			container = record instanceof EscherContainer ? (EscherContainer) record : null;
		}
		this.drawing = container;
	}

	/** The master's date placeholder shape, or null. */
	public EscherContainer getDateTime() {
		return placeholder(7);
	}

	/** The drawing (shape tree) of the slide. */
	public EscherContainer getDrawing() {
		return getShapeTree();
	}

	public EscherContainer getFooter() {
		return placeholder(9);
	}

	public EscherContainer getHeader() {
		return placeholder(10);
	}

	/** The OfficeArt drawing container (OfficeArtDgContainer, or the drawing group's OfficeArtDggContainer); a container's is its drawing's. */
	public EscherContainer getShapeTree() {
		if (drawing == null && find(SlideInfo.class) != null) {
			return find(SlideInfo.class).getShapeTree();
		}
		return drawing;
	}

	public EscherContainer getSlideNumber() {
		return placeholder(8);
	}

	/** The shape of the drawing's group that is the placeholder of that type (PlaceholderEnum), or null. */
	private EscherContainer placeholder(int type) {
		EscherContainer group = getShapeTree() == null ? null : getShapeTree().getGroupShape();
		if (group == null) {
			return null;
		}
		for (OfficeArtRecord child : group.getRecords()) {
			if (child instanceof EscherContainer) {
				ClientData data = ((EscherContainer) child).getClientData();
				PlaceholderAtom ph = data == null ? null : data.getPlaceholder();
				if (ph != null && ph.getType() == type) {
					return (EscherContainer) child;
				}
			}
		}
		return null;
	}
}
