/*
 * Models a floating drawing object and serializes it as a wp:anchor XML element. copy() builds a
 * deep copy field by field. toString() gathers the attributes first, wraps them in the opening tag
 * and then appends child elements in a fixed order, ending with an a:graphic block. For chart and
 * diagram graphics, toString() also registers relationship entries with the instance returned by
 * SharedObjects.getInstance(), so each call changes that shared state as well as returning text.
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
import com.syterel.office.drawing.Point2D;

public class Anchor implements IContentElement  
{
	private boolean simplePositioning;
	private boolean allowOverlap;
	private boolean behindDoc;
	private boolean layoutInCell;
	private boolean locked;
	private boolean hidden;
	/**
	 * Written as the relativeHeight attribute only when it is above -1. A value of -1 leaves the
	 * attribute out, while the default of 0 is written as relativeHeight="0".
	 */
	private long relativeHeight;

	private Unit distanceBottom;
	private Unit distanceTop;
	private Unit distanceLeft;
	private Unit distanceRight;

	/**
	 * Declared as Point2D, so any subclass can be stored here; copy() and toString() dispatch to
	 * that subclass, e.g. a SimplePositioningCoordinates renders as wp:simplePos.
	 */
	private Point2D simplePosCoordinates;
	/**
	 * When this is null, toString() writes wp:wrapNone in its place, so the output always contains
	 * a wrap element.
	 */
	private WrapType wrapType;
	private EffectExtent effectExtent;
	private HorizontalPositioning horizontalPositioning;
	private VerticalPositioning verticalPositioning;
	private DrawingObjectSize size;
	/**
	 * These two are created eagerly, and copy() and toString() dereference them without null
	 * checks. Setting either to null makes both methods throw NullPointerException.
	 */
	private GraphicFrameProperties graphicFrameProperties = new GraphicFrameProperties();
	private DocProperties docProperties = new DocProperties();
	private GraphicObject graphic;

	/**
	 * Each nested value object is duplicated through its own copy(), and a null field stays null
	 * in the copy.
	 */
	public Anchor copy()
	{
		Anchor copy = new Anchor();

		copy.allowOverlap = this.allowOverlap;
		copy.behindDoc = this.behindDoc;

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

		if (this.horizontalPositioning != null)
		{
			copy.horizontalPositioning = this.horizontalPositioning.copy();
		}

		copy.hidden = this.hidden;
		copy.locked = this.locked;
		copy.layoutInCell = this.layoutInCell;
		copy.relativeHeight = this.relativeHeight;

		if (this.simplePosCoordinates != null)
		{
			copy.simplePosCoordinates = this.simplePosCoordinates.copy();
		}

		if (this.size != null)
		{
			copy.size = this.size.copy();
		}

		copy.simplePositioning = this.simplePositioning;

		if (this.verticalPositioning != null)
		{
			copy.verticalPositioning = this.verticalPositioning.copy();
		}

		// wrapType is assigned by reference, so the copy and the original share one wrap object,
		// and a change to it shows in both.
		copy.wrapType = this.wrapType;

		return copy;
	}

	/**
	 * Delegates to copy() instead of Object.clone(), so the result is the same deep copy that
	 * copy() builds.
	 */
	public Object clone() throws CloneNotSupportedException 
	{
		return this.copy();
	}

	/**
	 * The boolean flags simplePos, behindDoc, locked, layoutInCell and allowOverlap are always
	 * written as 1 or 0, while hidden is written only when true. Each dist attribute is omitted
	 * when its Unit is null.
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

		if (simplePositioning)
		{
			str += " simplePos=\"1\"";
		}
		else
		{
			str += " simplePos=\"0\"";
		}

		if (relativeHeight > -1)
		{
			str += " relativeHeight=\"" + relativeHeight + "\"";
		}

		if (behindDoc)
		{
			str += " behindDoc=\"1\"";
		}
		else
		{
			str += " behindDoc=\"0\"";
		}

		if (locked)
		{
			str += " locked=\"1\"";
		}
		else
		{
			str += " locked=\"0\"";
		}

		if (hidden)
		{
			str += " hidden=\"1\"";
		}

		if (layoutInCell)
		{
			str += " layoutInCell=\"1\"";
		}
		else
		{
			str += " layoutInCell=\"0\"";
		}

		if (allowOverlap)
		{
			str += " allowOverlap=\"1\"";
		}
		else
		{
			str += " allowOverlap=\"0\"";
		}

		// From here on, child elements are appended in a fixed order. Reordering these blocks
		// changes the element order in the produced XML.
		str = "<wp:anchor" + str + ">";

		if (simplePosCoordinates != null)
		{
			str += simplePosCoordinates.toString();
		}

		if (horizontalPositioning != null)
		{
			str += horizontalPositioning.toString();
		}

		if (verticalPositioning != null)
		{
			str += verticalPositioning.toString();
		}

		if (size != null)
		{
			str += size.toString();
		}

		if (effectExtent != null)
		{
			str += effectExtent.toString();
		}

		if (wrapType != null)
		{
			str += wrapType.toString();
		}
		else
		{
			str += "<wp:wrapNone/>";
		}

		// Emptiness is tested on the rendered text rather than on the object, so a properties
		// object with nothing set contributes no element.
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
			// The picture URI is the default, so any GraphicObject that is not a chart, diagram or
			// locked canvas is tagged as a picture.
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

			// Charts and diagrams are written as relationship references instead of inline
			// content. Every other graphic renders its own XML through toString().
			if (graphic instanceof ChartSpace)
			{
				SharedObjects sharedObjects = SharedObjects.getInstance();
				// The target path embeds the graphic's hash code, e.g. a hash of 42 gives
				// charts/chart42.xml and a provisional id of rId42.
				RelationshipItem item = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart", "charts/chart" + graphic.hashCode() + ".xml");
				item.setId("rId" + graphic.hashCode());
				// The id returned by addObject replaces the provisional one, and that returned id
				// is the one written into r:id below.
				item.setId(sharedObjects.addObject(item, graphic));

				str += "<c:chart xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:id=\"" + item.getId() + "\"/>";
			}
			else if (graphic instanceof Diagram)
			{
				SharedObjects sharedObjects = SharedObjects.getInstance();
				Diagram diagram = (Diagram)graphic;

				RelationshipItem item = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout", "diagrams/layout" + graphic.hashCode() + ".xml");
				item.setId("rId" + (diagram.hashCode()));
				// Registers the layout item together with the diagram in the shared registry
				// before the reference element is written.
				sharedObjects.addDiagram(item, diagram);

				// Each of the four r: attributes is rId followed by the hash code of one diagram
				// part: the data model, layout, style and color transform. A null part from any of
				// these getters throws here.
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
				str += graphic.toString();
			}

			str += "</a:graphicData>";
			str += "</a:graphic>";
		}

		str += "</wp:anchor>";

		return str;
	}
}
