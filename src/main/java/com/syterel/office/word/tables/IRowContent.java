/*
 * Row-level content that returns a copy of itself through copyRow.
 */
package com.syterel.office.word.tables;

import com.syterel.office.IContentElement;

public interface IRowContent extends IContentElement {

	public IRowContent copyRow();

}
