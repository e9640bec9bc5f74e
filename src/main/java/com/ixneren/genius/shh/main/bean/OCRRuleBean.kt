package com.ixneren.genius.shh.main.bean

/**
 * Answer of the OCR rule request: code 1 means success, and data is the rule with its version.
 */
data class OCRRuleBean(var code: Int = 0, var data: RuleInfo? = null) {
    /**
     * The rule text the scanner matches recognised text with, and its version ("1.0.2").
     */
    data class RuleInfo(var version: String? = null, var rule: String? = null)
}
