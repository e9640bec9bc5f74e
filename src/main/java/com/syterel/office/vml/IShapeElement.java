/*
 * Shape elements are also group elements, so any shape element may be a Group child.
 */
package com.syterel.office.vml;

import com.syterel.office.IContentElement;

public interface IShapeElement extends IContentElement, IGroupElement
{
	IShapeElement copyAsShapeElement();
}
