/*
 * Enumerates six mail merge document kinds, catalog to mailing label, plus NONE.
 */
package com.syterel.office.word.mailMerge;

public enum MailMergeDocumentType { NONE, CATALOG, EMAIL, ENVELOPE, FAX, FORM_LETTER, MAILING_LABEL }
