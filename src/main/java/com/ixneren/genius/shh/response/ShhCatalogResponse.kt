package com.ixneren.genius.shh.response

/**
 * One chapter of a book's catalog as the server sends it, with its sub-chapters in childs.
 * start_page/end_page are the printed page numbers, pdf_start_page/pdf_end_page the PDF pages.
 */
data class ShhCatalogResponse(
        val title: String? = null,
        val code: String? = null,
        val level_code: String? = null,
        val level: Int = 0,
        val start_page: Int = 0,
        val end_page: Int = 0,
        val pdf_start_page: Int = 0,
        val pdf_end_page: Int = 0,
        val childs: List<ShhCatalogResponse>? = null
)
