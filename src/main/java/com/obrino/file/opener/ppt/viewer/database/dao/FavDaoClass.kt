/*
 * Room queries on favorites_data: read all rows or those for one file path, insert, update and
 * delete, each a suspend call run from a coroutine.
 */
package com.obrino.file.opener.ppt.viewer.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obrino.file.opener.ppt.viewer.models.FavoritesFilesModel

@Dao
interface FavDaoClass {
    @Query("SELECT * FROM favorites_data")
    suspend fun getAllFavoritesData(): List<FavoritesFilesModel>

    @Query("SELECT * FROM favorites_data WHERE file_path =:filePath")
    suspend fun getFavoriteByFilePath(filePath: String?): List<FavoritesFilesModel>

    /**
     * REPLACE acts on the id key only, so a model with id 0 adds a new row even when its path is
     * already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorites(favoriteData: FavoritesFilesModel)

    @Query("DELETE FROM favorites_data")
    suspend fun deleteFavoriteFile()

    /**
     * Returns the count of rows deleted, so 0 means no row had that path.
     */
    @Query("DELETE FROM favorites_data WHERE file_path =:filePath")
    suspend fun deleteFavoriteFileByPath(filePath: String?): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateFavoritesData(favoriteData: FavoritesFilesModel)
}
