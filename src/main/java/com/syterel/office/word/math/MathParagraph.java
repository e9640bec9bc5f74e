/*
 * Models a math paragraph as an ordered list of OfficeMath blocks plus paragraph properties,
 * written as m:oMathPara. The properties are written first, left out when they render as the bare
 * wrapper, and each block follows in list order. copy rebuilds the list from each block's own
 * copy() and copies the properties. Every copy-style override, one for each supertype role,
 * returns that same copy. The paragraph can therefore be duplicated from block, paragraph, row,
 * cell, track-change or math-element contexts.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IBlockElement;
import com.syterel.office.word.IParagraphContent;
import com.syterel.office.word.IRunTrackChangeContent;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

import java.util.ArrayList;
import java.util.List;

public class MathParagraph implements IMathContent
{
	private List<OfficeMath> maths = new ArrayList<OfficeMath>();
	private MathParagraphProperties properties = new MathParagraphProperties();

	@Override
	public Object clone() throws CloneNotSupportedException
    {
    	return this.copy();
    }

    @Override
    public IBlockElement copyBlock()
    {
    	return copy();
    }

    @Override
    public IParagraphContent copyContent()
    {
    	return copy();
    }

    @Override
    public IRunTrackChangeContent copyRunTrackChange()
    {
        return copy();
    }

    @Override
    public IMathElement copyAsElement()
    {
    	return copy();
    }

    @Override
    public IRowContent copyRow()
    {
    	return copy();
    }

    @Override
    public ICellContent copyCellContent()
    {
    	return copy();
    }

    public MathParagraph copy()
    {
        MathParagraph copy = new MathParagraph();
        copy.properties = properties.copy();

        // List order is kept, so the copy writes out identically. An empty list with unset
        // properties gives just `<m:oMathPara></m:oMathPara>`.
        for (OfficeMath element : maths)
        {
            copy.maths.add(element.copy());
        }

        return copy;
    }

	@Override
	public String toString()
	{
		String element = "<m:oMathPara>";

		String propertiesElement = properties.toString();

		if (!MathParagraphProperties.isEmpty(propertiesElement))
		{
			element = element + propertiesElement;
		}

		for (int i = 0; i < maths.size(); i++)
		{
			element = element + maths.get(i).toString();
		}

		element = element + "</m:oMathPara>";

		return element;
	}
}
