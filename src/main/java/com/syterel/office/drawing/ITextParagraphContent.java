/*
 * Content type whose only requirement is a copy method returning the same type.
 */
package com.syterel.office.drawing;

public interface ITextParagraphContent 
{
	ITextParagraphContent copy();
}
