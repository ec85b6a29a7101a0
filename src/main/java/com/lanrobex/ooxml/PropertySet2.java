/*
 * Concrete property set storing values in a sparse int-keyed array. Reads go through getValue, and
 * writes through put and remove. copy and copyTo transfer each key and value pair. differenceFrom
 * builds a new set of the entries that differ from another set, using DefaultStyle.INSTANCE to
 * decide whether a key that only this set holds is kept.
 */
package com.lanrobex.ooxml;

public class PropertySet2 extends PropertySet
{
	protected IntSparseArray properties;

	public PropertySet2()
	{
		properties = new IntSparseArray(5);
	}

	@Override
	public final PropertySet copy()
	{
		// The copy gets its own array sized to this one, so later puts on either set do not affect
		// the other; the value objects themselves are shared.
		PropertySet2 res = (PropertySet2) super.copy();
		int siz = this.properties.size();

		res.properties = new IntSparseArray(siz);
		this.copyTo(res);
		return res;
	}


	/**
	 * Copy the properties from this to props.
	 */
	@Override
	public final void copyTo(PropertySet2 props)
	{
		// Entries already in props under the same key are replaced, and keys that only props holds
		// stay.
		int siz = this.properties.size();
		for (int i = 0; i < siz; i++) 
		{
			int k = properties.keyAt(i);
			PropertyValue v = properties.valueAt(i);
			props.properties.put(k, v);
		}
	}

	@Override
	public final PropertyValue getValue(int name)
	{
		return properties.get(name);
	}

	@Override
	public final boolean isEmpty()
	{
		return properties.size()==0;
	}

	public final void remove(int name)
	{
		properties.delete(name);
	}
	
	public final void put(int name, PropertyValue val)
	{
		PropertyValue.NULL.isEqualTo(val);
		properties.put(name, val);
	}

	@Override
	public String toString()
	{
		// Writes one name=value line per entry, using the name registered with ConstantNames when
		// there is one and the numeric id otherwise.
		StringBuilder sb = new StringBuilder();
		int len = properties.size();
		for (int j = 0; j < len; j++)
		{
			int nm = properties.keyAt(j);
			PropertyValue val = properties.valueAt(j);
			String pnm = ConstantNames.nameOf(nm);
			if (pnm == null)
				sb.append(nm);
			else
				sb.append(pnm);
			sb.append("=");
			sb.append(val.toString());
			sb.append("\n");
		}
		return sb.toString();
	}

	/**
	 * The second loop overwrites the first for keys both sets hold with unequal values, so this
	 * set's value wins. Example: this {a=1, b=2}, other {b=3, c=4}, default a=1 gives {c=4, b=2};
	 * a is dropped because it equals the default.
	 */
	@Override
	public final PropertySet2 differenceFrom(PropertySet2 other)
	{
		PropertySet2 prct = new PropertySet2();

		for (int j = 0; j < other.properties.size(); j++)
		{
			int nm = other.properties.keyAt(j);
			if (properties.get(nm) == null) {
				prct.put(nm, other.properties.get(nm));
			}
			else if (!other.properties.get(nm).isEqualTo(
					properties.get(nm)))
			{
				prct.put(nm, other.properties.get(nm));
			}
		}

		for (int j = 0; j < properties.size(); j++)
		{
			int nm = properties.keyAt(j);
			if (other.properties.get(nm) == null)
			{
				PropertyValue defValue = DefaultStyle.INSTANCE.getPropertyOrNull(nm);
				if(!properties.get(nm)
					.isEqualTo(defValue))
				{
					prct.put(nm, properties.get(nm));
				}
			} else
			{
				if (!properties.get(nm)
						.isEqualTo(other.properties
								.get(nm)))
					prct.put(nm, properties.get(nm));
			}

		}
		return prct;
	}

}
