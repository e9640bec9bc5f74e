/*
 * Pairs an optional data model with a use-default flag and writes them as a dgm:clrData element;
 * copy() copies the model when it is present.
 */
package com.syterel.office.diagrams;

public class ColorTransformSampleData
{
	public ColorTransformSampleData(){
    }  
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public ColorTransformSampleData copy()
    {
        ColorTransformSampleData data = new ColorTransformSampleData();
                           
        if (dataModel != null)
        {
        	data.dataModel = dataModel.copy();
        }
        data.useDefault = useDefault;
        
        return data;
    }
    
    private DataModel dataModel;
	private boolean useDefault;
	
	public String toString()
	{
		String xml = "";
		
		// Only true writes useDef="1"; false leaves the attribute out rather than writing "0".
		if (useDefault)
		{
			xml += " useDef=\"1\"";
		}
		
		xml = "<dgm:clrData" + xml + ">";
		
		if (dataModel != null)
		{
			xml += dataModel.toString();
		}
		
		xml += "</dgm:clrData>";
		return xml;
	}	
}
