/*
 * Stateless VML anchor-lock element: every copy method and clone returns a fresh instance, and
 * toString always emits the bare self-closing w10:anchorlock tag with no attributes.
 */
package com.syterel.office.vml;

public class AnchorLock implements IShapeElement, IVmlElement
{
	public AnchorLock()
	{
		
	}

	@Override
	public IShapeElement copyAsShapeElement() 
	{
		return copy();
	}

	@Override
	public IGroupElement copyAsGroupElement() 
	{
		return copy();
	}

	@Override
	public IVmlElement copyAsVmlElement() {
		
		return copy();
	}
	
	public AnchorLock copy() 
	{
		return new AnchorLock();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {

		return copy();
	}

	@Override
    public String toString()
    {
        return "<w10:anchorlock/>";
    }
}
