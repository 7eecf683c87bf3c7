/*
 * Shows the saved favourite files as a list, loading them from the favourites database off the
 * main thread and then showing either the list with a small native ad or an empty-state label. The
 * adapter calls back into openFile and openMenu. The popup menu either deletes the favourite by
 * path and restarts the screen, or shares the file through a FileProvider URI. filesList is shared
 * by the loader, the adapter, the remove action and the search menu, whose search view is shown
 * only when the list has entries.
 */
package com.obrino.file.opener.ppt.viewer.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.pdftron.pdf.controls.DocumentActivity
import com.obrino.file.opener.ppt.viewer.R
import com.obrino.file.opener.ppt.viewer.adapter.FavoriteAdapter
import com.obrino.file.opener.ppt.viewer.callbacks.FavouritesFilesInterface
import com.obrino.file.opener.ppt.viewer.database.db.FavoriteDBManager
import com.obrino.file.opener.ppt.viewer.databinding.ActivityShowFavouritesBinding
import com.obrino.file.opener.ppt.viewer.models.FavoritesFilesModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoriteFilesActivity : BaseActivity(), FavouritesFilesInterface {
    lateinit var binding: ActivityShowFavouritesBinding
    /**
     * Passed to FavoriteAdapter and changed in place by updateFilesList and the remove action.
     */
    var filesList: MutableList<FavoritesFilesModel> = ArrayList()
    lateinit var favoriteDBManager: FavoriteDBManager
    lateinit var favAdapter: FavoriteAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShowFavouritesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only the spinner is visible until the coroutine in setData finishes loading.
        binding.progressBar.visibility = View.VISIBLE
        binding.noDataLabel.visibility = View.GONE
        binding.frameLayout.visibility = View.GONE
        // Must be assigned before setData runs, because the loader reads favoriteDataDAO from it.
        favoriteDBManager = FavoriteDBManager.getInstance(this)
        setData()
    }

    fun setData() {
        // The `!!` throws if the activity theme provides no action bar.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setCustomView(R.layout.layout_actionbar_favourites)
       supportActionBar!!.setBackgroundDrawable(
           (ContextCompat.getDrawable(
               this,
               R.drawable.main_gradient
           )))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // lifecycleScope cancels the load if the activity is destroyed; only the DAO query moves
        // to the IO dispatcher, and the rest runs on the main thread.
        lifecycleScope.launch {
            val favoritesData = withContext(Dispatchers.IO) {
                 favoriteDBManager.favoriteDataDAO.getAllFavoritesData()
            }
            filesList.clear()
            for (favorite in favoritesData) {
                val favoritesFilesModel = FavoritesFilesModel(
                    0, favorite.fileName,
                    favorite.filePath
                )
                filesList.add(favoritesFilesModel)
            }
            // Replaces filesList with the query result and invalidates the options menu, so the
            // search view's visibility is recomputed from the loaded data.
            updateFilesList(favoritesData)

            runOnUiThread {
                binding.progressBar.visibility = View.GONE
                binding.noDataLabel.visibility = View.GONE
                // A new adapter is built on every load, with this activity as its
                // FavouritesFilesInterface callback.
                favAdapter = FavoriteAdapter(this@FavoriteFilesActivity, filesList,this@FavoriteFilesActivity)
                // With no favourites only the label is shown and no ad is requested.
                if (filesList.isEmpty()) {
                    binding.frameLayout.visibility = View.GONE
                    binding.favPPTS.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.noDataLabel.visibility = View.VISIBLE
                } else {
                    binding.frameLayout.visibility = View.VISIBLE
                   // The native ad is loaded into frameLayout only when there is at least one
                   // favourite.
                   nativeAdSmall(this@FavoriteFilesActivity, binding.frameLayout)

                    binding.favPPTS.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    binding.noDataLabel.visibility = View.GONE
                    binding.favPPTS.adapter = favAdapter
                    favAdapter.notifyDataSetChanged()
                }

            }

        }

    }

    override fun openFile(filePath: String, fileName: String, position: Int) {
        if (position % 3 == 0) {
            DocumentActivity.openDocument(this,  Uri.fromFile(File(filePath)))
        } else {
            DocumentActivity.openDocument(this,  Uri.fromFile(File(filePath)))
        }
    }

    override fun openMenu(model: FavoritesFilesModel, position: Int, view: AppCompatImageView) {
        val popupMenu = PopupMenu(this, view)
        popupMenu.inflate(R.menu.favourites_menu)
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.btnRemoveFavMenu -> {
                    // The DAO call returns a row count; a value above zero means a row with that
                    // path was deleted.
                    GlobalScope.launch(Dispatchers.Main) {

                        val success =
                            favoriteDBManager.favoriteDataDAO.deleteFavoriteFileByPath(model.filePath)
                        runOnUiThread {
                            if (success > 0) {
                                // Position is used as an index into filesList. After removal the
                                // activity finishes and restarts with its own intent, so setData
                                // reloads the list from the database.
                                filesList.removeAt(position)
                                favAdapter.notifyItemRemoved(position)
                                favAdapter.notifyDataSetChanged()
                                finish()
                                startActivity(this@FavoriteFilesActivity.intent)
                                Toast.makeText(
                                    this@FavoriteFilesActivity,
                                    "Favorite Removed",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // When no row matched the path, nothing is removed and only a
                                // toast is shown.
                                runOnUiThread(
                                    Runnable {
                                        Toast.makeText(
                                            this@FavoriteFilesActivity,
                                            "Favorite cannot be deleted",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    })
                            }
                        }
                    }
                }

                R.id.btnShareMenu -> {
                    val file = File(model.filePath)
                    val uri: Uri = file.let {
                        // The authority is the package name plus ".provider"; getUriForFile throws
                        // IllegalArgumentException unless a FileProvider declared under that
                        // authority covers the file's directory.
                        FileProvider.getUriForFile(
                            this,
                            this.packageName + ".provider",
                            it
                        )
                    }
                    val intent = Intent()
                    // Lets the receiving app read the content Uri without holding storage
                    // permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.action = Intent.ACTION_SEND
                    // The generic MIME type lets the chooser offer any app that accepts a shared
                    // stream.
                    intent.type = "*/*"
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(Intent.createChooser(intent, "Share File"))
                }
            }
            // Returned for every item, including ones this listener does not handle.
            false
        }
        popupMenu.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's up arrow takes the same route as Back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val searchItem: MenuItem = menu!!.findItem(R.id.btnSearch)
        val searchView: SearchView = searchItem.actionView as SearchView
        // Runs again after each invalidateOptionsMenu. The search view stays hidden while
        // filesList is empty, which covers the time before the first load assigns favAdapter.
        searchView.visibility = if (filesList.isEmpty()) View.GONE else View.VISIBLE
        searchView.queryHint = "Type here to search"
        searchView.setOnQueryTextListener( object : SearchView.OnQueryTextListener {
            // Returning false leaves the submit action to SearchView's default handling.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Every keystroke passes the current text straight to the adapter's filter,
                // including the empty string when the field is cleared.
                favAdapter.filter(newText)
                return true
            }

        })
        return super.onCreateOptionsMenu(menu)
    }

    fun updateFilesList(newFilesList: List<FavoritesFilesModel>) {
        filesList.clear()
        filesList.addAll(newFilesList)
        // Makes Android call onCreateOptionsMenu again, so the search view reflects the new list
        // size.
        invalidateOptionsMenu()
    }

}
