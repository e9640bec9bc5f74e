/*
 * Enumerates displacement directions next and previous, alongside a NONE value.
 */
package com.syterel.office.word;

public enum DisplacedByCustomXml { NONE, NEXT, PREVIOUS }
