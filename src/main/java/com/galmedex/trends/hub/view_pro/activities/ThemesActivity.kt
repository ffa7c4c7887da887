/*
 * Lets the user pick a keyboard theme from a list built from a fixed drawable array and saves the
 * chosen index under SELECTED_THEME. The index of each drawable is its theme id, so the stored
 * value is a position in that array. Tapping a row saves the id, shows the preloaded interstitial
 * if it is ready, and moves the selected flag to that row. The screen also loads a banner ad, and
 * its menu can toggle the soft keyboard for testing.
 */
package com.galmedex.trends.hub.view_pro.activities

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.galmedex.R
import com.galmedex.trends.hub.Model_pro.ThemeModel
import com.galmedex.trends.hub.adapters.themes.ThemesAdapter
import com.galmedex.trends.hub.data_pro.SELECTED_THEME
import app.resource.core.prefs.AppPrefs
import kotlinx.android.synthetic.main.fragment_themes.*

class ThemesActivity : AppCompatActivity() {
    // Nullable because the adapter is created in onCreate, and the adapter's own click callback
    // refers back to it.
    var themeAdapter: ThemesAdapter? = null;
    val themes = ArrayList<ThemeModel>();
    lateinit var mAdView: AdView
    private var selectedThemeIndex = 0;
    private lateinit var mInterstitialAd: InterstitialAd

    // The order of this array fixes each theme's id, from 0 to 13. Reordering it changes which
    // drawable a saved SELECTED_THEME value refers to.
    private val themeDrawables = intArrayOf(
        R.drawable.theme1,
        R.drawable.theme2, R.drawable.theme3, R.drawable.theme4, R.drawable.theme5, R.drawable.theme6,
        R.drawable.theme7, R.drawable.theme8, R.drawable.theme9, R.drawable.theme10, R.drawable.theme11, R.drawable.theme12, R.drawable.theme13, R.drawable.theme14
    );


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_themes)
        mAdView = findViewById(R.id.adview)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        mAdView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // The banner is made visible only after an ad has actually loaded.
                mAdView.setVisibility(View.VISIBLE)
            }
        })
        // The interstitial is requested up front and shown on theme selection only when it has
        // loaded.
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.setAdUnitId(getString(R.string.intrestitial_ad))
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_white_black_24dp);
        // If the stored index is outside 0 to 13, no row is marked as selected.
        selectedThemeIndex = AppPrefs.getInstance(this).getInt(SELECTED_THEME)
        for (index in themeDrawables.indices) {
            val theme = ThemeModel();
            theme.setThemeId(index);
            theme.setimage_resouce(themeDrawables[index]);
            //Mark the stored theme as selected.
            theme.setBoolean_selected(index == selectedThemeIndex);
            themes.add(theme);
        }

        themeAdapter = ThemesAdapter(
            getString(R.string.native_advance), { theme ->
                //set App theme
                AppPrefs.getInstance(this@ThemesActivity)
                    .putInt(SELECTED_THEME, theme.getThemeId());
                if (mInterstitialAd.isLoaded) {
                    mInterstitialAd.show();
                }

                Toast.makeText(this@ThemesActivity, "Theme Selected  ", Toast.LENGTH_SHORT).show()
                themes.forEach { theme ->
                    theme.setBoolean_selected(false);
                }

                theme.setBoolean_selected(true);
                // A full refresh is used because two rows change at once: the one that was
                // selected and the new one.
                themeAdapter?.notifyDataSetChanged();
            }
        );
        themeAdapter?.setItems(true, themes);
        rvThemes.setLayoutManager(LinearLayoutManager(this))
        rvThemes.setAdapter(themeAdapter);

    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.setting_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        if (id == R.id.testKeyboard) {
            val im =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
            // SHOW_FORCED together with the root view's window token lets the keyboard be shown or
            // hidden without a focused text field, so the chosen theme can be previewed.
            im.toggleSoftInputFromWindow(rootTheme.applicationWindowToken, InputMethodManager.SHOW_FORCED, 0);

        }
        if (id == android.R.id.home) {
            finish()
        }
        // Every item is reported as handled, including ids that match neither branch.
        return true
    }


}
