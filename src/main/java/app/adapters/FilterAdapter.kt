/*
 * Lists image filters as cards and highlights at most one of them, the card whose row index equals
 * selectedPosition. Binding gives each card a selected or unselected background. A tap stores the
 * tapped row as selected, reports that filter's filterPosition and the row index to the listener,
 * then redraws every card so the old highlight clears. setSelectedPosition lets the owner move the
 * highlight from outside the adapter.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintCardBinding
import com.quaroria.mobilemagnifyflashlight.datalayers.model.FilterModel
import listeners.FilterSelectionListener
import app.res.DrawableIds
import java.util.ArrayList

/**
 * lstFilters is used as given, not copied, so getItemCount and every bind read the caller's
 * current contents.
 */
class FilterAdapter(private val lstFilters: ArrayList<FilterModel>, private val context:Context, private val filterSelectionListener: FilterSelectionListener) :
    RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
    /**
     * Starts at 0, so the first card is highlighted until a tap or setSelectedPosition changes it;
     * a value outside 0 to size minus 1 highlights no card.
     */
    private var selectedPosition = 0
    inner class FilterViewHolder(val binding: ConstraintCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun bindFilter(holder: FilterViewHolder, position: Int) {
        if (selectedPosition == position) {
            holder.binding.imageView1.background =
                ContextCompat.getDrawable(context, DrawableIds.filterSelectedBackground)
        } else {
            holder.binding.imageView1.background =
                ContextCompat.getDrawable(context, DrawableIds.filterUnselectedBackground)

        }
        holder.binding.imageView2.setImageResource(lstFilters[holder.adapterPosition].filterImage)
        holder.binding.imageView2.setBackgroundColor(lstFilters[holder.adapterPosition].filter.ordinal)
        /**
         * The handler reads adapterPosition at tap time rather than the bound position; for
         * example, tapping the third card sets selectedPosition to 2 and passes that card's
         * filterPosition and 2 to the listener.
         */
        holder.itemView.setOnClickListener {
            selectedPosition = holder.adapterPosition
            filterSelectionListener.onFilterSelected(
                lstFilters[holder.adapterPosition].filterPosition,
                holder.adapterPosition
            )
            this.notifyDataSetChanged()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding = ConstraintCardBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return FilterViewHolder(binding)
    }

    /**
     * Redraws all rows because the previously highlighted card is not tracked separately and must
     * also be rebound to lose its highlight.
     */
    fun setSelectedPosition(selectedPosition:Int){
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return lstFilters.size
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        bindFilter(holder,position)

    }
}
