/*
 * Contract for elements that may sit among a group's children and copy themselves as such.
 */
package com.syterel.office.vml;

import com.syterel.office.IContentElement;

public interface IGroupElement extends IContentElement
{
	IGroupElement copyAsGroupElement();
}
