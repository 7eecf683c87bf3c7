/*
 * Mutable title and path pair for one file row.
 */
package com.obrino.file.opener.ppt.viewer.models

data class PPTFilesModel(var title: String, var path: String)
