/*
 * Shows album photos in a RecyclerView, loading each model's photoFile with Glide over a
 * placeholder and showing an overlay group on items whose isSelected flag is set. Data comes in
 * through setItems, which replaces the whole list and redraws it. Each bind sends taps and long
 * presses to the listener with the row position, and a long press also turns on selection mode and
 * rebinds every row.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintGroupBinding
import com.bumptech.glide.Glide
import com.quaroria.mobilemagnifyflashlight.datalayers.model.AlbumImagesModel
import listeners.AllAlbumImagesClickListener
import app.res.DrawableIds
import java.util.ArrayList

class AlbumImagesAdapter(
    private val allAlbumImagesClickListener: AllAlbumImagesClickListener
) : RecyclerView.Adapter<AlbumImagesAdapter.AlbumImageViewHolder>() {
    private var selectionMode: Boolean = false
    private var items = ArrayList<AlbumImagesModel>()

    inner class AlbumImageViewHolder(val binding: ConstraintGroupBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The click lambdas capture this bind's position and item; they stay current because setItems
     * and the long-press path both call notifyDataSetChanged, which rebinds every row.
     */
    private fun bindImage(holder: AlbumImageViewHolder, position: Int) {
        val item = items[position]
        Glide.with(holder.itemView.context).load(
            item.photoFile
        ).placeholder(
            DrawableIds.albumThumbnail
        ).into(holder.binding.imageView1)
        if (item.isSelected){
            holder.binding.group.visibility = View.VISIBLE
        }
        else{
            holder.binding.group.visibility = View.GONE
        }
        holder.binding.root.setOnClickListener {
            allAlbumImagesClickListener.onItemClick(position, item)
        }
        // Returning true consumes the long press so the plain click does not also fire; the full
        // notify makes every row re-read isSelected after the listener has run.
        holder.binding.root.setOnLongClickListener {
            selectionMode = true
            allAlbumImagesClickListener.onItemLongClick(position)
            notifyDataSetChanged()
            true
        }
    }

    override fun onBindViewHolder(holder: AlbumImageViewHolder, position: Int) {
        bindImage(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumImageViewHolder {
        val binding =
            ConstraintGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AlbumImageViewHolder(binding)
    }

    fun setSelectionMode(selected: Boolean) {
        selectionMode = selected
    }

    override fun getItemCount(): Int = items.size

    /**
     * Copies newData into the adapter's own list, so later changes to the caller's list are not
     * shown until setItems is called again.
     */
    fun setItems(newData: List<AlbumImagesModel>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }
}
