/*
 * Runs the main screen of an input-method app: it loads a banner, a native ad and an interstitial
 * ad, and routes button taps to other screens, settings pages or store links. The interstitial
 * sits in front of the Themes and Settings screens. When it is loaded, the tap shows the ad, and
 * the listener set in the same click opens the matching screen once the ad closes. If it is not
 * loaded, the screen opens directly. On resume and after focus returns, the code checks whether
 * ProMethodService is enabled and selected as the default input method, and keeps the result in
 * keyboardEnabled.
 */
package com.galmedex.trends.hub.view_pro.activities

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import ads.helper.native_ad.loader.NativeAdLoader
import app.resource.core.prefs.AppPrefs
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.galmedex.R
import com.galmedex.keyboard.arabickeypad.view.activity.SettingsActivity
import com.galmedex.trends.hub.data_pro.defaultPrefsKey
import com.galmedex.trends.hub.services_pro.ProMethodService
import com.galmedex.trends.hub.utils.PermissionUtils
import de.hdodenhof.circleimageview.CircleImageView

class MainActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Set false in onResume when the package is missing from the enabled input methods, and true
     * only when it is enabled and also the default.
     */
    private var keyboardEnabled = false
    private var moreIntent: Intent? = null
    /**
     * Assigned in onCreate before any click listener is attached, so onClick never reads it
     * uninitialized.
     */
    private lateinit var mInterstitialAd: InterstitialAd

    private var loadingText: TextView? = null

    /**
     * The exit screen is started after the default back handling, with "Main" as the name extra.
     * Then this activity finishes, so it does not stay in the back stack.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val exitIntent = Intent(this, ExitActivity::class.java)
        exitIntent.putExtra("name", "Main")
        startActivity(exitIntent)
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The ad is shown in this branch, and the second when block below replaces its close
            // listener in the same tap. Because the ad closes only later, closing it opens the
            // screen for the button tapped last.
            R.id.themes_trends -> if (mInterstitialAd.isLoaded) {
                mInterstitialAd.show()
            } else {
                startActivity(Intent(this, ThemesActivity::class.java))
            }
            R.id.disable_trends -> {
                val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                // The input method settings page opens in a new task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            R.id.rate_trends -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
                startActivity(intent)
            }

            R.id.share_trends -> {
                val url = "https://play.google.com/store/apps/details?id=$packageName"
                // trimIndent drops the common indent and the blank first and last lines, giving
                // two lines: the share_app text, then the store URL for this package.
                val shareBody = """
                    ${resources.getString(R.string.share_app)}
                    $url
                    """.trimIndent()
                val shareIntent = ShareCompat.IntentBuilder.from(this)
                    .setType("text/plain")
                    .setText(shareBody)
                    .intent
                val s = Intent.createChooser(
                    shareIntent,
                    "Share App!"
                )
                startActivity(s)
            }

            R.id.more_trends -> {
                val gIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps+Studio")
                )
                moreIntent = gIntent
                startActivity(gIntent)
            }
            R.id.setting_trends -> if (mInterstitialAd.isLoaded) {
                mInterstitialAd.show()
            } else {
                startActivity(Intent(this, SettingsActivity::class.java))
            }
        }
        // The listener is set whether or not the ad was shown. An unloaded ad therefore carries
        // this listener until it is shown from a later tap, and each close starts a fresh loadAd
        // for the next use.
        when (v?.id) {
            R.id.themes_trends -> mInterstitialAd.setAdListener(object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    val intent = Intent(this@MainActivity, ThemesActivity::class.java)
                    startActivity(intent)
                    mInterstitialAd.loadAd(AdRequest.Builder().build())
                }
            })
            R.id.setting_trends -> mInterstitialAd.setAdListener(object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    val intent = Intent(this@MainActivity, SettingsActivity::class.java)
                    startActivity(intent)
                    mInterstitialAd.loadAd(AdRequest.Builder().build())
                }
            })
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView, so the inflated views use it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.main_activity_pro)


        loadingText = findViewById(R.id.txt1122)

        mAdView = findViewById(R.id.MainAdView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        // The banner is made visible only after an ad loads.
        mAdView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                mAdView.visibility = View.VISIBLE
            }
        })

        // The loaded native ad is passed to populateNativeAd, which does nothing with a null ad.
        NativeAdLoader.loadNativeAds(
            this,
            1,
            getString(R.string.native_advance),
            0,
            object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd?) {
                    populateNativeAd(unifiedNativeAd)
                }
            })

        // instantiate the interstitial ad, set its unit id from the resources and load it
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.setAdUnitId(getString(R.string.intrestitial_ad))
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        findViewById<View>(R.id.themes_trends).setOnClickListener(this)
        findViewById<View>(R.id.setting_trends).setOnClickListener(this)
        findViewById<View>(R.id.disable_trends).setOnClickListener(this)
        findViewById<View>(R.id.rate_trends).setOnClickListener(this)
        findViewById<View>(R.id.share_trends).setOnClickListener(this)
        findViewById<View>(R.id.more_trends).setOnClickListener(this)

        // PermissonActivity is started on top of this screen each time onCreate finds the
        // record-audio permission missing.
        if (!PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO))
            startActivity(Intent(this, PermissonActivity::class.java))

        // enableDefaultPrefs runs until it has set the flag under defaultPrefsKey.
        if (!AppPrefs.getInstance(this@MainActivity)
                .getBoolean(defaultPrefsKey)
        )
            enableDefaultPrefs()

    }

    override fun onResume() {
        super.onResume()
        val imeManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The enabled list is turned into its printed text, and packageName is searched as a
        // substring of that text.
        val inputMethodList = imeManager.getEnabledInputMethodList().toString()
        if (!inputMethodList.contains(packageName)) {
            keyboardEnabled = false
        } else if (isDefaultInputMethod()) {
            if (inputMethodList.contains(packageName)) {
                keyboardEnabled = true
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The check runs 500 ms after focus returns, on a Handler bound to the current
            // thread's looper, so the system setting changes made while away are read afterwards.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    val imeManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val inputMethodList = imeManager.getEnabledInputMethodList().toString()
                    if (!inputMethodList.contains(packageName)) {
                        setKeyboardEnabled(false)
                    } else {
                        val defaultIme =
                            Settings.Secure.getString(
                                contentResolver,
                                Settings.Secure.DEFAULT_INPUT_METHOD
                            )
                        // The stored default input method string is parsed into a ComponentName
                        // and compared with this package's ProMethodService.
                        if (ComponentName.unflattenFromString(defaultIme) == ComponentName(
                                applicationContext,
                                ProMethodService::class.java
                            )
                        ) {
                            // When this keyboard is the default, a missing record-audio permission
                            // opens PermissonActivity again.
                            setDefaultImeActive(true)
                            if (!PermissionUtils.hasPermission(
                                    this@MainActivity,
                                    Manifest.permission.RECORD_AUDIO
                                )
                            ) {
                                val intent = Intent(
                                    this@MainActivity,
                                    PermissonActivity::class.java
                                )
                                startActivity(intent)
                            }
                        } else {
                            // Enabled but not default: if the flag is false, it is cleared and
                            // setDefaultImeActive is passed true; if it is true, false is passed.
                            if (isKeyboardEnabled()) {
                                setDefaultImeActive(false)
                            } else {
                                setKeyboardEnabled(false)
                                setDefaultImeActive(true)
                            }
                        }
                    }
                }
            }, 500)
        }
    }

    fun isDefaultInputMethod(): Boolean {
        val defaultInputMethod = Settings.Secure.getString(
            this.contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        )
        // ComponentName equality compares package and class names, so the result is true only when
        // the system default names this app's ProMethodService.
        return ComponentName(this, ProMethodService::class.java) == ComponentName.unflattenFromString(
            defaultInputMethod
        )
    }

    fun setKeyboardEnabled(keyboardEnabled: Boolean) {
        this.keyboardEnabled = keyboardEnabled
    }

    fun isKeyboardEnabled(): Boolean {
        return this.keyboardEnabled
    }

    // Intentionally does nothing.
    fun setDefaultImeActive(active: Boolean) {
    }

    private fun enableDefaultPrefs() {
        AppPrefs.getInstance(this)
            .putBoolean("prefKeyPreview", true)
        AppPrefs.getInstance(this)
            .putBoolean("prefPrediction", true)
        // The flag is written after both defaults, so the defaults are written again on every
        // onCreate until the flag is stored.
        AppPrefs.getInstance(this).putBoolean(defaultPrefsKey, true)

    }

    lateinit var mAdView: AdView

    /**
     * Fills the native ad layout: the headline always, and the icon, body and call-to-action
     * button only when present. Then it attaches the ad and swaps the loading text for the ad
     * view.
     */
    private fun populateNativeAd(nativeAd: UnifiedNativeAd?) {
        if (nativeAd != null) {

            val adView = findViewById<UnifiedNativeAdView>(R.id.nativeAdview)
            (adView.findViewById(R.id.tvAdTitle) as TextView).text = nativeAd.headline
            adView.mediaView = adView.findViewById(R.id.ad_media)
            // The listener is installed before nativeAd is assigned, so image views the media view
            // adds while showing the ad are center-cropped.
            adView.mediaView.setOnHierarchyChangeListener(CenterCropChildListener())

            if (nativeAd.icon == null) {
                val icon: CircleImageView =
                    adView.findViewById(R.id.ivAdIcon) as CircleImageView
                icon.visibility = View.GONE
            } else {
                val icon: CircleImageView =
                    adView.findViewById(R.id.ivAdIcon) as CircleImageView
                icon.visibility = View.VISIBLE
                (adView.findViewById(R.id.ivAdIcon) as CircleImageView).setImageDrawable(
                    nativeAd.icon.drawable
                )
            }

            // A missing body hides tvAdBody, and no path here makes it visible again.
            if (nativeAd.body != null)
                (findViewById(R.id.tvAdBody) as TextView).text = nativeAd.body
            else {
                (findViewById(R.id.tvAdBody) as TextView).visibility = View.GONE
            }

            if (nativeAd.callToAction == null) {
                (adView.findViewById(R.id.btnAdCallToAction) as Button).visibility = View.GONE
            } else {
                (adView.findViewById(R.id.btnAdCallToAction) as Button).visibility = View.VISIBLE
                (adView.findViewById(R.id.btnAdCallToAction) as Button).text = nativeAd.callToAction
                adView.callToActionView =
                    adView.findViewById(R.id.btnAdCallToAction) as Button
            }
            findViewById<UnifiedNativeAdView>(R.id.nativeAdview).nativeAd = nativeAd
            findViewById<UnifiedNativeAdView>(R.id.nativeAdview).visibility = View.VISIBLE
            // The loading text is hidden only after an ad has been attached.
            loadingText!!.visibility = View.GONE
        }

    }

    /**
     * Sets CENTER_CROP on each ImageView child added to the watched group; other child types and
     * removals are ignored.
     */
    private class CenterCropChildListener : ViewGroup.OnHierarchyChangeListener {

        override fun onChildViewAdded(parent: View?, child: View?) {
            if (child is ImageView) {
                child.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {}

    }

}
