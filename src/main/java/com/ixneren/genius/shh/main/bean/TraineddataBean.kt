package com.ixneren.genius.shh.main.bean

/**
 * Answer of the OCR trained-data request: code 1 means success, and data is the newest
 * trained-data file.
 */
data class TraineddataBean(var code: Int = 0, var data: Traineddatainfo? = null) {
    /**
     * One trained-data file: its version, language name (traineddata_name, e.g. "com"), file name
     * (full_name, e.g. "com.traineddata"), where to fetch it and its MD5. Also kept as JSON under
     * "traineddata_file" to know which version is installed.
     */
    data class Traineddatainfo(
            var version: String? = null,
            var traineddata_name: String? = null,
            var full_name: String? = null,
            var traineddata_url: String? = null,
            var md5: String? = null
    )
}
