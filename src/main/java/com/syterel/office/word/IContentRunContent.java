/*
 * Joins paragraph content and run track-change content into one type, adding no members.
 */
package com.syterel.office.word;

public interface IContentRunContent extends IParagraphContent, IRunTrackChangeContent
{
		
}
