/*
 * Finds the PowerPoint files on device storage and lists them, letting the user open, rename,
 * share, delete or favourite each one. onCreate shows a progress bar and calls setData. setData
 * starts a lifecycle coroutine that gets the models through getPptFiles, which switches to the IO
 * dispatcher and uses a MediaStore query on Android 10 and above or a recursive folder walk below
 * that. The results are stored in filesList, the adapter is built on that list, and the empty
 * label, list and banner are switched on or off. The adapter reports row taps and menu clicks back
 * through openFile, rename and openMenu, which edit the shared model objects and the favourites
 * table.
 */
package com.obrino.file.opener.ppt.viewer.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.pdftron.pdf.controls.DocumentActivity
import com.obrino.file.opener.ppt.viewer.R
import com.obrino.file.opener.ppt.viewer.adapter.PPTFilesAdapter
import com.obrino.file.opener.ppt.viewer.callbacks.FilesOpenerInterface
import com.obrino.file.opener.ppt.viewer.database.db.FavoriteDBManager
import com.obrino.file.opener.ppt.viewer.databinding.ActivityShowAllPptxBinding
import com.obrino.file.opener.ppt.viewer.models.FavoritesFilesModel
import com.obrino.file.opener.ppt.viewer.models.PPTFilesModel
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements FilesOpenerInterface so that PPTFilesAdapter can hand row taps and overflow-menu
 * clicks back to this activity.
 */
class ShowPPTFiles : BaseActivity(), FilesOpenerInterface {

