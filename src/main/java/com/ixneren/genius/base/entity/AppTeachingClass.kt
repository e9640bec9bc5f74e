package com.ixneren.genius.base.entity

/**
 * Immutable class record pairing the class id and name with its grade.
 */
data class AppTeachingClass(
        val class_id: String,
        val class_name: String,
        val grade_id: String,
        val grade_name: String
)
