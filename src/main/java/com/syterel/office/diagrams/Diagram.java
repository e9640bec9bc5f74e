/*
 * A graphic object that bundles a diagram's data model, layout, style and color transform. copy()
 * and clone() both return copyDiagram(), which copies each non-null part through its own copy()
 * and leaves absent parts null. The getters return the held objects themselves, so changes made
 * through them affect this diagram.
 */
package com.syterel.office.diagrams;

import com.syterel.office.drawing.GraphicObject;

public class Diagram extends GraphicObject
{
	public Diagram(){		
	}
	
    @Override
    public GraphicObject copy()
    {
        return copyDiagram();
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copyDiagram();
    }
    
    public Diagram copyDiagram()
    {
    	Diagram d = new Diagram();
    	
    	if( dataModel != null)
    	{
    		d.dataModel = dataModel.copy();
    	}
    	if(layout != null)
    	{
    		d.layout = layout.copy();
    	}
    	if(style != null)
    	{
    		d.style = style.copy();
    	}
    	if(colorTransform != null)
    	{
    		d.colorTransform = colorTransform.copy();
    	}    	
        return d;
    }  
    
    private DataModel dataModel;
    private Layout layout;
    private Style style;
    private ColorTransform colorTransform;
    
    public DataModel getDataModel() {
		return dataModel;
	}

	public Layout getLayout() {
		return layout;
	}

	public Style getStyle() {
		return style;
	}

	public ColorTransform getColorTransform() {
		return colorTransform;
	}	

	public void setDataModel(DataModel dataModel) {
		this.dataModel = dataModel;
	}
}
