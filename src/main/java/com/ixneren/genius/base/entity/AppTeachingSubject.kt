package com.ixneren.genius.base.entity

/**
 * Subject ids and names; the full name defaults to the short name.
 */
data class AppTeachingSubject(
        val subject_id: String,
        val subject_short_name: String,
        val subject_full_name: String = subject_short_name
)
