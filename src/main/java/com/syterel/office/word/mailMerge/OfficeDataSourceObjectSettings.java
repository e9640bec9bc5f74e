/*
 * Describes the w:odso data-source object for mail merge: connection string, table, source file,
 * delimiter, header-row flag, field mappings and recipient records. toString serializes the fields
 * in a fixed order and appends each FieldMappingData's XML. As a side effect it registers
 * relationships and the recipient list with the SharedObjects singleton. copy deep-copies both
 * lists entry by entry, and isEmpty lets MailMergeSettings omit an odso element with no content.
 */
package com.syterel.office.word.mailMerge;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

import java.util.ArrayList;
import java.util.List;

public class OfficeDataSourceObjectSettings {

	private long columnDelimiter;
	private String connectionString;
	private String dataSource;
	private String tableName;
	private ExtendedBoolean firstRowHeader;
	private List<FieldMappingData> fieldMappings;
	private List<RecipientData> recipients;
	private MailMergeSourceType sourceType;

	/**
	* Constructs the OfficeDataSourceObjectSettings and sets properties to their default values.
	*/
	public OfficeDataSourceObjectSettings() {
		// These defaults mark every optional child as absent (-1 delimiter, FALSE header flag,
		// NONE source type, empty lists), so a default instance serializes to <w:odso></w:odso>.
		this.columnDelimiter = -1;
		this.firstRowHeader = ExtendedBoolean.FALSE;
		this.fieldMappings = new ArrayList<FieldMappingData>();
		this.recipients = new ArrayList<RecipientData>();
		this.sourceType = MailMergeSourceType.NONE;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public OfficeDataSourceObjectSettings copy() {

		OfficeDataSourceObjectSettings copy = new OfficeDataSourceObjectSettings();

		copy.columnDelimiter = this.columnDelimiter;
		// Each mapping and each recipient is copied through its own copy, so changing an entry in
		// one instance's list does not affect the other instance.
		for (int i = 0; i < this.fieldMappings.size(); i++) {
			copy.fieldMappings.add(this.fieldMappings.get(i).copy());
		}

		copy.firstRowHeader = this.firstRowHeader;
		for (int i = 0; i < this.recipients.size(); i++) {
			copy.recipients.add(this.recipients.get(i).copy());
		}

		copy.dataSource = this.dataSource;
		copy.tableName = this.tableName;
		copy.sourceType = this.sourceType;
		copy.connectionString = this.connectionString;
		
		return copy;
	}

	@Override
	public String toString() {
		String tmp = "<w:odso>";

		if (connectionString != null) {
			tmp = "<w:odso>" + "<w:udl w:val=\"" + Util.encodeEscapeCharacters(connectionString) + "\"/>";
		}

		if (tableName != null) {
			tmp = tmp + "<w:table w:val=\"" + Util.encodeEscapeCharacters(tableName) + "\"/>";
		}

		// dataSource becomes an external mailMergeSource relationship registered through
		// addOdsoSourceRelationship. The emitted w:src r:id is the id built from that item's
		// hashCode.
		if (dataSource != null) {
			SharedObjects sharedObjects = SharedObjects.getInstance();

			RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/mailMergeSource", dataSource, "External");
			relationshipItem.setId("rId" + relationshipItem.hashCode());

			sharedObjects.addOdsoSourceRelationship(relationshipItem);

			tmp = tmp + "<w:src r:id=\"" + Util.encodeEscapeCharacters(relationshipItem.getId()) + "\"/>";
		}

		if (columnDelimiter > -1) {
			tmp = tmp + "<w:colDelim w:val=\"" + columnDelimiter + "\"/>";
		}

		if (sourceType != MailMergeSourceType.NONE) {
			tmp = tmp + "<w:type w:val=\"" + WordEnumUtil.toMailMergeSourceTypeValue(sourceType) + "\"/>";
		}

		if (firstRowHeader != ExtendedBoolean.FALSE) {
			if (firstRowHeader == ExtendedBoolean.TRUE) {
				tmp = tmp + "<w:fHdr/>";
			} else {
				tmp = tmp + "<w:fHdr w:val=\"0\"/>";
			}
		}

		for (int i = 0; i < fieldMappings.size(); i++) {
			tmp = tmp + fieldMappings.get(i).toString();
		}

		// Recipient records are not written inline. The list is wrapped in a Recipients object
		// handed to SharedObjects, together with a recipientData relationship targeting
		// recipientData.xml, and only a w:recipientData reference lands here. Its id comes from
		// the list's hashCode.
		if (recipients.size() > 0) {
			SharedObjects sharedObjects = SharedObjects.getInstance();

			RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/recipientData", "recipientData.xml");
			relationshipItem.setId("rId" + recipients.hashCode());

			sharedObjects.addRecipientDataRelationship(relationshipItem);

			sharedObjects.setRecipients(new Recipients(recipients));

			tmp = tmp + "<w:recipientData r:id=\"" + Util.encodeEscapeCharacters(relationshipItem.getId()) + "\"/>";
		}

		tmp = tmp + "</w:odso>";

		return tmp;
	}

	/**
	 * Package-private. Matches only a default instance's exact output and throws
	 * NullPointerException on null.
	 */
	static boolean isEmpty(String value) {
		if (value.equals("<w:odso></w:odso>")) {
			return true;
		}

		return false;
	}

}
