/*
 * Models a graphic frame in a chart drawing that hosts a chart, a diagram, a locked canvas or
 * another graphic object, and writes it as cdr:graphicFrame. copyGraphicFrame deep-copies the
 * optional graphic object and transform, and it always copies the non-visual properties made by
 * the constructor. toString picks the graphicData URI from the object's runtime type. For charts
 * and diagrams it does not write the object inline; instead it registers the object with the
 * instance from SharedObjects.getInstance() under an id built from hashCode, and writes only a
 * relationship reference.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.charts.ChartSpace;
import com.syterel.office.diagrams.Diagram;
import com.syterel.office.drawing.GraphicObject;
import com.syterel.office.drawing.LockedCanvas;

public class GraphicFrame implements IAnchorElement, IGroupElement
{
    private GraphicFrameNonVisualProperties nonVisualProperties;
    private Transform2D transform;
    /**
     * May be null; in that case no a:graphic block is written at all.
     */
    private GraphicObject graphicObject;
    private boolean published;
    private String macro;
    
    public GraphicFrame()
    {
        nonVisualProperties = new GraphicFrameNonVisualProperties();
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copyGraphicFrame();
    }
    
    @Override
    public IAnchorElement copyAnchorElement()
    {
        return copyGraphicFrame();
    }
    
    @Override
    public IGroupElement copyGroupElement()
    {
        return copyGraphicFrame();
    }

    public GraphicFrame copyGraphicFrame()
    {
        GraphicFrame copy = new GraphicFrame();

        // GraphicObject
        if (graphicObject != null)
        {
            copy.graphicObject = graphicObject.copy();
        }
        
        // Transform2D
        if (transform != null)
        {
            copy.transform = transform.copy();
        }
        
        // NonVisualProperties
        copy.nonVisualProperties = nonVisualProperties.copyGraphicFrameNonVisualProperties();
        
        copy.published = published;
        
        copy.macro = macro;

        return copy;
    }

    @Override
    public String toString()
    {
        String attributes = "";

        if (macro != null)
        {
            attributes = " macro=\"" + Util.escapeXml(macro) + "\"";
        }
        
        if(published)
        {
            attributes += " fPublished=\"1\"";
        }

        String elementString = "<cdr:graphicFrame" + attributes + ">";

        String nonVisualPropertiesString = nonVisualProperties.toString();

        if (!GraphicFrameNonVisualProperties.isEmptyGraphicFrameNonVisualProperties(nonVisualPropertiesString))
        {
            elementString += nonVisualPropertiesString;
        }

        if (transform != null)
        {
            elementString += transform.toString();
        }

        if (graphicObject != null)
        {
            // Any object that is not a ChartSpace, Diagram or LockedCanvas gets the picture URI.
            // The instanceof checks are exclusive branches, so exactly one URI is chosen.
            String uri = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/picture\"";
            
            if (graphicObject instanceof ChartSpace)
            {
                uri = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/chart\"";
            }
            else if (graphicObject instanceof Diagram)
            {
                uri = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\"";
            }
            else if (graphicObject instanceof LockedCanvas)
            {
                uri = "uri=\"http://schemas.openxmlformats.org/drawingml/2006/lockedCanvas\"";
            }
            
            elementString += "<a:graphic>";
            elementString += "<a:graphicData " + uri + ">";

            // For a chart, toString has a side effect: each call puts an entry into the shared
            // chart map. The key is a relationship whose target is charts/chart<hashCode>.xml and
            // whose id is rId<hashCode>. For a hash of 42 the part is charts/chart42.xml and the
            // written reference is r:id="rId42", so the id in this XML matches the registered
            // relationship.
            if (graphicObject instanceof ChartSpace)
            {
                SharedObjects sharedObjects = SharedObjects.getInstance();

                RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart", "charts/chart" + graphicObject.hashCode() + ".xml");
                relationshipItem.setId("rId" + graphicObject.hashCode());
                sharedObjects.getCharts().put(relationshipItem, graphicObject);

                elementString += "<c:chart xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:id=\"" + relationshipItem.getId() + "\"/>";
            }
            else if (graphicObject instanceof Diagram)
            {
                SharedObjects sharedObjects = SharedObjects.getInstance();

                // Diagrams are registered through addDiagram under a layout relationship named
                // from the diagram's hash. The four r: ids written below are built the same way
                // from the hash codes of the data model, layout, style and colour transform, so
                // all four must be non-null here.
                Diagram diagram = (Diagram)graphicObject;
                
                RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout", "diagrams/layout" + graphicObject.hashCode() + ".xml");
                relationshipItem.setId("rId" + diagram.hashCode());
                sharedObjects.addDiagram(relationshipItem, diagram);
                
                String dataModelId = "rId" + diagram.getDataModel().hashCode();
                String layoutId = "rId" + diagram.getLayout().hashCode();
                String styleId = "rId" + diagram.getStyle().hashCode();
                String colorTransformId = "rId" + diagram.getColorTransform().hashCode();

                elementString += "<dgm:relIds xmlns:dgm=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:dm=\"" + dataModelId + "\" r:lo=\"" + layoutId + "\" r:qs=\"" + styleId + "\" r:cs=\"" + colorTransformId + "\" /> ";
            }
            else 
            {
                // Objects other than charts and diagrams, including locked canvases, are written
                // inline by their own toString.
                elementString += graphicObject.toString();
            }

            elementString += "</a:graphicData>";
            elementString += "</a:graphic>";
        }
        
        elementString += "</cdr:graphicFrame>";

        return elementString;
    }
}
