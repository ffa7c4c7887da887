/*
 * Binds each settings switch to one boolean preference. A switch starts from the stored value,
 * which is false when the key was never written, and every toggle writes straight back through
 * AppPrefs.
 */
package com.galmedex.keyboard.arabickeypad.view.activity

import android.os.Bundle
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import app.resource.core.prefs.AppPrefs
import com.galmedex.R

/**
 * The keyboard's settings: one switch per preference ProMethodService reads, kept in AppPrefs.
 */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        val prefs = AppPrefs.getInstance(this)
        // Maps each switch's view id to its preference key. The English-labels key is read from a
        // string resource, so changing that string changes which preference the switch controls.
        val keys = mapOf(
            R.id.swVibrate to "prefVibrate",
            R.id.swSound to "prefSound",
            R.id.swKeyPreview to "prefKeyPreview",
            R.id.swPrediction to "prefPrediction",
            R.id.swAutoComplete to "prefAutoComplate",
            R.id.swEnglishLabels to getString(R.string.language_en)
        )
        for ((id, key) in keys) {
            val switch = findViewById<Switch>(id)
            switch.isChecked = prefs.getBoolean(key)
            switch.setOnCheckedChangeListener { _, checked -> prefs.putBoolean(key, checked) }
        }
    }
}
