/*
 * Callback for rows of favorite entries: openMenu gets the model, row position and image view;
 * openFile gets path, name and position.
 */
package com.obrino.file.opener.ppt.viewer.callbacks

import androidx.appcompat.widget.AppCompatImageView
import com.obrino.file.opener.ppt.viewer.models.FavoritesFilesModel

interface FavouritesFilesInterface {
    fun openMenu(model: FavoritesFilesModel, position: Int, view: AppCompatImageView)

    fun openFile(filePath: String, fileName: String, position: Int)
}
