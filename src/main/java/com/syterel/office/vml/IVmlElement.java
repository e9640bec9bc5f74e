/*
 * Contract for VML elements that return a copy of themselves typed as IVmlElement.
 */
package com.syterel.office.vml;

import com.syterel.office.IContentElement;

public interface IVmlElement extends IContentElement
{
	IVmlElement copyAsVmlElement();
}