    lateinit var binding: ActivityShowAllPptxBinding
    /**
     * Assigned only when the load coroutine in setData finishes. rename, openMenu and the search
     * listener all use it.
     */
    lateinit var pptAdapter: PPTFilesAdapter
    /**
     * Gives access to the favourites DAO, which rename, delete and add-favourite use to keep
     * favourite rows in step with file paths.
     */
    lateinit var favoriteDBManager: FavoriteDBManager
    /**
     * This same list instance is passed to the adapter, so clearing and refilling it in place
     * keeps the adapter's reference valid. onCreateOptionsMenu also reads it to decide whether the
     * search view is shown.
     */
    var filesList: MutableList<PPTFilesModel> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShowAllPptxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Starting state until the scan returns: progress shown, and both the empty label and the
        // banner hidden.
        binding.progressBar.visibility = View.VISIBLE
        binding.noDataLabel.visibility = View.GONE
        binding.adView.visibility = View.GONE
        favoriteDBManager = FavoriteDBManager.getInstance(this)
        setData()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData() {
        // The !! calls require the activity theme to supply a support action bar and throw
        // otherwise. The title bar is replaced by a custom layout.
        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar!!.setCustomView(R.layout.layout_actionbar_showallppt)
        supportActionBar!!.setBackgroundDrawable(
            ContextCompat.getDrawable(this@ShowPPTFiles, R.drawable.main_gradient))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The scan is cancelled when the activity is destroyed
        lifecycleScope.launch {
            // lifecycleScope launches on the main thread, and getPptFiles suspends while it works
            // on IO. Everything after this line therefore resumes on the main thread, and the
            // runOnUiThread block below runs at once rather than being posted.
            val pptFilesModels = getPptFiles(this@ShowPPTFiles)

            // Copy the loaded models into the activity's list
            filesList.clear()
            // updateFilesList then clears filesList again and refills it with pptFilesModels
            // itself. In the end the list holds the scanned model objects rather than these
            // copies.
            pptFilesModels.forEach { model ->
                filesList.add(PPTFilesModel(model.title, model.path))
            }

            // Update the files list in the activity
            updateFilesList(pptFilesModels)

            runOnUiThread {
                binding.progressBar.visibility = View.GONE
                binding.noDataLabel.visibility = View.GONE
                // Built after updateFilesList, so the adapter receives the fully loaded list.
                pptAdapter = PPTFilesAdapter(this@ShowPPTFiles, filesList, this@ShowPPTFiles)
                // When nothing is found, the adapter is created but never attached: the list and
                // banner stay hidden and only the empty label shows.
                if (filesList.isEmpty()) {
                    binding.allPPTS.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.adView.visibility = View.GONE
                    binding.noDataLabel.visibility = View.VISIBLE
                    binding.adView.visibility = View.GONE

                } else {
                    binding.allPPTS.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    binding.adView.visibility = View.VISIBLE
                    binding.noDataLabel.visibility = View.GONE

                    // The banner is requested only in the non-empty branch.
                    bannerAds(binding.adView)
                    binding.allPPTS.adapter = pptAdapter
                    pptAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Walks the tree depth first, collecting matching files from each subfolder before moving to
     * the next entry. Order follows listFiles, which guarantees none.
     */
    private fun getAllPPTFiles(rootFolder: File): List<File> {
        val pptFiles: MutableList<File> = ArrayList()
        val filesAndFolders = rootFolder.listFiles()

        // listFiles returns null for a folder it cannot read, so that folder adds nothing instead
        // of failing the walk.
        if (filesAndFolders != null) {
            for (fileOrFolder in filesAndFolders) {
                if (fileOrFolder.isDirectory) {
                    pptFiles.addAll(getAllPPTFiles(fileOrFolder))
                } else if (fileOrFolder.isFile && fileOrFolder.name.endsWith(".ppt") || fileOrFolder.name.endsWith(
                        ".pptx")
                ) {
                    pptFiles.add(fileOrFolder)
                }
            }
        }
        return pptFiles
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun openFile(filePath: String, fileName: String, position: Int) {
        if (position % 3 == 0){
            DocumentActivity.openDocument(this@ShowPPTFiles, Uri.fromFile(File(filePath)))
        }else{
            DocumentActivity.openDocument(this@ShowPPTFiles, Uri.fromFile(File(filePath)))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun rename(model: PPTFilesModel, position: Int) {
        val alert = AlertDialog.Builder(this)
        alert.setTitle("Rename File")
        val input = EditText(this)
        // Pre-fills the field with the title minus its extension. For example, path
        // ".../Deck.pptx" with title "Deck.pptx" takes the second branch and shows "Deck". replace
        // removes every occurrence, so "a.ppt b.ppt" becomes "a b".
        if (model.path.endsWith(".ppt")) {
            input.setText(model.title.replace(".ppt", ""))
        } else if (model.path.endsWith(".pptx")) {
            input.setText(model.title.replace(".pptx", ""))
        } else {
            input.setText(model.title.replace(".ppt", ""))
        }

        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // Without explicit layout params, the bare EditText would be sized by the dialog's
        // default.
        input.layoutParams = lp
        alert.setView(input)
        // AlertDialog buttons dismiss the dialog after this handler runs, so an empty name shows
        // the toast and closes the dialog without renaming.
        alert.setPositiveButton("Save") { dialog: DialogInterface?, which: Int ->
            if (input.text.toString() == "") {
                Toast.makeText(this@ShowPPTFiles, "Can not rename! Enter file name", Toast.LENGTH_SHORT)
                    .show()
            } else {
                val value = input.text.toString()
                val file = File(model.path)
                // Strips the title from the path to leave the folder. For example,
                // "/sdcard/Docs/Deck.pptx" minus "Deck.pptx" gives "/sdcard/Docs/".
                val pathWithoutName = model.path.replace(model.title, "")
                // The target starts equal to the source. A title ending in neither extension keeps
                // it that way, and that falls to the failure toast below.
                var to = file
                // The old extension is kept and the user cannot change it. For example, title
                // "Deck.pptx" with input "Q3" gives "/sdcard/Docs/Q3.pptx".
                if (model.title.endsWith(".ppt")) {
                    to = File(pathWithoutName, "$value.ppt")
                } else if (model.title.endsWith(".pptx")) {
                    to = File(pathWithoutName, "$value.pptx")
                }
                // The rename runs only when the target differs from the source and the source
                // still exists. A failed rename shows the failure toast and changes nothing.
                if (file != to && file.exists() && file.renameTo(to)) {
                    // The coroutine runs after model.path changes below, so it takes the old path.
                    val oldPath = model.path

                    // GlobalScope is not tied to this activity, so the favourites update keeps
                    // running even if the activity finishes first.
                    GlobalScope.launch(Dispatchers.Main) {
                        val favoriteDataDAO = favoriteDBManager.favoriteDataDAO

                        // Looks up by the old path. Only a file that was already a favourite gets
                        // its row replaced.
                        val favoriteByFilePath = favoriteDataDAO.getFavoriteByFilePath(oldPath)
                        if (favoriteByFilePath.isNotEmpty()){
                            favoriteDataDAO.deleteFavoriteFileByPath(oldPath)

                            // The favourite row is deleted and inserted again so it shows the new
                            // file name and path.
                            val newFile = FavoritesFilesModel(0L, to.name, to.absolutePath)
                            favoriteDataDAO.insertFavorites(newFile)
                        }

                        runOnUiThread {
                            Toast.makeText(this@ShowPPTFiles, "File renamed to " + to.name, Toast.LENGTH_LONG).show()
                            dialog?.dismiss()
                        }
                    }

                    // Asks the media scanner to rescan both the old and the new path. The single
                    // MIME type passed is the .ppt one, used for both entries.
                    MediaScannerConnection.scanFile(
                        this@ShowPPTFiles, arrayOf(
                            file.toString(),
                            to.toString()
                        ), arrayOf("application/vnd.ms-powerpoint"), null
                    )

                    // Update the files list
                    model.title = to.name
                    // model is the same object held in filesList, so updating it in place and
                    // notifying redraws the row without a new scan.
                    model.path = to.absolutePath
                    pptAdapter.notifyDataSetChanged()
                } else {
                    Toast.makeText(this@ShowPPTFiles, "Cannot Rename the file this time.", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
        alert.setNegativeButton("Cancel") { dialog: DialogInterface, whichButton: Int -> dialog.dismiss() }
        alert.show()
    }

    @SuppressLint("NonConstantResourceId", "NotifyDataSetChanged")
    override fun openMenu(model: PPTFilesModel, position: Int, view: AppCompatImageView) {
        // The popup is anchored to the row's overflow icon passed in by the adapter.
        val popupMenu = PopupMenu(this@ShowPPTFiles, view)

        popupMenu.inflate(R.menu.view_ppt_menu)

        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {

                R.id.btnAddFavMenu -> {
                        // Checks by path before inserting, so a file already in favourites gets a
                        // toast instead of a second row. The insert then runs in its own
                        // coroutine.
                        GlobalScope.launch(Dispatchers.Main) {

                            val favoriteList = favoriteDBManager.favoriteDataDAO.getFavoriteByFilePath(model.path)

                            runOnUiThread {
                                if (favoriteList.isNotEmpty()){
                                    Toast.makeText(this@ShowPPTFiles, "Already in favourite", Toast.LENGTH_SHORT).show()
                                }else{

                                    // Build the favourite entry for this file
                                    val favoriteData = FavoritesFilesModel(
                                        0L,
                                        model.title,
                                        model.path
                                    )


                                    // Insert the favourite into the database
                                    GlobalScope.launch(Dispatchers.Main) {
                                        favoriteDBManager.favoriteDataDAO.insertFavorites(favoriteData)

                                        runOnUiThread {
                                            Toast.makeText(this@ShowPPTFiles, "Favorite Added", Toast.LENGTH_SHORT)
                                                .show()
                                        }
                                    }


                                }
                            }

                        }


                }

                // Reuses the same rename dialog that the adapter can open directly.
                R.id.btnRenameMenu -> {
                    rename(model, position)
                }

                R.id.btnShareMenu -> {
                    val pptFile = File(model.path)

                    // The authority must match a FileProvider declared in the manifest, and the
                    // file must lie under one of its configured paths. getUriForFile throws
                    // otherwise.
                    val fileUri = FileProvider.getUriForFile(
                        this@ShowPPTFiles, packageName + ".provider", pptFile
                    )

                    val shareIntent = Intent()
                    // Lets the receiving app read the content Uri without holding storage
                    // permission itself.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    shareIntent.action = Intent.ACTION_SEND
                    // The wildcard type lets any app that accepts a stream appear in the chooser.
                    shareIntent.type = "*/*"
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)

                    startActivity(Intent.createChooser(shareIntent, "Share File"))
                }

                R.id.btnDeleteMenu -> {
                    val dialog = Dialog(this@ShowPPTFiles)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.setContentView(R.layout.delete_dialogue)
                    val window = dialog.window
                    window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)

                    val btnNo = dialog.findViewById<CardView>(R.id.btnNo)
                    val btnYes = dialog.findViewById<CardView>(R.id.btnYes)

                    // Deletes only after the user confirms in the custom dialog.
                    btnYes.setOnClickListener {
                        val file = File(model.path)

                        // A file that cannot be deleted keeps its row and its favourite.
                        if (file.exists() && file.delete()) {

                            GlobalScope.launch(Dispatchers.Main) {
                                // The favourite for the deleted path is removed in the background.
                                // A path with no favourite row is simply not matched.
                                favoriteDBManager.favoriteDataDAO.deleteFavoriteFileByPath(model.path)
                            }

                            // Update the list
                            pptAdapter.notifyItemRemoved(position)
                            pptAdapter.notifyDataSetChanged()
                            Toast.makeText(this@ShowPPTFiles, "Deleted " + file.name, Toast.LENGTH_SHORT)
                                .show()
                            // The activity finishes and starts again with its own intent, so the
                            // list is rebuilt by a fresh scan rather than relying only on the
                            // adapter updates above.
                            finish()
                            startActivity(intent)
                            dialog.dismiss()
                            dialog.cancel()
                        } else {
                            // The same message covers both a missing file and a failed delete.
                            Toast.makeText(this@ShowPPTFiles, "Not exists" + file.name, Toast.LENGTH_SHORT)
                                .show()
                            dialog.dismiss()
                            dialog.cancel()
                        }
                    }

                    btnNo.setOnClickListener {
                        dialog.dismiss()
                        dialog.cancel()
                    }

                    dialog.show()
                }
            }

            // Returns false for every item, so no click is reported as consumed.
            false
        }

        popupMenu.show()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        // Requires search_menu to contain btnSearch with a SearchView action view; the cast and !!
        // throw otherwise.
        val searchItem = menu!!.findItem(R.id.btnSearch)
        val searchView = searchItem.actionView as SearchView

        // On the first pass, before the scan finishes, the list is empty and the search view is
        // hidden. updateFilesList invalidates the menu so this runs again with the loaded list.
        if (filesList.isEmpty()) {
            searchView.visibility = View.GONE
        } else {
            searchView.visibility = View.VISIBLE
        }

        searchView.queryHint = "Type here to search"
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Filters on every keystroke through the adapter. Submitting returns false so the
                // SearchView handles submit by default.
                pptAdapter.filter(newText)
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back always starts MainActivity and finishes this screen, rather than returning to
        // whatever was below it in the stack.
        val intent = Intent(this@ShowPPTFiles, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The action bar's up arrow takes the same route as Back.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("Recycle")
    suspend fun getPptFiles(context: Context): List<PPTFilesModel> {
        val pptFiles: MutableList<PPTFilesModel> = ArrayList()

        // Both branches do their storage work on the IO dispatcher, and the caller gets the list
        // once this block returns.
        withContext(Dispatchers.IO) {
            // The MediaStore query is used from Android 10 (Q) on; older versions walk external
            // storage directly from its root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // For Android 10 and above (Scoped Storage)
                pptFiles.addAll(queryPptFilesFromMediaStore(context))

            } else {

                // For Android 9 and below, use the traditional file system approach
                val rootFolder = File(Environment.getExternalStorageDirectory().absolutePath)
                // Each found File becomes a model of its name and absolute path, the same shape
                // the MediaStore branch produces.
                pptFiles.addAll(getAllPPTFiles(rootFolder).map {
                    PPTFilesModel(it.name, it.absolutePath)
                })
            }

        }

        return pptFiles
    }

    private fun queryPptFilesFromMediaStore(context: Context): List<PPTFilesModel> {
        val pptFiles: MutableList<PPTFilesModel> = ArrayList()
        pptFiles.clear()

        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATA
        )

        // Builds "mime_type=? OR mime_type=?" and binds the two values below. Files indexed under
        // any other MIME type are not returned, whatever their extension.
        val selection =
            MediaStore.Files.FileColumns.MIME_TYPE + "=? OR " + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
        val selectionArgs = arrayOf(
            "application/vnd.ms-powerpoint",  // Mime type for .ppt files
            "application/vnd.openxmlformats-officedocument.presentationml.presentation" // Mime type for .pptx files
        )

        // Queries the "external" volume's Files table, which covers all indexed file types, not
        // just media.
        val queryUri = MediaStore.Files.getContentUri("external")
        val contentResolver: ContentResolver = context.contentResolver
        // A null sort order leaves the row order to the provider.
        val cursor = contentResolver.query(queryUri, projection, selection, selectionArgs, null)

        // A null cursor yields an empty list, and use closes the cursor even if reading a row
        // throws.
        cursor?.use {
            val idColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
            val titleColumn =
                it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
            val dataColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)

            while (it.moveToNext()) {
                val pptTitle = it.getString(titleColumn)
                // DATA holds the file's path, which the rest of this class uses for File access,
                // favourites and rename.
                val pptDataPath = it.getString(dataColumn)
                pptFiles.add(PPTFilesModel(pptTitle, pptDataPath))
            }
        }

        return pptFiles
    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateFilesList(newFilesList: List<PPTFilesModel>) {
        filesList.clear()
        filesList.addAll(newFilesList)
        invalidateOptionsMenu() // This will force a re-creation of the options menu
    }
}
