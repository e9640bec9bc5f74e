/*
 * Marker interface that places block content under IBlockElement without adding members.
 */
package com.syterel.office.word;

public interface IBlockContent extends IBlockElement 
{
	
}
