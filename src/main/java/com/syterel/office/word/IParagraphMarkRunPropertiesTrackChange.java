/*
 * Empty marker type implemented by paragraph-mark tracked changes such as InsertedParagraph.
 */
package com.syterel.office.word;

public interface IParagraphMarkRunPropertiesTrackChange 
{
	
}
