/*
 * Run content with no state that always writes the fixed element <w:annotationRef/>. Copying
 * creates a new empty instance.
 */
package com.syterel.office.word;

public class AnnotationReference implements IRunContent 
{
	
	public AnnotationReference()
	{
		
	}

	@Override
	public IRunContent copyRun()
	{
		return copy();
	}
	
	/**
	 * Returns copy of object
	 */
	public AnnotationReference copy() 
	{
		AnnotationReference copy = new AnnotationReference();
		
		return copy;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}
	
	public String toString()
	{
		String innerXml = "<w:annotationRef/>";
		return innerXml;
	}
}
