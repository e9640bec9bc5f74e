/*
 * Marker type for range markup that inherits every copy method of IRunLevelElement.
 */
package com.syterel.office.word;

public interface IRangeMarkupElement extends IRunLevelElement 
{

}
