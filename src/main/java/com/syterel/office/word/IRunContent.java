/*
 * Content element that can be duplicated as run content through copyRun.
 */
package com.syterel.office.word;

import com.syterel.office.IContentElement;

public interface IRunContent extends IContentElement
{
	IRunContent copyRun();
}
