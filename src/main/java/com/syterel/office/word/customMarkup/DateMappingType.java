/*
 * Enumerates date mapping kinds date, date-time and text, alongside NONE.
 */
package com.syterel.office.word.customMarkup;

public enum DateMappingType { NONE, DATE, DATE_TIME, TEXT }
