/*
 * Room database holding only the FavoritesFilesModel table at schema version 1; favoriteDAO
 * returns the query interface Room generates.
 */
package com.obrino.file.opener.ppt.viewer.database.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.obrino.file.opener.ppt.viewer.database.dao.FavDaoClass
import com.obrino.file.opener.ppt.viewer.models.FavoritesFilesModel

@Database(entities = [FavoritesFilesModel::class], version = 1, exportSchema = false)
abstract class FavoriteDB : RoomDatabase() {
    abstract fun favoriteDAO(): FavDaoClass
}
