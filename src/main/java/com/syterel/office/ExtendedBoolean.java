package com.syterel.office;

/**
 * A three-state flag. FALSE means unset and is not written; TRUE and OFF are both written, OFF
 * as an explicit "off" value that overrides an inherited TRUE.
 */
public enum ExtendedBoolean { TRUE, FALSE, OFF }
