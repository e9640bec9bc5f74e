/*
 * Collects document-level mail-merge settings and renders them as a w:mailMerge element, with the
 * serialized OfficeDataSourceObjectSettings nested last. toString also has side effects: when a
 * data source path is set, it builds an external relationship and passes it to the SharedObjects
 * singleton, so the relationship and the XML reference are produced in the same call. copy
 * duplicates the scalar fields and deep-copies the nested data-source settings.
 */
package com.syterel.office.word.mailMerge;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

public class MailMergeSettings {

	private long activeRecord;
	private String addressFieldName;
	private long checkErrors;
	private ExtendedBoolean doNotSuppressBlankLines;
	private String destination;
	private String connectString;
	private String dataSource;
	private String dataType;
	private String headerSource;
	private ExtendedBoolean linkToQuery;
	private ExtendedBoolean mailAsAttachment;
	private String mailSubject;
	private MailMergeDocumentType mainDocumentType;
	private OfficeDataSourceObjectSettings dataSourceObjectSettings;
	private String query;
	private ExtendedBoolean viewMergedData;

	/**
	* Constructs the MailMergeSettings and sets properties to their default values.
	*/
	public MailMergeSettings() {
		// -1 means unset for activeRecord and checkErrors. toString writes either one only when it
		// is above -1.
		this.activeRecord = -1;
		this.checkErrors = -1;
		this.doNotSuppressBlankLines = ExtendedBoolean.FALSE;
		this.linkToQuery = ExtendedBoolean.FALSE;
		this.mailAsAttachment = ExtendedBoolean.FALSE;
		this.mainDocumentType = MailMergeDocumentType.NONE;
		// Always allocated here, because toString and copy dereference it without a null check.
		this.dataSourceObjectSettings = new OfficeDataSourceObjectSettings();
		this.viewMergedData = ExtendedBoolean.FALSE;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public MailMergeSettings copy() {

		MailMergeSettings copy = new MailMergeSettings();

		copy.activeRecord = this.activeRecord;
		copy.addressFieldName = this.addressFieldName;
		copy.checkErrors = this.checkErrors;
		copy.connectString = this.connectString;
		copy.dataSource = this.dataSource;
		copy.dataType = this.dataType;
		copy.destination = this.destination;
		copy.headerSource = this.headerSource;
		copy.linkToQuery = this.linkToQuery;
		copy.mailAsAttachment = this.mailAsAttachment;
		copy.mailSubject = this.mailSubject;
		copy.mainDocumentType = this.mainDocumentType;
		// The nested settings go through their own copy, so the two objects do not share
		// field-mapping or recipient lists.
		copy.dataSourceObjectSettings = this.dataSourceObjectSettings.copy();
		copy.query = this.query;
		copy.doNotSuppressBlankLines = this.doNotSuppressBlankLines;
		copy.viewMergedData = this.viewMergedData;

		 return copy;
	}

	@Override
	public String toString() {
		// Children are appended in a fixed order, mainDocumentType through checkErrors and then
		// w:odso. With every field at its default, the result is exactly the string isEmpty tests
		// for.
		String tmp = "<w:mailMerge>";

		if (mainDocumentType != MailMergeDocumentType.NONE) {
			tmp = "<w:mailMerge>" + "<w:mainDocumentType w:val=\"" + WordEnumUtil.toMailMergeDocumentTypeValue(mainDocumentType) + "\"/>";
		}

		// Tri-state flag: FALSE omits the element, TRUE writes a bare <w:linkToQuery/>, and any
		// other value writes w:val="0". doNotSuppressBlankLines, mailAsAttachment and
		// viewMergedData follow the same pattern.
		if (linkToQuery != ExtendedBoolean.FALSE) {
			if (linkToQuery == ExtendedBoolean.TRUE) {
				tmp = tmp + "<w:linkToQuery/>";
			} else {
				tmp = tmp + "<w:linkToQuery w:val=\"0\"/>";
			}
		}

		if (dataType != null) {
			tmp = tmp + "<w:dataType w:val=\"" + Util.encodeEscapeCharacters(dataType) + "\"/>";
		}

		if (connectString != null) {
			tmp = tmp + "<w:connectString w:val=\"" + Util.encodeEscapeCharacters(connectString) + "\"/>";
		}

		if (query != null) {
			tmp = tmp + "<w:query w:val=\"" + Util.encodeEscapeCharacters(query) + "\"/>";
		}

		if (dataSource != null) {
			SharedObjects sharedObjects = SharedObjects.getInstance();

			// Each call builds a new external mailMergeSource relationship targeting dataSource,
			// with an id derived from the item's hashCode. The r:id written below is the id of the
			// item registered in this same call.
			RelationshipItem relationshipItem = new RelationshipItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/mailMergeSource", dataSource, "External");
			relationshipItem.setId("rId" + relationshipItem.hashCode());

			sharedObjects.addMailMergeDataSourceRelationship(relationshipItem);

			tmp = tmp + "<w:dataSource r:id=\"" + Util.encodeEscapeCharacters(relationshipItem.getId()) + "\"/>";
		}

		if (headerSource != null) {
			tmp = tmp + "<w:headerSource w:val=\"" + Util.encodeEscapeCharacters(headerSource) + "\"/>";
		}

		if (doNotSuppressBlankLines != ExtendedBoolean.FALSE) {
			if (doNotSuppressBlankLines == ExtendedBoolean.TRUE) {
				tmp = tmp + "<w:doNotSuppressBlankLines/>";
			} else {
				tmp = tmp + "<w:doNotSuppressBlankLines w:val=\"0\"/>";
			}
		}

		if (destination != null) {
			tmp = tmp + "<w:destination w:val=\"" + Util.encodeEscapeCharacters(destination) + "\"/>";
		}

		if (addressFieldName != null) {
			tmp = tmp + "<w:addressFieldName w:val=\"" + Util.encodeEscapeCharacters(addressFieldName) + "\"/>";
		}

		if (mailSubject != null) {
			tmp = tmp + "<w:mailSubject w:val=\"" + Util.encodeEscapeCharacters(mailSubject) + "\"/>";
		}

		if (mailAsAttachment != ExtendedBoolean.FALSE) {
			if (mailAsAttachment == ExtendedBoolean.TRUE) {
				tmp = tmp + "<w:mailAsAttachment/>";
			} else {
				tmp = tmp + "<w:mailAsAttachment w:val=\"0\"/>";
			}
		}

		if (viewMergedData != ExtendedBoolean.FALSE) {
			if (viewMergedData == ExtendedBoolean.TRUE) {
				tmp = tmp + "<w:viewMergedData/>";
			} else {
				tmp = tmp + "<w:viewMergedData w:val=\"0\"/>";
			}
		}

		// Example: activeRecord 0 writes <w:activeRecord w:val="0"/>, while the default -1 writes
		// nothing.
		if (activeRecord > -1) {
			tmp = tmp + "<w:activeRecord w:val=\"" + activeRecord + "\"/>";
		}

		if (checkErrors > -1) {
			tmp = tmp + "<w:checkErrors w:val=\"" + checkErrors + "\"/>";
		}

		String tmpOdso = dataSourceObjectSettings.toString();

		// The w:odso child is dropped when the nested settings produced only their empty wrapper.
		if (!OfficeDataSourceObjectSettings.isEmpty(tmpOdso)) {
			tmp = tmp + tmpOdso;
		}

		tmp = tmp + "</w:mailMerge>";

		return tmp;
	}

	/**
	 * Matches only the toString output with every field at its default. A null argument throws
	 * NullPointerException from equals.
	 */
	public static boolean isEmpty(String value) {
		if (value.equals("<w:mailMerge></w:mailMerge>")) {
			return true;
		}

		return false;
	}

}
