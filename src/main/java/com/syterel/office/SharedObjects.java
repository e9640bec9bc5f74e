package com.syterel.office;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.syterel.office.diagrams.Diagram;
import com.syterel.office.drawing.GraphicObject;
import com.syterel.office.word.headerFooter.Footer;
import com.syterel.office.word.headerFooter.Header;
import com.syterel.office.word.mailMerge.Recipients;

/**
 * The one registry, filled while a document is serialized, of everything that is written as a
 * part of its own and referenced by relationship id: relationships with their binary data,
 * headers, footers, charts, diagrams, chart embeddings and mail-merge data.
 */
public class SharedObjects
{
	private static SharedObjects instance;

	private List<RelationshipItem> relationships = new ArrayList<RelationshipItem>();
	private Map<RelationshipItem, byte[]> relationshipData = new LinkedHashMap<RelationshipItem, byte[]>();
	private Map<String, Header> headers = new LinkedHashMap<String, Header>();
	private Map<String, Footer> footers = new LinkedHashMap<String, Footer>();
	private Map<RelationshipItem, GraphicObject> charts = new LinkedHashMap<RelationshipItem, GraphicObject>();
	private Map<RelationshipItem, Diagram> diagrams = new LinkedHashMap<RelationshipItem, Diagram>();
	private Map<RelationshipItem, byte[]> embeddings = new LinkedHashMap<RelationshipItem, byte[]>();
	private List<RelationshipItem> mailMergeRelationships = new ArrayList<RelationshipItem>();
	private Recipients recipients;

	private SharedObjects()
	{
	}

	public static synchronized SharedObjects getInstance()
	{
		if (instance == null)
		{
			instance = new SharedObjects();
		}

		return instance;
	}

	/**
	 * Registers a part with its data and returns the id to write as r:id. A relationship of the
	 * same type and target already registered keeps its id and takes the new data. Otherwise the
	 * item's own id is kept unless it is null or taken, in which case a free one is assigned.
	 */
	public String addRelationship(RelationshipItem item, byte[] data)
	{
		for (RelationshipItem existing : relationships)
		{
			if (same(existing, item))
			{
				relationshipData.put(existing, data);
				item.setId(existing.getId());
				return existing.getId();
			}
		}

		item.setId(freeId(item.getId()));
		relationships.add(item);
		relationshipData.put(item, data);
		return item.getId();
	}

	/**
	 * Registers a relationship that has no data of its own, such as an external target.
	 */
	public String addRelationship(RelationshipItem item)
	{
		return addRelationship(item, null);
	}

	/**
	 * Registers a chart part and returns its relationship id, assigned as in addRelationship. A
	 * chart already registered keeps its id.
	 */
	public String addObject(RelationshipItem item, GraphicObject graphic)
	{
		for (Map.Entry<RelationshipItem, GraphicObject> entry : charts.entrySet())
		{
			if (entry.getValue() == graphic)
			{
				return entry.getKey().getId();
			}
		}

		item.setId(freeId(item.getId()));
		charts.put(item, graphic);
		return item.getId();
	}

	public void addDiagram(RelationshipItem item, Diagram diagram)
	{
		diagrams.put(item, diagram);
	}

	public void addMailMergeDataSourceRelationship(RelationshipItem item)
	{
		mailMergeRelationships.add(item);
	}

	public void addOdsoSourceRelationship(RelationshipItem item)
	{
		mailMergeRelationships.add(item);
	}

	public void addRecipientDataRelationship(RelationshipItem item)
	{
		mailMergeRelationships.add(item);
	}

	public List<RelationshipItem> getRelationships()
	{
		return relationships;
	}

	public Map<RelationshipItem, byte[]> getRelationshipData()
	{
		return relationshipData;
	}

	/**
	 * Headers by relationship id.
	 */
	public Map<String, Header> getHeaders()
	{
		return headers;
	}

	/**
	 * Footers by relationship id.
	 */
	public Map<String, Footer> getFooters()
	{
		return footers;
	}

	public Map<RelationshipItem, GraphicObject> getCharts()
	{
		return charts;
	}

	public Map<RelationshipItem, Diagram> getDiagrams()
	{
		return diagrams;
	}

	/**
	 * Packages embedded in charts, by the chart's relationship to them.
	 */
	public Map<RelationshipItem, byte[]> getEmbeddings()
	{
		return embeddings;
	}

	/**
	 * The relationships of the mail-merge settings: data source, ODSO source and recipient data.
	 */
	public List<RelationshipItem> getMailMergeRelationships()
	{
		return mailMergeRelationships;
	}

	public Recipients getRecipients()
	{
		return recipients;
	}

	public void setRecipients(Recipients recipients)
	{
		this.recipients = recipients;
	}

	private static boolean same(RelationshipItem a, RelationshipItem b)
	{
		return a.getType() != null && a.getType().equals(b.getType()) && a.getTarget() != null && a.getTarget().equals(b.getTarget());
	}

	private String freeId(String id)
	{
		if (id != null && !isTaken(id))
		{
			return id;
		}

		int n = relationships.size() + charts.size() + diagrams.size() + headers.size() + footers.size() + 1;

		while (isTaken("rId" + n))
		{
			n++;
		}

		return "rId" + n;
	}

	private boolean isTaken(String id)
	{
		if (headers.containsKey(id) || footers.containsKey(id))
		{
			return true;
		}

		for (RelationshipItem item : relationships)
		{
			if (id.equals(item.getId()))
			{
				return true;
			}
		}

		for (RelationshipItem item : charts.keySet())
		{
			if (id.equals(item.getId()))
			{
				return true;
			}
		}

		for (RelationshipItem item : diagrams.keySet())
		{
			if (id.equals(item.getId()))
			{
				return true;
			}
		}

		return false;
	}
}
