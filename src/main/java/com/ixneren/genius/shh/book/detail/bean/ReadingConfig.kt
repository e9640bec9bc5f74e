package com.ixneren.genius.shh.book.detail.bean

/**
 * The reading page's configured entries (answer of the reading-config request). code 1 means
 * success, and data lists the entries to show.
 */
data class ReadingConfig(
        val code: Int = 0,
        val data: List<ConfigData>? = null
) {
    /**
     * One entry: its name and icon, and what a tap does by type ("1" link, "2" point reading,
     * "3" exercise, "4" resources, "5" air class). The is_show_ flags are 1 for on; title_color and
     * bk_color are the web page's title colours.
     */
    data class ConfigData(
            val type: String? = null,
            val name: String? = null,
            val icon_url: String? = null,
            val url: String = "",
            val is_show_web_tool: Int = 0,
            val is_show_allow_other_browse: Int = 0,
            val is_show_copy_link: Int = 0,
            val title_color: String? = null,
            val bk_color: String? = null
    )
}
