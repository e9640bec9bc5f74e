/*
 * Marker type implemented by the cell deletion, insertion and merge records.
 */
package com.syterel.office.word.tables;

import com.syterel.office.IContentElement;

public interface ICellMarkupElement extends IContentElement {

}
