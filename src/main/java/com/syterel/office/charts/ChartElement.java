/*
 * Holds the contents of one chart element and serialises it as a `<c:chart>` XML fragment. copy
 * builds an independent copy by calling copy on each non-null child and on every pivot format,
 * while enum and boolean fields are assigned directly; clone just delegates to copy. toString
 * appends children in a fixed order, skipping null children, false flags, an empty pivot format
 * list and a NONE blanks mode, so a freshly constructed instance serialises as just the open and
 * close tags.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

final class ChartElement
{
	BackWall backWall;
	/**
	 * NONE marks the setting as unset, and toString writes no dispBlanksAs element for it.
	 */
	DisplayBlanksAs displayBlanksAs = DisplayBlanksAs.NONE;
	Floor floor;
	Legend legend;
	PlotArea plotArea;
	boolean plotVisibleOnly;
	SideWall sideWall;
	Title title;
	boolean showDataLabelsOverMax;
	View3D view3D;
	boolean autoTitleDeleted;
	/**
	 * Starts as an empty list rather than null, so copy and toString can iterate it without a null
	 * check.
	 */
	List<PivotFormat> pivotFormats = new ArrayList<PivotFormat>();
	
	/***
	 * Creates ChartElement copy
	 * 
	 * @return ChartElement
	 */
	public final ChartElement copy()
    {
		ChartElement chart = new ChartElement();

		chart.autoTitleDeleted = autoTitleDeleted;

        if (backWall != null)
        {
        	chart.backWall = backWall.copy();
        }
        chart.displayBlanksAs = displayBlanksAs;

        if (floor != null)
        {
        	chart.floor = floor.copy();
        }

        if (legend != null)
        {
        	chart.legend = legend.copy();
        }

        // Each pivot format is copied one by one, in order, so the new list shares no elements
        // with this one.
        for (PivotFormat pivotFormat : pivotFormats) 
        {
			chart.pivotFormats.add(pivotFormat.copy());
		}

        if (plotArea != null)
        {
        	chart.plotArea = plotArea.copy();
        }
        chart.plotVisibleOnly = plotVisibleOnly;
        chart.showDataLabelsOverMax = showDataLabelsOverMax;

        if (sideWall != null)
        {
        	chart.sideWall = sideWall.copy();
        }

        if (title != null)
        {
        	chart.title = title.copy();
        }

        if (view3D != null)
        {
        	chart.view3D = view3D.copy();
        }
        
        return chart;
    }
	
	@Override
	public final Object clone() throws CloneNotSupportedException
    {
		return copy();
	}
	
	@Override
	public final String toString() 
	{
		// The append order below fixes the order of child elements in the output; moving a block
		// moves its element in the XML.
		String str = "<c:chart>";

		if (title != null)
		{
		    str += title.toString();
		}

		if (autoTitleDeleted)
		{
		    str += "<c:autoTitleDeleted val=\"1\" />";
		}

		// An empty list writes no pivotFmts wrapper at all, rather than an empty one.
		if (pivotFormats.size() > 0)
		{
		    str += "<c:pivotFmts>";

		    for (int i = 0; i < pivotFormats.size(); i++)
		    {
		        str += pivotFormats.get(i).toString();
		    }

		    str += "</c:pivotFmts>";
		}

		if (view3D != null)
		{
		    str += view3D.toString();
		}

		if (floor != null)
		{
		    str += floor.toString();
		}

		if (sideWall != null)
		{
		    str += sideWall.toString();
		}

		if (backWall != null)
		{
		    str += backWall.toString();
		}

		if (plotArea != null)
		{
		    str += plotArea.toString();
		}

		if (legend != null)
		{
		    str += legend.toString();
		}

		if (plotVisibleOnly)
		{
		    str += "<c:plotVisOnly val=\"1\" />";
		}

		if (displayBlanksAs != DisplayBlanksAs.NONE)
		{
		    str += "<c:dispBlanksAs val=\"" + ChartsEnumUtil.toDisplayBlanksAsString(displayBlanksAs) + "\" />";
		}

		if (showDataLabelsOverMax)
		{
		    str += "<c:showDLblsOverMax val=\"1\" />";
		}

		str += "</c:chart>";

		return str;
	}
}
