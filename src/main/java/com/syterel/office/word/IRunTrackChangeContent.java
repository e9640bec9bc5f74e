package com.syterel.office.word;

import com.syterel.office.IContentElement;

/**
 * Content element held by run track changes, duplicated through copyRunTrackChange.
 */
public interface IRunTrackChangeContent extends IContentElement
{
	IRunTrackChangeContent copyRunTrackChange();
}
