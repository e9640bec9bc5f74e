package com.syterel.office;

/**
 * One relationship of a part: its id, type URI, target and, for external targets, the target
 * mode "External". Serialized as a Relationship element of a .rels part.
 */
public class RelationshipItem
{
	private String id;
	private String type;
	private String target;
	private String targetMode;

	/**
	 * An internal relationship. The id is left null until it is set or assigned by SharedObjects.
	 */
	public RelationshipItem(String type, String target)
	{
		this(type, target, null);
	}

	/**
	 * A relationship with a target mode; "External" marks a target outside the package.
	 */
	public RelationshipItem(String type, String target, String targetMode)
	{
		this.type = type;
		this.target = target;
		this.targetMode = targetMode;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getType()
	{
		return type;
	}

	public String getTarget()
	{
		return target;
	}

	public String getTargetMode()
	{
		return targetMode;
	}

	@Override
	public String toString()
	{
		String xml = "<Relationship Id=\"" + Util.escapeXml(id) + "\" Type=\"" + Util.escapeXml(type) + "\" Target=\"" + Util.escapeXml(target) + "\"";

		if (targetMode != null)
		{
			xml += " TargetMode=\"" + Util.escapeXml(targetMode) + "\"";
		}

		return xml + "/>";
	}
}
