/*
 * Carries a token string with its effective and expiry dates, which are kept as raw strings.
 */
package com.ixneren.genius.shh.entity

data class ShhTokenResponse(
        var effective_date: String,
        var expired_date: String,
        var token: String
)
