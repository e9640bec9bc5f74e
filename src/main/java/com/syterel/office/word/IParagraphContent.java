/*
 * Content element that can be duplicated as paragraph content through copyContent.
 */
package com.syterel.office.word;

import com.syterel.office.IContentElement;

public interface IParagraphContent extends IContentElement
{
	IParagraphContent copyContent();
}
