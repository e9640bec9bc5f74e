/*
 * Models a trendline label and writes it as a `<c:trendlineLbl>` fragment. Layout, number format
 * and text are optional and are copied only when set. Shape and text properties always exist and
 * are always copied. toString relies on ChartShapeProperties.isEmpty and TextProperties.isDefault
 * to decide whether those two are written.
 */
package com.syterel.office.charts;

public class TrendlineLabel
{
    private Layout layout;
    private NumberFormat numberFormat;
    /**
     * Created eagerly, so copy and toString use it without a null check; the same holds for
     * textProperties.
     */
    private ChartShapeProperties shapeProperties = new ChartShapeProperties();
    private ChartText text;
    private TextProperties textProperties = new TextProperties();
               
	/**
    *
    * @return TrendlineLabel copy
    */
	public TrendlineLabel copy()
    {
	    TrendlineLabel label = new TrendlineLabel();
	           
        if (layout != null)
        {
        	label.layout = layout.copy();
        }
        if (numberFormat != null)
        {
        	label.numberFormat = numberFormat.copy();
        }

        label.shapeProperties = shapeProperties.copy();
        
        if (text != null)
        {
        	label.text = text.copy();
        }
        label.textProperties = textProperties.copy();

        return label;
    }
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy();
	}

    @Override
    public String toString() 
    {
    	// Child order is fixed: layout, text, number format, shape properties, then text
    	// properties. Empty shape properties and default text properties are left out.
    	String str = "<c:trendlineLbl>";
	           
        if (layout != null)
        {
            str += layout.toString();
        }

        if (text != null)
        {
            str += text.toString();
        }

        if (numberFormat != null)
        {
            str += numberFormat.toString();
        }

        // The properties are serialised once, and that one string is both tested and appended.
        String shapeString = shapeProperties.toString();

        if (!ChartShapeProperties.isEmpty(shapeString))
        {
            str += shapeString;
        }

        String textString = textProperties.toString();

        if (!TextProperties.isDefault(textString))
        {
            str += textString;
        }

        str += "</c:trendlineLbl>";

        return str;
    }
}
