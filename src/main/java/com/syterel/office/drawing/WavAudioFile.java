/*
 * Holds an audio clip's bytes, media path, name and builtIn flag, and writes a self-closing
 * a:wavAudioFile element. toString registers the bytes as an audio relationship with the shared
 * SharedObjects instance and puts the returned id in r:embed.
 */
package com.syterel.office.drawing;

import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;

public class WavAudioFile
{	
	private boolean builtIn;
	private byte[] data;
	private String mediaPath;
	private String name;
	
	public WavAudioFile()
	{
	
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}
	
	public WavAudioFile copy()
	{
		WavAudioFile copy = new WavAudioFile();
		copy.name = name;
		copy.builtIn = builtIn;
	
		if (data != null)
		{
			// The bytes are duplicated so the copy owns its own array.
			copy.data = new byte[data.length];
	
			System.arraycopy(data, 0, copy.data, 0, data.length);
		}
	
		copy.mediaPath = mediaPath;
	
		return copy;
	}
	
	@Override
	public String toString()
	{
		String embedId = null;
	
		// With null or zero-length data no relationship is added and r:embed is left out.
		if (data != null && data.length > 0)
		{
			String path = "";
	
			path = "media/" + mediaPath;
			path = Util.normalizePath(path);
	
			RelationshipItem item = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/audio", path);
	
			// An array's hashCode is its identity hash, so a copy, holding its own array, usually
			// proposes a different id.
			item.setId("rId" + data.hashCode());
	
			embedId = SharedObjects.getInstance().addRelationship(item, data);
		}
	
		String text;
		text = "";
	
		if (embedId != null)
		{
			text = text + " r:embed=\"" + Util.ConvertIllegalCharactersInXml(embedId) + "\"";
		}
	
		if (name != null)
		{
			text = text + " name=\"" + Util.ConvertIllegalCharactersInXml(name) + "\"";
		}
	
		if (builtIn)
		{
			text = text + " builtIn=\"1\"";
		}
	
		text = "<a:wavAudioFile" + text + "/>";
	
		return text;
	}
}
