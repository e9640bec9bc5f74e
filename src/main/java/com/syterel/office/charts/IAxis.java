/*
 * Lets callers copy any axis through the interface; DateAxis implements it with copyDateAxis().
 */
package com.syterel.office.charts;

public interface IAxis 
{
	IAxis copyAsAxis();
}
