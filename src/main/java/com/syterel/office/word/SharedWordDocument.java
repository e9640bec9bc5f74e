/*
 * A class whose only constructor is private, so no code outside it can create one.
 */
package com.syterel.office.word;

public class SharedWordDocument 
{
	private SharedWordDocument()
	{
		
	}
}
