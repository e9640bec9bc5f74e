/*
 * Enumerates six text box form field kinds, regular to calculated, plus NONE.
 */
package com.syterel.office.word.fields;

public enum TextBoxFormFieldType { NONE, CALCULATED, CURRENT_DATE, CURRENT_TIME, DATE, NUMBER, REGULAR }
