/*
 * Decodes a stream of SPRMs into a FrameProps, mapping each recognised opcode to a numbered
 * property and skipping the rest. readSprms drives the loop and uses each operand's size to step
 * past it, and applySprm decodes one operand. TabBuilder gathers the tab entries of cases 3 and 4
 * into two parallel lists, which become property 317 at the end.
 */
package com.lanrobex.ooxml;

import android.util.SparseIntArray;

import java.io.IOException;
import java.util.ArrayList;

public final class SprmTableReader extends SprmReaderBase {

	/**
	 * Read values 0 and 2 swap places, and 1, 3 and 4 map to themselves. Any other key falls back
	 * to 2 through the default passed to get.
	 */
	protected SparseIntArray alignmentMap = new SparseIntArray();

	public SprmTableReader(final CharMap charProcessingStrategy) {
		super(charProcessingStrategy);
		alignmentMap.append(0, 2);
		alignmentMap.append(1, 1);
		alignmentMap.append(2, 0);
		alignmentMap.append(3, 3);
		alignmentMap.append(4, 4);
	}

	private void applySprm(final DataReader input, final short sprmId,
			final SprmTableReader.TabBuilder builder) throws IOException {
		// the operation code is truncated to a byte
		final byte operation = (byte) (sprmId & 0x01FF);
		// Examples: 0x3009 reaches case 9, 0xB01F case 31, 0xF203 case 3 and 0x7044 case 68, all
		// opcodes that SectionSprmWriter emits.
		switch (operation) {
		case 3: {
			final short size = input.readUnsignedShort();
			final int startPos = input.readInt32();
			// An entry whose index is over 43 or whose start is below 718 is dropped, and
			// readSprms still skips its operand.
			if (size <= 43 && startPos >= 718) {
				builder.ensureCapacity(size);
				builder.values.set(size, startPos);
			}
			break;
		}
		case 4: {
			final short size2 = input.readUnsignedShort();
			final int tabPos = input.readInt32();
			if (size2 <= 43) {
				builder.ensureCapacity(size2);
				builder.positions.set(size2, tabPos);
			}
			break;
		}
		case 5:
			builder.output.set(318,
					BooleanValue2.valueOf(input.readUnsignedShort() != 0));
			break;
		case 9:
			builder.output.set(300,
					IntValue2.of(alignmentMap.get(input.readUnsignedShort(), 2)));
			break;
		case 10:
			builder.output.set(325,
					BooleanValue2.valueOf(input.readUnsignedShort() != 0));
			break;
		case 11:
			// The stored count is one more than the value read. SectionSprmWriter subtracts 1
			// when writing it back.
			builder.output.set(312, IntValue2.of(input.readInt32() + 1));
			break;
		case 12:
			builder.output.set(313, IntValue2.of(input.readInt32()));
			break;
		case 23:
			builder.output.set(310, IntValue2.of(input.readInt32()));
			break;
		case 24:
			builder.output.set(309, IntValue2.of(input.readInt32()));
			break;
		case 25:
			builder.output.set(314,
					BooleanValue2.valueOf(input.readUnsignedShort() != 0));
			break;
		case 29: {
			final short spacing = input.readUnsignedShort();
			// Only 2 becomes 1; every other value becomes 0.
			builder.output.set(301, IntValue2.of(spacing == 2 ? 1 : 0));
			break;
		}
		case 31:
			builder.output.set(303, IntValue2.of(input.readInt32()));
			break;
		case 32:
			builder.output.set(302, IntValue2.of(input.readInt32()));
			break;
		case 33:
			builder.output.set(306, IntValue2.of(input.readInt32()));
			break;
		case 34:
			builder.output.set(307, IntValue2.of(input.readInt32()));
			break;
		case 35:
			builder.output.set(304, IntValue2.of(input.readShort()));
			break;
		case 36:
			builder.output.set(305, IntValue2.of(input.readShort()));
			break;
		case 37:
			builder.output.set(308, IntValue2.of(input.readInt32()));
			break;
		case 68:
			builder.output.set(311, IntValue2.of(input.readInt()));
			break;
		default:
			break;
		}
	}

	public final void readSprms(final DataReader input, final FrameProps output)
			throws IOException {
		final SprmTableReader.TabBuilder builder = new SprmTableReader.TabBuilder(
				output);
		while (!input.isEof()) {
			final short sprmId = input.readShort();
			// The top three bits give a type from 0 to 7 for readOperand; for example, 0xB01F
			// yields 5.
			final int sprmType = (0xE000 & sprmId) >> 13;
			final int sizeOfOperand = this.readOperand(input, (byte) sprmType,
					sprmId);
			// Moving to the saved position plus the operand length after applySprm puts the cursor
			// past the operand however much applySprm read, including nothing in the default case.
			final long positionBeforeSprm = input.position();
			this.applySprm(input, sprmId, builder);
			final long positionAfterSprm = positionBeforeSprm + sizeOfOperand;
			input.transferTo(StreamWriter.SeekOrigin.begin, positionAfterSprm);
		}
		// values stays null unless some tab entry passed its check. Slots that were never set keep
		// value -1 and position 0 from the padding.
		if (builder.values != null) {
			final ArrayList<ItemProperty> tabList = new ArrayList<ItemProperty>();
			for (int sizeOfTable = builder.values.size(), i = 0; i < sizeOfTable; ++i) {
				final ItemProperty tp = new ItemProperty(
						builder.values.get(i), builder.positions.get(i));
				tabList.add(tp);
			}
			builder.output.set(317,
					new ItemListProperty(
							tabList));
		}
	}

	// values and positions are kept the same size
	static final class TabBuilder {

		public IntList positions;
		public IntList values;
		public FrameProps output;

		/**
		 * Grows both lists together until index size exists; for example, size 3 on empty lists
		 * gives four slots in each.
		 */
		void ensureCapacity(final int size) {
			if (this.values == null) {
				this.values = new IntList();
				this.positions = new IntList();
			}
			while (this.values.size() <= size) {
				this.values.add(-1);
				this.positions.add(0);
			}
		}

		public TabBuilder(final FrameProps props) {
			output = props;
		}
	}
}
