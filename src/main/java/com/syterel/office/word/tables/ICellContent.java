/*
 * Content a row holds as a cell, copyable through copyCellContent.
 */
package com.syterel.office.word.tables;

import com.syterel.office.IContentElement;

public interface ICellContent extends IContentElement {

	public ICellContent copyCellContent();

}
