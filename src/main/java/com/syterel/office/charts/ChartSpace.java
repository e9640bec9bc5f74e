/*
 * Represents a whole chart part and writes it as a complete chart XML document with its
 * declaration and the namespace prefixes c, a and r. copy builds a detached chart space,
 * deep-copying the nested objects and the embedded data bytes. toString has side effects when
 * embedded data is present. It builds a uniquely named target under ../embeddings/ and registers a
 * relationship with the data in the SharedObjects singleton's embeddings map. It then points
 * c:externalData at that relationship id, and each call repeats this with a fresh unique name.
 */
package com.syterel.office.charts;

import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.drawing.GraphicObject;

public class ChartSpace extends GraphicObject
{
	private ChartElement chart = new ChartElement();
	private ColorMapOverride colorMapOverride; 
	private boolean date1904; 
	private String language;
	private byte[] embeddedData;
	private String fileName;
	private PivotSource pivotSource;
	private PrintSettings printSettings = new PrintSettings();
	private Protection protection;
	private boolean roundedCorners;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	/**
	 * -1 means unset; toString writes c:style only for values of 0 or more.
	 */
	private int style = -1;
	private TextProperties textProperties = new TextProperties();
	private UserShapes userShapes;
	private boolean autoUpdate;

	
	public GraphicObject copyGraphicObject()
	{
		return copy();
	}
	
	
	public ChartSpace copy()
	{
		ChartSpace chartSpace = new ChartSpace();
		
		chartSpace.chart = chart.copy();
		
		if(colorMapOverride != null)
		{	
			chartSpace.colorMapOverride = colorMapOverride.copy();
		}
		
		chartSpace.date1904 = date1904;
		chartSpace.autoUpdate = autoUpdate;
		chartSpace.language = language;
		
		// The byte array is duplicated rather than shared, so the copy holds a different array
		// object and, in toString, gets a different rId.
		if(embeddedData != null)
		{	
			chartSpace.embeddedData = new byte[embeddedData.length];
			System.arraycopy(embeddedData, 0, chartSpace.embeddedData, 0, embeddedData.length);
		}
		
		chartSpace.fileName = fileName;
		
		if(pivotSource != null)
		{	
			chartSpace.pivotSource = pivotSource.copy();
		}
		
		chartSpace.printSettings = printSettings.copy();

		if(protection != null)
		{	
			chartSpace.protection = protection.copy();
		}
		
		chartSpace.roundedCorners = roundedCorners;
		chartSpace.shapeProperties = shapeProperties.copy();
		chartSpace.style = style;
		chartSpace.textProperties = textProperties.copy();
		
		if(userShapes != null)
		{	
			chartSpace.userShapes = userShapes.copy();
		}
		
		return chartSpace;
	}
	

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	
	@Override
	public String toString()
	{
		String embeddedDataRid = null;
		
		// A null or zero-length array skips the embedding, and then c:externalData and autoUpdate
		// are not written either.
		if(embeddedData != null && embeddedData.length > 0)
		{
			String name;
			
			// The unique id goes before the last extension: data.xlsx becomes data-<id>.xlsx and
			// a.b.xlsx becomes a.b-<id>.xlsx, while a name without a dot gets the id appended with
			// no dash.
			if(fileName.indexOf(".") >= 0)
			{
				int index = fileName.lastIndexOf(".");
				
				name = fileName.substring(0, index) + "-" + Util.createUniqueId() + "." + fileName.substring(index + 1);
			}
			else
			{
				name = fileName + Util.createUniqueId();
			}
			
			String target = Util.normalizePath("../embeddings/" + name);
			
			SharedObjects sharedObjects = SharedObjects.getInstance();

			RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/package", target);
			// The id comes from the array's identity hash, since Java arrays do not override
			// hashCode, so the same array object gets the same rId on every call.
			relationshipItem.setId("rId" + embeddedData.hashCode());

			embeddedDataRid = relationshipItem.getId();
			
			sharedObjects.getEmbeddings().put(relationshipItem, embeddedData);
		}
		
		String str = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + "<c:chartSpace xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">";
		
		if(date1904)
		{	
			str += "<c:date1904 val=\"1\" />";
		}
		
		if(language != null)
		{	
			str += "<c:lang val=\"" + Util.encodeXml(language) + "\" />";
		}

		if(roundedCorners)
		{	
			str += "<c:roundedCorners val=\"1\" />";
		}
		
		if(style >= 0)
		{	
			str += "<c:style val=\"" + style + "\" />";
		}
		
		if(colorMapOverride != null)
		{	
			str += colorMapOverride.toString();
		}
		
		if(pivotSource != null)
		{	
			str += pivotSource.toString();
		}
		
		if(protection != null)
		{	
			str += protection.toString();
		}
		
		if(chart != null)
		{
			str += chart.toString();
		}
		
		String shapeText = shapeProperties.toString();
		
		if(!ChartShapeProperties.isEmpty(shapeText))
		{	
			str += shapeText;
		}
		
		String textPropertiesText = textProperties.toString();
		
		if(!TextProperties.isDefault(textPropertiesText))
		{	
			str += textPropertiesText;
		}
		
		if(embeddedDataRid != null)
		{
			str += "<c:externalData r:id=\"" + embeddedDataRid + "\">";
			
			// autoUpdate is a child of c:externalData and is ignored without it.
			if(autoUpdate)
			{
				str += "<c:autoUpdate val=\"1\" />";
			}
			
			str += "</c:externalData>";
		}
		
		// Print settings start non-null and are written after externalData, only when
		// PrintSettings.isEmpty rejects their text.
		String printSettingsText = printSettings.toString();
		
		if(!PrintSettings.isEmpty(printSettingsText))		
		{	
			str += printSettingsText;
		}
		
		if(userShapes != null)
		{
			// The relationship id is rId followed by the user shapes' hashCode; the shapes
			// themselves are not serialized here, only referenced.
			str += "<c:userShapes r:id=\"rId" + userShapes.hashCode() + "\" />"; 
		}
		
		str += "</c:chartSpace>";

		return str;
	}

	/**
	 * Sets the title of the c:chart element this chart space holds.
	 */
	public void setTitle(Title title)
	{
		// Assigns the ChartElement field directly, replacing any earlier title; a null argument is
		// stored as is.
		chart.title = title;
	}
}
