/*
 * Holds paragraph properties for a default level and nine numbered outline levels and serializes
 * them as an a:lstStyle element. Each level is written through TextParagraphProperties.toXml under
 * its own element name, defPPr for the default and lvl1pPr to lvl9pPr for the numbered levels, and
 * is dropped when isEmptyElement reports its output as empty for that name. copy replaces each
 * non-null level with its copy, and clone delegates to copy. All ten levels start as new, non-null
 * objects.
 */
package com.syterel.office.drawing;

public class TextListStyle
{
	private TextParagraphProperties defaultLevel = new TextParagraphProperties();
	private TextParagraphProperties level1 = new TextParagraphProperties();
	private TextParagraphProperties level2 = new TextParagraphProperties();
	private TextParagraphProperties level3 = new TextParagraphProperties();
	private TextParagraphProperties level4 = new TextParagraphProperties();
	private TextParagraphProperties level5 = new TextParagraphProperties();
	private TextParagraphProperties level6 = new TextParagraphProperties();
	private TextParagraphProperties level7 = new TextParagraphProperties();
	private TextParagraphProperties level8 = new TextParagraphProperties();
	private TextParagraphProperties level9 = new TextParagraphProperties();

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TextListStyle copy()
	{
		TextListStyle copy = new TextListStyle();

		// The null checks keep a null level null in the copy instead of failing.
		if (defaultLevel != null)
		{
			copy.defaultLevel = defaultLevel.copy();
		}

		if (level1 != null)
		{
			copy.level1 = level1.copy();
		}

		if (level2 != null)
		{
			copy.level2 = level2.copy();
		}

		if (level3 != null)
		{
			copy.level3 = level3.copy();
		}

		if (level4 != null)
		{
			copy.level4 = level4.copy();
		}

		if (level5 != null)
		{
			copy.level5 = level5.copy();
		}

		if (level6 != null)
		{
			copy.level6 = level6.copy();
		}

		if (level7 != null)
		{
			copy.level7 = level7.copy();
		}

		if (level8 != null)
		{
			copy.level8 = level8.copy();
		}

		if (level9 != null)
		{
			copy.level9 = level9.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String result = "<a:lstStyle>";

		// toString calls every level directly, so all ten must be non-null when it runs.
		String defaultLevelStr = defaultLevel.toXml("defPPr");

		// Each level passes the same element name to toXml and to isEmptyElement, so the emptiness
		// test is made against that level's own element.
		if ( !TextParagraphProperties.isEmptyElement(defaultLevelStr, "defPPr"))
		{
			result += defaultLevelStr;
		}

		// Numbered levels follow the default in order 1 to 9, and when every level is empty the
		// result is just <a:lstStyle></a:lstStyle>.
		String e = level1.toXml("lvl1pPr");

		if ( !TextParagraphProperties.isEmptyElement(e, "lvl1pPr"))
		{
			result += e;
		}

		e = level2.toXml("lvl2pPr");

		if ( !TextParagraphProperties.isEmptyElement(e, "lvl2pPr"))
		{
			result += e;
		}

		e = level3.toXml("lvl3pPr");

		if ( !TextParagraphProperties.isEmptyElement(e, "lvl3pPr"))
		{
			result += e;
		}

		e = level4.toXml("lvl4pPr");

		if ( !TextParagraphProperties.isEmptyElement(e, "lvl4pPr"))
		{
			result += e;
		}

		e = level5.toXml("lvl5pPr");

		if ( !TextParagraphProperties.isEmptyElement(e, "lvl5pPr"))
		{
			result += e;
		}

		e = level6.toXml("lvl6pPr");

		if ( !TextParagraphProperties.isEmptyElement(e, "lvl6pPr"))
		{
			result += e;
		}

		e = level7.toXml("lvl7pPr");

		if ( !TextParagraphProperties.isEmptyElement(e, "lvl7pPr"))
		{
			result += e;
		}

		e = level8.toXml("lvl8pPr");

		if ( !TextParagraphProperties.isEmptyElement(e, "lvl8pPr"))
		{
			result += e;
		}

		e = level9.toXml("lvl9pPr");

		if ( !TextParagraphProperties.isEmptyElement(e, "lvl9pPr"))
		{
			result += e;
		}

		result += "</a:lstStyle>";

		return result;
	}
}
