/*
 * Holds one mail-merge field mapping and serializes it as a w:fieldMapData element, writing each
 * child only when its field differs from the constructor default. copy duplicates every field.
 * OfficeDataSourceObjectSettings appends each mapping's toString output in list order.
 */
package com.syterel.office.word.mailMerge;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

public class FieldMappingData {

	private long column;
	private String fieldName;
	private ExtendedBoolean dynamicAddress;
	private String localeId;
	private String mappedName;
	private MergeFieldMappingType mappingType;

	/**
	* Constructs the FieldMappingData and sets properties to their default values.
	*/
	public FieldMappingData() {
		// -1 marks the column as unset. toString writes w:column only for values above -1, so
		// column 0 gives <w:column w:val="0"/>.
		this.column = -1;
		this.dynamicAddress = ExtendedBoolean.FALSE;
		this.mappingType = MergeFieldMappingType.NONE;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public FieldMappingData copy() {

		FieldMappingData copy = new FieldMappingData();
		copy.column = this.column;
		copy.fieldName = this.fieldName;
		copy.dynamicAddress = this.dynamicAddress;
		copy.localeId = this.localeId;
		copy.mappedName = this.mappedName;
		copy.mappingType = this.mappingType;

		 return copy;
	}

	@Override
	public String toString() {
		// Children follow a fixed order: type, name, mappedName, column, lid, dynamicAddress. With
		// all defaults the empty <w:fieldMapData></w:fieldMapData> is still returned.
		String tmp = "<w:fieldMapData>";

		if (mappingType != MergeFieldMappingType.NONE) {
			tmp = "<w:fieldMapData>" + "<w:type w:val=\"" + WordEnumUtil.toMergeFieldMappingTypeValue(mappingType) + "\"/>";
		}

		if (fieldName != null) {
			tmp = tmp + "<w:name w:val=\"" + Util.encodeEscapeCharacters(fieldName) + "\"/>";
		}

		if (mappedName != null) {
			tmp = tmp + "<w:mappedName w:val=\"" + Util.encodeEscapeCharacters(mappedName) + "\"/>";
		}

		if (column > -1) {
			tmp = tmp + "<w:column w:val=\"" + column + "\"/>";
		}

		if (localeId != null) {
			tmp = tmp + "<w:lid w:val=\"" + Util.encodeEscapeCharacters(localeId) + "\"/>";
		}

		// FALSE omits the element, TRUE writes a bare <w:dynamicAddress/>, and any other value
		// writes w:val="0".
		if (dynamicAddress != ExtendedBoolean.FALSE) {
			if (dynamicAddress == ExtendedBoolean.TRUE) {
				tmp = tmp + "<w:dynamicAddress/>";
			} else {
				tmp = tmp + "<w:dynamicAddress w:val=\"0\"/>";
			}
		}

		tmp = tmp + "</w:fieldMapData>";

		return tmp;
	}

}
