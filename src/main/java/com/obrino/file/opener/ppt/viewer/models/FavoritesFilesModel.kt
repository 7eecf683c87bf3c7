/*
 * Room entity for favorites_data; id 0 lets Room assign the key on insert, and file_path has no
 * uniqueness constraint.
 */
package com.obrino.file.opener.ppt.viewer.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorites_data")
data class FavoritesFilesModel(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,

    @ColumnInfo(name = "file_name")
    val fileName: String,

    @ColumnInfo(name = "file_path")
    val filePath: String
)
