/*
 * Represents one connection between points of a diagram data model, identified by model, source,
 * destination and transition ids plus ordinals and a connection type. copy() and clone() return a
 * field-by-field copy, and toString() writes a self-closing dgm:cxn element with one attribute for
 * each set field.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

public class Connection
{
    public Connection(){
    }  
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public Connection copy()
    {
        Connection connection = new Connection();
                  
        connection.destId = destId;
        connection.destOrd = destOrd;
        connection.modelId = modelId;
        connection.parTransId = parTransId;
        connection.presId = presId;
        connection.sibTransId = sibTransId;
        connection.srcId = srcId;
        connection.srcOrd = srcOrd;
        connection.type = type;
                        
        return connection;
    }
   
	private String destId;
	/**
	 * -1 marks an ordinal as unset; since the check is > -1, an ordinal of 0 is still written.
	 */
	private long destOrd = -1;
	private String modelId;
	private String parTransId;
	private String presId;
	private String sibTransId;
	private String srcId;
	private long srcOrd = -1;
	private ConnectionType type = ConnectionType.NONE;
	
	public String toString()
	{
		String xml = "";

		if (modelId != null)
		{
			xml += " modelId=\"" + Util.escapeXml(modelId) + "\"";
		}

		// NONE drops the type attribute; the four named types below map to their attribute text,
		// and any other value falls through to "NONE".
		if (type != ConnectionType.NONE)
		{
			String typeString = "";

			if (type == ConnectionType.PARENT_OF)
			{
				typeString = "parOf";
			}
			else if (type == ConnectionType.PRESENTATION_OF)
			{
				typeString = "presOf";
			}
			else if (type == ConnectionType.PRESENTATION_PARENT_OF)
			{
				typeString = "presParOf";
			}
			else if (type == ConnectionType.UNKNOWN_RELATIONSHIP)
			{
				typeString = "unknownRelationship";
			}
			else
			{
				typeString = "NONE";
			}

			xml += " type=\"" + typeString + "\"";
		}

		if (srcId != null)
		{
			xml += " srcId=\"" + Util.escapeXml(srcId) + "\"";
		}
		if (destId != null)
		{
			xml += " destId=\"" + Util.escapeXml(destId) + "\"";
		}
		if (srcOrd > -1)
		{
			xml += " srcOrd=\"" + srcOrd + "\"";
		}
		if (destOrd > -1)
		{
			xml += " destOrd=\"" + destOrd + "\"";
		}
		if (parTransId != null)
		{
			xml += " parTransId=\"" + Util.escapeXml(parTransId) + "\"";
		}
		if (sibTransId != null)
		{
			xml += " sibTransId=\"" + Util.escapeXml(sibTransId) + "\"";
		}

		// presId comes last, after the transition ids. A connection with modelId "1", srcId "2",
		// destId "3" and srcOrd 0 gives <dgm:cxn modelId="1" srcId="2" destId="3" srcOrd="0"/>.
		xml = "<dgm:cxn" + (presId != null ? xml + " presId=\"" + Util.escapeXml(presId) + "\"" : xml) + "/>";

		return xml;
	}	
}
