/*
 * Joins the track-change run content and math element contracts without adding members.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

public interface IMathMathElement extends IRunTrackChangeContent, IMathElement
{
	
}
