/*
 * Callback for rows of PPTFilesModel items, offering openMenu, openFile and rename hooks, each
 * given the row position.
 */
package com.obrino.file.opener.ppt.viewer.callbacks

import androidx.appcompat.widget.AppCompatImageView
import com.obrino.file.opener.ppt.viewer.models.PPTFilesModel

interface FilesOpenerInterface {
    fun openMenu(model: PPTFilesModel, position: Int, view: AppCompatImageView)

    fun openFile(filePath: String, fileName: String, position: Int)

    fun rename(model: PPTFilesModel, position: Int)
}
