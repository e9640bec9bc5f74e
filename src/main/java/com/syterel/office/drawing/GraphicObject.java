/*
 * Base for embeddable graphics: each subclass supplies a typed deep copy, and clone delegates to
 * it.
 */
package com.syterel.office.drawing;

import com.syterel.office.IContentElement;

public abstract class GraphicObject implements IContentElement
{		
	public abstract GraphicObject copy();

	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}	
}
