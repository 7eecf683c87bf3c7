/*
 * Binds presentation files to RecyclerView rows, showing each title, and passes row taps and
 * option-menu taps to the FilesOpenerInterface with the row's model and position. Its filter
 * clears and refills the caller's filesList from allFiles, a snapshot copied at construction, then
 * redraws every row at once.
 */
package com.obrino.file.opener.ppt.viewer.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obrino.file.opener.ppt.viewer.callbacks.FilesOpenerInterface
import com.obrino.file.opener.ppt.viewer.databinding.ViewAllPptxBinding
import com.obrino.file.opener.ppt.viewer.models.PPTFilesModel

/**
 * Shows the activity's own list, so that the activity's changes to it show after a notify call.
 */
class PPTFilesAdapter(
    val context: Context,
    val filesList: MutableList<PPTFilesModel>,
    val filesOpenerInterface: FilesOpenerInterface
) : RecyclerView.Adapter<PPTFilesAdapter.ViewHolder>() {

    // Every file, so that filter can bring back the rows it took out of filesList.
    private val allFiles = ArrayList(filesList)

    class ViewHolder(val binding: ViewAllPptxBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ViewAllPptxBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = filesList[position]
        holder.binding.fileName.text = model.title
        holder.binding.root.setOnClickListener {
            // The tap opens by path, passing the title and the position as bound. A rebind after
            // filter replaces this listener, so the position matches the filtered list.
            filesOpenerInterface.openFile(model.path, model.title, position)
        }
        holder.binding.optionMenu.setOnClickListener {
            filesOpenerInterface.openMenu(model, position, holder.binding.optionMenu)
        }
    }

    override fun getItemCount(): Int = filesList.size

    /**
     * Keeps the files whose name contains the text, ignoring case; an empty text keeps them all.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun filter(text: String) {
        filesList.clear()
        // Matching is on the title, not the path, so a folder name in the path never makes a file
        // match; "DECK" keeps deck.pptx.
        filesList.addAll(allFiles.filter { it.title.contains(text, ignoreCase = true) })
        notifyDataSetChanged()
    }
}
