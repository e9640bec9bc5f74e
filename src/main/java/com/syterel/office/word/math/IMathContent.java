/*
 * Marker type that places math content among run-level elements; it adds no members.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunLevelElement;

public interface IMathContent extends IRunLevelElement 
{

}
