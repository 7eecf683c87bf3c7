/*
 * Binds favourite entries to rows of a RecyclerView and reports row taps and option-menu taps to
 * the FavouritesFilesInterface. filter rewrites filesList in place from allFavorites, a copy taken
 * once when the adapter is built. Filtering therefore always starts from the list as it stood at
 * construction, not from any later state of filesList.
 */
package com.obrino.file.opener.ppt.viewer.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.obrino.file.opener.ppt.viewer.callbacks.FavouritesFilesInterface
import com.obrino.file.opener.ppt.viewer.databinding.ViewFavouritesBinding
import com.obrino.file.opener.ppt.viewer.models.FavoritesFilesModel

/**
 * Shows the activity's own list, so that the activity's changes to it show after a notify call.
 */
class FavoriteAdapter(
    val context: Context,
    val filesList: MutableList<FavoritesFilesModel>,
    val favouritesFilesInterface: FavouritesFilesInterface
) : RecyclerView.Adapter<FavoriteAdapter.ViewHolder>() {

    // Every favourite, so that filter can bring back the rows it took out of filesList.
    private val allFavorites = ArrayList(filesList)

    class ViewHolder(val binding: ViewFavouritesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ViewFavouritesBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = filesList[position]
        holder.binding.presentationTitle.text = model.fileName
        holder.binding.root.setOnClickListener {
            // position is the index in filesList at bind time, so after a filter it counts rows of
            // the filtered list, not of allFavorites.
            favouritesFilesInterface.openFile(model.filePath, model.fileName, position)
        }
        holder.binding.optionMenu.setOnClickListener {
            favouritesFilesInterface.openMenu(model, position, holder.binding.optionMenu as AppCompatImageView)
        }
    }

    override fun getItemCount(): Int = filesList.size

    /**
     * Keeps the favourites whose name contains the text, ignoring case; an empty text keeps them all.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun filter(text: String) {
        // Clearing first stops matches from being appended to the rows left by the previous
        // filter.
        filesList.clear()
        // Example: with deck.pptx and old.ppt, the text "OLD" keeps only old.ppt.
        filesList.addAll(allFavorites.filter { it.fileName.contains(text, ignoreCase = true) })
        notifyDataSetChanged()
    }
}
