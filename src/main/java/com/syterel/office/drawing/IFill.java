/*
 * Marker type with no members, implemented by fill classes such as NoFill.
 */
package com.syterel.office.drawing;

public interface IFill
{
	
}
