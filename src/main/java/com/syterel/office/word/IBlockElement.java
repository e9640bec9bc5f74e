/*
 * Content element that can be duplicated as a block through copyBlock.
 */
package com.syterel.office.word;

import com.syterel.office.IContentElement;

public interface IBlockElement extends IContentElement
{
	IBlockElement copyBlock();
}
