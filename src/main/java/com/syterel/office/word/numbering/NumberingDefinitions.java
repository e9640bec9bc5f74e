/*
 * Holds three ordered lists: picture bullets, abstract numberings and numbering instances. copy()
 * rebuilds each list from its entries' own copy() results, and toString() writes the complete
 * numbering part by emitting all three lists, in that fixed sequence, between a
 * declaration-and-namespaces header and the closing w:numbering tag.
 */
package com.syterel.office.word.numbering;

import java.util.ArrayList;
import java.util.List;

/**
 * The numbering part, written whole (XML declaration and namespaces included) as w:numbering. The
 * children follow the schema order: picture bullets, abstract numberings, then instances.
 */
public class NumberingDefinitions
{
	private List<NumberingPictureSymbol> pictureBullets = new ArrayList<NumberingPictureSymbol>();
	private List<AbstractNumbering> abstractNumberings = new ArrayList<AbstractNumbering>();
	private List<NumberingDefinitionInstance> instances = new ArrayList<NumberingDefinitionInstance>();

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * Each list is copied on its own, so every entry stays in the same list and at the same
	 * position in the copy.
	 */
	public NumberingDefinitions copy()
	{
		NumberingDefinitions copy = new NumberingDefinitions();

		for (int i = 0; i < pictureBullets.size(); i++)
		{
			copy.pictureBullets.add(pictureBullets.get(i).copy());
		}

		for (int i = 0; i < abstractNumberings.size(); i++)
		{
			copy.abstractNumberings.add(abstractNumberings.get(i).copy());
		}

		for (int i = 0; i < instances.size(); i++)
		{
			copy.instances.add(instances.get(i).copy());
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><w:numbering xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\" xmlns:m=\"http://schemas.openxmlformats.org/officeDocument/2006/math\" xmlns:v=\"urn:schemas-microsoft-com:vml\" xmlns:o=\"urn:schemas-microsoft-com:office:office\" xmlns:w10=\"urn:schemas-microsoft-com:office:word\" xmlns:wp=\"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing\">";

		// These three loops must keep this sequence, because moving one would move that group of
		// children in the output.
		for (int i = 0; i < pictureBullets.size(); i++)
		{
			xml = xml + pictureBullets.get(i).toString();
		}

		for (int i = 0; i < abstractNumberings.size(); i++)
		{
			xml = xml + abstractNumberings.get(i).toString();
		}

		for (int i = 0; i < instances.size(); i++)
		{
			xml = xml + instances.get(i).toString();
		}

		// With all three lists empty the output is only the header and this closing tag.
		xml = xml + "</w:numbering>";

		return xml;
	}
}
