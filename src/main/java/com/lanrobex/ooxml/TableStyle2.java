/*
 * Name-keyed, indexed list of style entries that also records, for each of four entry kinds, the
 * most recently registered table-style entry and its index. Both addEntry and readExternal route
 * entries through register, so those fields stay in step with the list. applyDefaults checks
 * borderIndex and paragraphIndex to decide which builtin named styles to create. ensureDefaults
 * lazily builds the table properties and cell defaults, and both are serialized after the list.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

public final class TableStyle2 extends SerializableIndexList<StyleEntry>
{
	/**
	 * Entries are keyed by name; indexOf and findHyperlink look entries up by this key.
	 */
	@Override protected final String keyOf(StyleEntry entry
		) { return entry.name; }
	
	public TableStyle2() {}
	public TableStyle2(TableStyle2 ts, boolean[] remap) { super(ts, remap); }
	
	/**
	 * Entries without isTableStyleEntry, and kinds outside 0 to 3, are ignored. A later entry of
	 * the same kind replaces the earlier one. Kind 0 must be a StyleRef, 1 a ListRef, 2 a
	 * TableBorders and 3 a NumberingRef, otherwise the cast throws ClassCastException.
	 */
	private void register(StyleEntry entry, int index)
	{
		if (!entry.isTableStyleEntry) return;
		switch (entry.getKind())
		{
		case 0:
			listEntry = (StyleRef) entry;
			listIndex = index;
			break;
		case 1:
			rowEntry = (ListRef) entry;
			rowIndex = index;
			break;
		case 2:
			borderEntry = (TableBorders) entry;
			borderIndex = index;
			break;
		case 3:
			paragraphEntry = (NumberingRef) entry;
			paragraphIndex = index;
			break;
		}
	}
	
	/**
	 * register records the same index that addUnique returns and this method passes back.
	 */
	public final int addEntry(StyleEntry entry)
	{
		final int idx = addUnique(entry);
		register(entry, idx);
		return idx;
	}
	
	/**
	 * The default font and the Normal style come first. The two named styles are ensured only when
	 * no border entry or no kind-3 entry has been registered (index -1). Hyperlink is looked up or
	 * created every time.
	 */
	public static void applyDefaults(DocumentContext context)
	{
		BuiltinStyles.ensureDefaultFont(context);
		BuiltinStyles.ensureNormalStyle(context);

		TableStyle2 ts = context.getSymbolTable();
		if(ts.borderIndex == -1) 
			BuiltinStyles.ensureNamedStyle("Normal Table", context);
		if(ts.paragraphIndex == -1) 
			BuiltinStyles.ensureNamedStyle("No List", context);
		
		BuiltinStyles.findOrCreateStyle("Hyperlink", context);
		
	}

	/**
	 * Each index stays -1 until register records an entry of that kind; the matching entry field
	 * stays null until then.
	 */
	private StyleRef listEntry;
	private int listIndex = -1;
	private NumberingRef paragraphEntry;
	private int paragraphIndex = -1;
	private ListRef rowEntry;
	private int rowIndex = -1;
	private TableBorders borderEntry;
	private int borderIndex = -1;


	PropertySet tableProperties;
	PropertySet cellDefaults;

	
	/**
	 * Returns the index of the kind-3 entry, or -1 if none has been registered.
	 */
	public final int buildIndex() { return paragraphIndex; }
	public final PropertySet getTableProperties() { return tableProperties; }
	public final StyleEntry getEntry(int index)
	{
		return getItem(index);
	}
	public final ListRef getRowEntry() { return rowEntry; }
	public final int getRowIndex() { return rowIndex; }
	public final PropertySet getCellDefaults() { return cellDefaults; }
	
	public final StyleRef getListEntry() { return listEntry; }
	public final int getListIndex() { return listIndex; }
	public final int getBorderIndex() { return borderIndex; }
	public final int findHyperlink() { int x = indexOfKey("Hyperlink"); if(x!=-1) return x; return -1; }
	public final int indexOf(String name) { return indexOfKey(name); }
	public final int getCount() { return size(); }
	
	public static void noop() { }

	/**
	 * Each set is built only while still null, so sets given earlier or read from a stream are
	 * kept. The cell defaults store the same subtyped font value under ids 100, 102 and 103. Its
	 * font index comes from ctx.indexOfName("Calibri").
	 */
	public final void ensureDefaults(DocumentContext ctx)
	{
		if (tableProperties  == null)
		{
			DefaultParaProps tp = new DefaultParaProps();
			tp.put(204, IntValue2.of(100 * 2));
			tp.put(206, IntValue2.of(69 * 4));
			tp.put(205, IntValue2.of(0));
			tableProperties = tp;
		}
		if (cellDefaults == null)
		{
			DefaultStyle cp = new DefaultStyle();
			cp.put(107, IntValue2.of(11*2));
			final int font = ctx.indexOfName("Calibri");
			cp.put(100, new SubtypedIntValue(font, 7));
			cp.put(102, new SubtypedIntValue(font, 7));
			cp.put(103, new SubtypedIntValue(font, 7));
			cellDefaults = cp;
		}
	}
	
	/**
	 * The kind fields are not serialized, so they are rebuilt by registering each non-null item at
	 * its position. The two property sets are then read in the order writeExternal writes them.
	 */
	@Override
	public final void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException
	{
		super.readExternal(in);
		int siz = items.size();
		for (int i = 0; i < siz; i++) 
		{
			StyleEntry e = items.get(i);
			if (e != null) 
			{
				register(e, i);
			}
		}
		tableProperties = (PropertySet) in.readObject();
		cellDefaults = (PropertySet) in.readObject();

	}
	
	public final void setTableProperties(PropertySet tableProperties)
	{
		this.tableProperties = tableProperties;
	}
	
	public final void setCellDefaults(PropertySet cellDefaults)
	{
		this.cellDefaults = cellDefaults;
	}

	/**
	 * The order must mirror readExternal: the list first, then tableProperties, then cellDefaults.
	 * Either set may be null.
	 */
	@Override
	public final void writeExternal(ObjectOutput out) throws IOException
	{
		super.writeExternal(out);
		out.writeObject(tableProperties);
		out.writeObject(cellDefaults);
	}

}
