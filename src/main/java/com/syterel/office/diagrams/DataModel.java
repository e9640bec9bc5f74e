/*
 * Holds a diagram's points, connections, optional background and optional whole-diagram settings,
 * and writes them as a dgm:dataModel element. copy() builds a new model and copies each point,
 * each connection and each non-null part through its own copy().
 */
package com.syterel.office.diagrams;

import java.util.ArrayList;
import java.util.List;

public class DataModel
{
    public DataModel(){
    }  
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public DataModel copy()
    {
        DataModel dataModel = new DataModel();
   
        if (background != null)
        {
        	dataModel.background = background.copy();
        }
           
        for (Connection c: connections)
        {
        	dataModel.connections.add(c.copy());
        }

        for (Point p: points)
        {
        	dataModel.points.add(p.copy());
        }

        if (whole != null)
        {
        	dataModel.whole = whole.copy();
        }

        return dataModel;
    }
    
    private BackgroundFormatting background;
	private List<Connection> connections = new ArrayList<Connection>();
	private List<Point> points = new ArrayList<Point>();
	private Whole whole;
	
	public String toString()
	{
		String xml = "<dgm:dataModel>";

		// dgm:ptLst is always written, so a model with no points still yields an empty
		// <dgm:ptLst></dgm:ptLst>, while dgm:cxnLst below appears only when there is at least one
		// connection.
		xml += "<dgm:ptLst>";

        for (int i = 0; i < points.size(); i++)
        {
        	xml += points.get(i).toString();
        }

        xml += "</dgm:ptLst>";

        if (connections.size() > 0)
        {
        	xml += "<dgm:cxnLst>";

	        for (int i = 0; i < connections.size(); i++)
	        {
	        	xml += connections.get(i).toString();
	        }

	        xml += "</dgm:cxnLst>";
        }

        // The background and whole parts follow the two lists and are skipped when null.
        if (background != null)
        {
        	xml += background.toString();
        }

        if (whole != null)
        {
        	xml += whole.toString();
        }

        xml += "</dgm:dataModel>";

        return xml;
	}	

	/**
	 * Returns the held list, so items added to it are written by toString() and copied by
	 * copy().
	 */
	public List<Point> getPoints()
	{
		return points;
	}
}
