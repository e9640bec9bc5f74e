/*
 * Holds the three parts of a WordprocessingML styles part and turns them into XML. copy builds a
 * new instance from each child's own copy method, including every style in list order, and clone
 * returns that same copy. toString writes the XML declaration and the w:styles start tag with the
 * r and w namespaces, then the defaults, the latent styles and each style, and skips any part that
 * is null.
 */
package com.syterel.office.word.styles;

import java.util.ArrayList;
import java.util.List;

/**
 * The styles part, written whole (XML declaration and namespaces included) as w:styles. The
 * children follow the schema order: document defaults, latent styles, then the styles.
 */
public class StyleDefinitions
{
	private DocumentDefaultProperties documentDefaults;
	private LatentStyles latentStyles;
	/**
	 * Starts as an empty list, so copy and toString loop over it without a null check; its order
	 * is the output order.
	 */
	private List<Style> styles = new ArrayList<Style>();

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public StyleDefinitions copy()
	{
		StyleDefinitions copy = new StyleDefinitions();

		if (documentDefaults != null)
		{
			copy.documentDefaults = documentDefaults.copy();
		}

		if (latentStyles != null)
		{
			copy.latentStyles = latentStyles.copy();
		}

		// Styles are copied in list order, so the copy serializes in the same order as the source.
		for (int i = 0; i < styles.size(); i++)
		{
			copy.styles.add(styles.get(i).copy());
		}

		return copy;
	}

	@Override
	public String toString()
	{
		// The namespaces are declared once on the root, so the children's w: prefixes resolve
		// without their own declarations.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><w:styles xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\">";

		if (documentDefaults != null)
		{
			xml = xml + documentDefaults.toString();
		}

		if (latentStyles != null)
		{
			xml = xml + latentStyles.toString();
		}

		for (int i = 0; i < styles.size(); i++)
		{
			xml = xml + styles.get(i).toString();
		}

		xml = xml + "</w:styles>";

		return xml;
	}
}
