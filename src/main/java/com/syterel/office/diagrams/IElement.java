package com.syterel.office.diagrams;

/**
 * Common type for the elements that can be children of the dgm:if, dgm:else and dgm:forEach
 * elements, so they can be cloned and written without knowing their class.
 */
public interface IElement
{
	IElement clone();
}
