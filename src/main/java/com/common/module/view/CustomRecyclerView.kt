package com.common.module.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that stands aside for an empty view while its adapter holds no items.
 *
 * [setEmptyView] names the view to show instead of the list; [setEmptyData] fills that view's
 * message (its first TextView) and picture (its first ImageView). The switch follows the adapter:
 * an observer registered in [setAdapter] re-checks the item count on every change.
 */
class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var emptyView: View? = null
    private var emptyMessage: String? = null
    private var emptyImageRes: Int = 0

    /** The third argument of [setEmptyData], kept as given; nothing here depends on it. */
    var emptyDataFlag: Boolean = false
        private set

    private val emptyObserver = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyState()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = updateEmptyState()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyState()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyState()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
            updateEmptyState()
    }

    fun setEmptyView(view: View?) {
        emptyView = view
        fillEmptyView()
        updateEmptyState()
    }

    fun setEmptyData(message: String, imageRes: Int, flag: Boolean) {
        emptyMessage = message
        emptyImageRes = imageRes
        emptyDataFlag = flag
        fillEmptyView()
        updateEmptyState()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        getAdapter()?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        updateEmptyState()
    }

    /** True while there is no adapter or the adapter holds no items. */
    val isEmpty: Boolean
        get() = (adapter?.itemCount ?: 0) == 0

    private fun updateEmptyState() {
        val view = emptyView ?: return
        val empty = isEmpty
        view.visibility = if (empty) View.VISIBLE else View.GONE
        visibility = if (empty) View.GONE else View.VISIBLE
    }

    private fun fillEmptyView() {
        val view = emptyView ?: return
        emptyMessage?.let { message -> findFirst(view, TextView::class.java)?.text = message }
        if (emptyImageRes != 0) findFirst(view, ImageView::class.java)?.setImageResource(emptyImageRes)
    }

    private fun <T : View> findFirst(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findFirst(view.getChildAt(i), type)?.let { return it }
            }
        }
        return null
    }
}
