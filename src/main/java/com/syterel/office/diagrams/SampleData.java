/*
 * Wraps an optional data model with a use-default flag and writes them as a dgm:sampData element.
 * The flag appears as useDef="1" only when true, and the model, if present, becomes the element's
 * content; copy deep-copies the model.
 */
package com.syterel.office.diagrams;

public class SampleData
{
    private boolean useDefault;
    private DataModel dataModel;
    
    public SampleData()
    {

    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public SampleData copy()
    {
        SampleData copy = new SampleData();

        if (dataModel != null)
        {
            copy.dataModel = dataModel.copy();
        }

        copy.useDefault = useDefault;

        return copy;
    }

    @Override
    public String toString()
    {
        String result = "";

        if (useDefault)
        {
            result += " useDef=\"1\"";
        }
      
        // The element always gets a matching end tag, so an instance with no model yields
        // "<dgm:sampData></dgm:sampData>".
        result = "<dgm:sampData" + result + ">";

        if (dataModel != null)
        {
            result += dataModel.toString();
        }

        result += "</dgm:sampData>";

        return result;
    }
}
