// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_splash (the plugin
// stops Kotlin 1.9 compiles): each property looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galmedex.R

val Activity.btnAccept: Button
    get() = requireViewById(R.id.btnAccept)

val Activity.tvTermsAndConditions: TextView
    get() = requireViewById(R.id.tvTermsAndConditions)

val Activity.avi: View
    get() = requireViewById(R.id.avi)
