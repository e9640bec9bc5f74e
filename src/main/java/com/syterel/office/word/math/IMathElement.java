/*
 * Math content elements that can return a copy of themselves typed as IMathElement.
 */
package com.syterel.office.word.math;

import com.syterel.office.IContentElement;

public interface IMathElement extends IContentElement 
{
    IMathElement copyAsElement();
}
