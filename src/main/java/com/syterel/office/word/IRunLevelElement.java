/*
 * Joins the block, paragraph, math, cell and row content types, so one object can be copied as any
 * of them.
 */
package com.syterel.office.word;

import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

public interface IRunLevelElement extends IBlockContent, IContentRunContent, IMathElement, ICellContent, IRowContent
{
	
}
