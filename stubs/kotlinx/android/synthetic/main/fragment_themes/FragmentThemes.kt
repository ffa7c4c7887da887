// Stand-in for the Kotlin Android Extensions synthetic properties of layout fragment_themes (the plugin
// stops Kotlin 1.9 compiles): each property looks its view up by id in the activity.
package kotlinx.android.synthetic.main.fragment_themes

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galmedex.R

val Activity.rvThemes: RecyclerView
    get() = requireViewById(R.id.rvThemes)

val Activity.rootTheme: View
    get() = requireViewById(R.id.rootTheme)
