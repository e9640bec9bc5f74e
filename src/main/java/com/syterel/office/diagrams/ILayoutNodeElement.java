package com.syterel.office.diagrams;

/**
 * Common type for the elements that can be children of a dgm:layoutNode, so they can be cloned and
 * written without knowing their class.
 */
public interface ILayoutNodeElement
{
	ILayoutNodeElement clone();
}
