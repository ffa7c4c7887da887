/*
 * Shows a list of ThemeModel rows in a RecyclerView. setItems swaps in the whole list and redraws
 * every row. Each bound row shows the theme's image, shows or hides the selected mark from its
 * flag, and passes a tap to the click callback with that theme.
 */
package com.galmedex.trends.hub.adapters.themes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galmedex.R
import com.galmedex.trends.hub.Model_pro.ThemeModel

/**
 * One row per theme: its image, and a mark on the selected one. A tap hands the theme to
 * onThemeClick.
 */
class ThemesAdapter(
    nativeAdUnitId: String,
    private val onThemeClick: (ThemeModel) -> Unit
) : RecyclerView.Adapter<ThemesAdapter.ThemeHolder>() {

    private var items: List<ThemeModel> = emptyList()

    fun setItems(showAds: Boolean, items: List<ThemeModel>) {
        // Keeps the caller's list reference instead of copying it, so changes made to that list
        // later show only after another notify.
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ThemeHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_theme, parent, false)
    )

    override fun onBindViewHolder(holder: ThemeHolder, position: Int) {
        val theme = items[position]
        holder.image.setImageResource(theme.getimage_resouce())
        holder.selectedMark.visibility = if (theme.getBoolean_selected()) View.VISIBLE else View.GONE
        // The listener is set again on every bind, so a recycled holder reports the theme now at
        // its position.
        holder.itemView.setOnClickListener { onThemeClick(theme) }
    }

    class ThemeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivTheme)
        val selectedMark: View = view.findViewById(R.id.tvThemeSelected)
    }
}
