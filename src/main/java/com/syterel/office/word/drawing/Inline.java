/*
 * Models a drawing object placed in line with text and serializes it as a wp:inline element. It
 * carries the same distance, size, effect extent, frame, document-property and graphic data as
 * Anchor, but no positioning, wrap or layout flags. copy() makes a deep copy. toString() builds
 * the attributes, then the children, then the a:graphic block, and for chart and diagram graphics
 * it registers relationships with SharedObjects.getInstance() as a side effect of producing the
 * text.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.IContentElement;
import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Unit;
import com.syterel.office.charts.ChartSpace;
import com.syterel.office.diagrams.Diagram;
import com.syterel.office.drawing.GraphicObject;
import com.syterel.office.drawing.LockedCanvas;

public class Inline implements IContentElement  
{
	private Unit distanceBottom;
	private Unit distanceTop;
	private Unit distanceLeft;
	private Unit distanceRight;

	private DrawingObjectSize size;
	private EffectExtent effectExtent;
	/**
	 * Created eagerly and dereferenced without null checks in copy() and toString(), so both
	 * fields must stay non-null.
	 */
	private GraphicFrameProperties graphicFrameProperties = new GraphicFrameProperties();
	private DocProperties docProperties = new DocProperties();
	private GraphicObject graphic;

	/**
	 * Null fields stay null, and non-null ones are duplicated through their own copy().
	 */
	public Inline copy()
	{
		Inline copy = new Inline();

		if (this.distanceBottom != null)
		{
			copy.distanceBottom = this.distanceBottom.copy();
		}

		if (this.distanceLeft != null)
		{
			copy.distanceLeft = this.distanceLeft.copy();
		}

		if (this.distanceRight != null)
		{
			copy.distanceRight = this.distanceRight.copy();
		}

		if (this.distanceTop != null)
		{
			copy.distanceTop = this.distanceTop.copy();
		}

		copy.docProperties = this.docProperties.copy();

		if (this.effectExtent != null)
		{
			copy.effectExtent = this.effectExtent.copy();
		}

		copy.graphicFrameProperties = this.graphicFrameProperties.copy();

		if (this.graphic != null)
		{
			copy.graphic = this.graphic.copy();
		}

		if (this.size != null)
		{
			copy.size = this.size.copy();
		}

		return copy;
	}

	/**
	 * Delegates to copy(), so the result is a deep copy rather than the shallow copy
	 * Object.clone() would make.
	 */
	public Object clone() throws CloneNotSupportedException 
	{
		return this.copy();
	}

	/**
	 * Each dist attribute is omitted when its Unit is null. Unlike Anchor, there are no boolean
	 * attributes and no default wrap element.
	 */
	public String toString()
	{
		String str = "";

		if (distanceBottom != null)
		{
			str += " distB=\"" + distanceBottom.getValue() + "\"";
		}

		if (distanceLeft != null)
		{
			str += " distL=\"" + distanceLeft.getValue() + "\"";
		}

		if (distanceRight != null)
		{
			str += " distR=\"" + distanceRight.getValue() + "\"";
		}

		if (distanceTop != null)
		{
			str += " distT=\"" + distanceTop.getValue() + "\"";
		}

		// Children follow in the order extent, effect extent, document properties, frame
		// properties and graphic. Changing this order changes the produced XML.
		str = "<wp:inline" + str + ">";

		if (size != null)
		{
			str += size.toString();
		}

		if (effectExtent != null)
		{
			str += effectExtent.toString();
		}

		// Compared by rendered text, so a properties object with nothing set adds nothing.
		String docPropertiesString = docProperties.toString();
		if (!DocProperties.isEmpty(docPropertiesString))
		{
			str += docPropertiesString;
		}

		String graphicFramePropertiesString = graphicFrameProperties.toString();
		if (!GraphicFrameProperties.isEmpty(graphicFramePropertiesString))
		{
			str += graphicFramePropertiesString;
		}

		if (graphic != null)
		{
			// The default URI, used for any graphic that is not a chart, diagram or locked canvas.
			String uri = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/picture\"";

			if (graphic instanceof ChartSpace)
			{
				uri = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/chart\"";
			}
			else if (graphic instanceof Diagram)
			{
				uri = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\"";
			}
			else if (graphic instanceof LockedCanvas)
			{
				uri = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/lockedCanvas\"";
			}

			str += "<a:graphic xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">";
			str += "<a:graphicData " + uri + ">";

			if (graphic instanceof ChartSpace)
			{
				SharedObjects sharedObjects = SharedObjects.getInstance();
				// The path and the provisional id both use the graphic's hash code, e.g. a hash of
				// 7 gives charts/chart7.xml and rId7.
				RelationshipItem item = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart", "charts/chart" + graphic.hashCode() + ".xml");
				item.setId("rId" + graphic.hashCode());
				// The id returned by SharedObjects.addObject overwrites the provisional one and is
				// the value r:id carries.
				item.setId(sharedObjects.addObject(item, graphic));

				str += "<c:chart xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:id=\"" + item.getId() + "\"/>";
			}
			else if (graphic instanceof Diagram)
			{
				SharedObjects sharedObjects = SharedObjects.getInstance();
				Diagram diagram = (Diagram)graphic;

				RelationshipItem item = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout", "diagrams/layout" + graphic.hashCode() + ".xml");
				item.setId("rId" + (diagram.hashCode()));
				// Registers the diagram layout relationship in the shared registry before the
				// reference is written.
				sharedObjects.addDiagram(item, diagram);

				// The four ids are rId plus the hash code of the data model, layout, style and
				// color transform. Each getter must return non-null, or this line throws.
				String relationshipId1 = "rId" + (diagram.getDataModel().hashCode());
				String relationshipId2 = "rId" + (diagram.getLayout().hashCode());
				String relationshipId3 = "rId" + (diagram.getStyle().hashCode());
				String relationshipId4 = "rId" + (diagram.getColorTransform().hashCode());

				str += "<dgm:relIds xmlns:dgm=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" ";
				str += "r:dm=\"" + relationshipId1 + "\" ";
				str += "r:lo=\"" + relationshipId2 + "\" ";
				str += "r:qs=\"" + relationshipId3 + "\" ";
				str += "r:cs=\"" + relationshipId4 + "\" /> ";
			}
			else
			{
				// Locked canvases and pictures write their own content here through toString().
				str += graphic.toString();
			}

			str += "</a:graphicData>";
			str += "</a:graphic>";
		}

		str += "</wp:inline>";

		return str;
	}
}
