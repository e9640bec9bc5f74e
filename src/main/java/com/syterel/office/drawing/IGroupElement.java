/*
 * Element type that LockedCanvas holds; its copy method calls copy on each element.
 */
package com.syterel.office.drawing;

public interface IGroupElement 
{
	IGroupElement copy();
}
