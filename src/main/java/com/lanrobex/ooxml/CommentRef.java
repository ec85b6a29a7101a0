package com.lanrobex.ooxml;

/**
 * @brief Cell reference parsed from a string. Mostly supports validating a reference string.
 */
public final class CommentRef
{
	/**
	 * Reference, either relative or absolute.
	 */
	public String reference;
	/**
	 * Column. Starts at A == 1.
	 */
	public int column = 0;
	/**
	 * Row. Starts at 1.
	 */
	public int row = 0;
	/**
	 * Index of the end of the string. Generally, a reference also contains a colon followed by more
	 * references before the end of the string. This is set to the end of the first reference, and
	 * need not be anywhere near the end of the string.
	 */
	public int endIndex = 0;
	/**
	 * Whether the reference is valid.
	 */
	public boolean valid;

	/**
	 * Constructor.
	 * 
	 * @param reference
	 *            Reference string
	 */
	public CommentRef(String reference)
	{
		this.reference = reference;
		this.valid = false;
		parse();
	}

	/**
	 * Detects whether the reference is valid, and sets parameters appropriately.
	 */
	private void parse()
	{
		// Letters A-Z give a one-based column in base 26, and digits give the row. A '$' at index
		// 0 is skipped; a later one also switches to digits. "$B$12" gives column 2, row 12,
		// endIndex 5.
		this.valid = false;
		int len = this.reference.length(), index = 0, column = 0, xcell = 0;
		boolean inNumber = false;
		boolean bad = false;
		while (index < len)
		{
			int character = this.reference.charAt(index);
			if (inNumber)
			{
				if (character >= '0' && character <= '9')
				{
					xcell *= 10;
					xcell += character - '0';
					index++;
				}
				else if (character == ':')
				{
					// A colon ends the first reference, so "A1:B2" gives endIndex 2. A colon
					// before any digit, lowercase letters or other characters make the reference
					// invalid. An empty string is valid with column 0 and row 0.
					break;
				}
				else
				{
					bad = true;
					break;
				}
			}
			else
			{
				if (character >= 'A' && character <= 'Z')
				{
					column *= 26;
					column += (character + 1) - 'A';
					index++;
				}
				else if (character >= '0' && character <= '9')
				{
					inNumber = true;
				}
				else if (character == '$')
				{
					if (index != 0)
					{
						inNumber = true;
					}
					index++;
				}
				else
				{
					bad = true;
					break;
				}
			}
		}
		if (!bad)
		{
			this.column = column;
			this.row = xcell;
			this.endIndex = index;
			this.valid = true;
		}
	}
}
