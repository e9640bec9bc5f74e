/*
 * Wraps one graphic object in a frame and serializes it as a:graphicFrame. The graphic's concrete
 * type picks both the graphicData uri and its body. A ChartSpace or Diagram is handed to the
 * SharedObjects singleton, and only relationship ids are written inline. Any other graphic is
 * serialized in place. Because of this, every toString call on a chart or diagram frame also adds
 * to that shared registry.
 */
package com.syterel.office.drawing;

import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.charts.ChartSpace;
import com.syterel.office.diagrams.Diagram;

public class GraphicFrame implements IGroupElement
{
	private GraphicObject graphic;
	private Transform2D transform;
	private GraphicFrameNonVisualProperties nonVisualProperties;

	public GraphicFrame()
	{
		nonVisualProperties = new GraphicFrameNonVisualProperties();
	}

	@Override
	public IGroupElement copy() 
	{
		return copyGraphicFrame();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyGraphicFrame();
	}

	public GraphicFrame copyGraphicFrame() 
	{
		GraphicFrame graphicFrame = new GraphicFrame();

		if (graphic != null)
		{
			graphicFrame.graphic = graphic.copy();
		}

		if (transform != null) 
		{
			graphicFrame.transform = transform.copy();
		}

		graphicFrame.nonVisualProperties = nonVisualProperties.copy();

		return graphicFrame;
	}

	@Override
	public String toString() 
	{
		String xml = "<a:graphicFrame>";

		String nonVisualPropertiesString = nonVisualProperties.toString();

		// Non-visual properties are written only when their text differs from the empty element
		// string; the comparison is on exact text.
		if (!nonVisualPropertiesString.equals("<a:nvGraphicFramePr></a:nvGraphicFramePr>")) 
		{
			xml = "<a:graphicFrame>" + nonVisualPropertiesString;
		}

		if (transform != null) 
		{
			xml += transform.toString();
		}

		if (graphic != null) 
		{
			// The picture uri is the default; the chart and diagram branches below replace it.
			String uri = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/picture\"";
			
			if(graphic instanceof ChartSpace)
			{
				uri = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/chart\"";
			}
			else if(graphic instanceof Diagram)
			{
				uri = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\"";
			}
			
			xml += "<a:graphic>";
			
			xml += "<a:graphicData " + uri + ">";
			
			if(graphic instanceof ChartSpace)
			{
				// the chart part is written separately and referenced by its relationship id
				SharedObjects sharedObjects = SharedObjects.getInstance();
				// Both the part name and the relationship id are built from the graphic's
				// hashCode, so the inline r:id matches the registered relationship. For example, a
				// hashCode of 42 gives rId42 and charts/chart42.xml.
				RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart", "charts/chart" + graphic.hashCode() + ".xml");
				relationshipItem.setId("rId" + graphic.hashCode());
				sharedObjects.getCharts().put(relationshipItem, graphic);
				
				xml += "<c:chart xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:id=\"" + relationshipItem.getId() + "\"/>";
			}
			else if(graphic instanceof Diagram)
			{
				SharedObjects sharedObjects = SharedObjects.getInstance();
				Diagram diagram = (Diagram)graphic;
				
				// The relationship points at a layout part named from the diagram's hashCode, and
				// it is registered together with the diagram through addDiagram.
				RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout", "diagrams/layout" + graphic.hashCode() + ".xml");
				relationshipItem.setId("rId" + diagram.hashCode());
				sharedObjects.addDiagram(relationshipItem, diagram);
				
				// Each of the four ids is built as rId plus that sub-part's hashCode. A null data
				// model, layout, style or color transform throws a NullPointerException here.
				String dataModelItem = "rId" + diagram.getDataModel().hashCode();
				String layoutItem = "rId" + diagram.getLayout().hashCode();
				String styleItem = "rId" + diagram.getStyle().hashCode();
				String colorTransform = "rId" + diagram.getColorTransform().hashCode();
							
				xml += "<dgm:relIds xmlns:dgm=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:dm=\"" + dataModelItem + "\" r:lo=\"" + layoutItem + "\" r:qs=\"" + styleItem + "\" r:cs=\"" + colorTransform + "\" /> ";
			}
			else
			{
				xml += graphic.toString();
			}
			
			xml += "</a:graphicData>";

			xml += "</a:graphic>";
		}

		xml += "</a:graphicFrame>";

		return xml;
	}
}
