package com.syterel.office;

/**
 * Common marker of every element that can stand in a content list. Each sub-interface adds a copy
 * method typed to its own list.
 */
public interface IContentElement
{
}
