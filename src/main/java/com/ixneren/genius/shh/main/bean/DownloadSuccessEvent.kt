package com.ixneren.genius.shh.main.bean

/**
 * Posted (sticky) when downloaded books have been unpacked and stored; count is how many.
 */
data class DownloadSuccessEvent(val count: Int)
