/*
 * Holds one shared instance that builds the favorites Room database once and exposes its DAO;
 * callers go through getInstance because the constructor is private.
 */
package com.obrino.file.opener.ppt.viewer.database.db

import android.content.Context
import androidx.room.Room
import com.obrino.file.opener.ppt.viewer.database.dao.FavDaoClass

class FavoriteDBManager private constructor(context: Context) { //This class is used to handles interaction between ui and Database.
    val appDatabase: FavoriteDB

    init {
        this.appDatabase =
            Room.databaseBuilder<FavoriteDB>(context, FavoriteDB::class.java, "favorite_data_db")
                .build()
    }

    val favoriteDataDAO: FavDaoClass
        get() = this.appDatabase.favoriteDAO()

    companion object {
        @Volatile
        private var INSTANCE: FavoriteDBManager? = null

        fun getInstance(context: Context): FavoriteDBManager {
            // Double-checked locking: the volatile read skips the lock once built, and the second
            // read inside synchronized stops two threads from each building a database.
            var ref = INSTANCE
            if (ref == null) {
                synchronized(this) {
                    ref = INSTANCE
                    if (ref == null) {
                        ref = FavoriteDBManager(context)
                        INSTANCE = ref

                    }
                }
            }
            return ref!!
        }
    }
}
