/*
 * Holds a container record whose children are generic items and a sound collection, with fields
 * that point at entries in the children array. The no-argument constructor builds a record with
 * seven items and a sound collection, added in a fixed order. The byte-array constructor reads all
 * children and files each item by its instance number. writeTo emits the children array as it
 * stands, so the fields are shortcuts only and output follows the order of children.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

public final class DocumentContainer extends RecordBase {
	private RecordItem item13;
	private RecordItem item14;
	private RecordItem item15;
	private RecordItem item16;
	private RecordItem item17;
	private RecordItem item18;
	private RecordItem item19;
	private SoundCollectionRecord soundCollection;
	private RecordItem item20;
	private RecordItem item12;
	private RecordItem item11;
	private RecordItem item10;
	private RecordItem item9;
	private RecordItem item8;
	private RecordItem item7;
	private RecordItem item6;
	private RecordItem item5;
	private RecordItem item4;
	private RecordItem item3;
	private RecordItem item2;
	private RecordItem item1;

	public DocumentContainer() {
		super();
		this.recVerInstance = 0xF;
		this.recType = 6014;
		// A new record has only item13 to item19 and the sound collection; the other item fields
		// stay null until a parsed record fills them.
		this.item13 = new RecordItem(0x23);
		this.addChild(this.item13);
		this.item14 = new RecordItem(0x24);
		this.addChild(this.item14);
		this.item15 = new RecordItem(0x25);
		this.addChild(this.item15);
		this.item16 = new RecordItem(0x26);
		this.addChild(this.item16);
		this.item17 = new RecordItem(0x27);
		this.addChild(this.item17);
		this.item18 = new RecordItem(0x28);
		this.addChild(this.item18);
		this.item19 = new RecordItem(0x29);
		this.addChild(this.item19);		
		this.soundCollection = new SoundCollectionRecord();
		this.addChild(this.soundCollection);
	}

	public DocumentContainer(byte[] b, int index, int len) {
		this.readHeader(b, index);
		index += 8;
		// len counts the 8-byte header, so len - 8 bytes of child records follow it.
		this.children = PptRecord.readRecords(b, index, len - 8);// 添加子结点
		for (int i = 0; i != this.children.length; i++) {
			if (this.children[i] instanceof RecordItem) {// 处理子结点Record，按recInstance分派
				RecordItem rec = (RecordItem) this.children[i];
				// The instance number sits above the low 4 bits of recVerInstance; for example
				// 0xDF shifts to 0xD and lands in item13. Numbers outside 1 to 0x14 match no case,
				// and such an item stays only in children. When a number repeats, the last item
				// read is kept.
				switch ((short) (rec.recVerInstance >> 4)) {
				case 0x1:
					this.item1 = rec;
					break;
				case 0x2:
					this.item2 = rec;
					break;
				case 0x3:
					this.item3 = rec;
					break;
				case 0x4:
					this.item4 = rec;
					break;
				case 0x5:
					this.item5 = rec;
					break;
				case 0x6:
					this.item6 = rec;
					break;
				case 0x7:
					this.item7 = rec;
					break;
				case 0x8:
					this.item8 = rec;
					break;
				case 0x9:
					this.item9 = rec;
					break;
				case 0xa:
					this.item10 = rec;
					break;
				case 0xb:
					this.item11 = rec;
					break;
				case 0xc:
					this.item12 = rec;
					break;
				case 0xd:
					this.item13 = rec;
					break;
				case 0xe:
					this.item14 = rec;
					break;
				case 0xf:
					this.item15 = rec;
					break;
				case 0x10:
					this.item16 = rec;
					break;
				case 0x11:
					this.item17 = rec;
					break;
				case 0x12:
					this.item18 = rec;
					break;
				case 0x13:
					this.item19 = rec;
					break;
				case 0x14:
					this.item20 = rec;
					break;
				}
			} else if (this.children[i] instanceof SoundCollectionRecord){
				this.soundCollection = (SoundCollectionRecord)this.children[i];
			}
		}
	}
	@Override
	public void writeTo(OutputStream ostream) throws IOException {
		writeContainer(recVerInstance, recType, children, ostream);
	}
}
