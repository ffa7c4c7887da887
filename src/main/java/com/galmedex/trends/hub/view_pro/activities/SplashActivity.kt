/*
 * Shows a splash screen that first asks the user to accept a policy, then after a countdown opens
 * EnableKeyboard, with an interstitial ad shown before it if one has loaded. The countdown runs as
 * a coroutine in lifecycleScope; onPause cancels it and sets paused, and onResume starts it again.
 * Closing the ad also opens EnableKeyboard through the ad listener. Links in the policy text open
 * in a Custom Tab, and the service connection is bound on the first link tap and unbound in
 * onDestroy.
 */
package com.galmedex.trends.hub.view_pro.activities

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.galmedex.R
import com.galmedex.trends.hub.EnableKeyboard
import com.galmedex.trends.hub.data_pro.AGREED_POLICY
import helper.ads.loader.interstitial.InterstitialAdHelper
import app.resource.core.prefs.AppPrefs
import kotlinx.android.synthetic.main.activity_splash.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class SplashActivity : AppCompatActivity() {
    private var interstitialAd: InterstitialAd? = null
    private var waitJob: Job? = null
    var paused: Boolean = false
        private set
    var delayMillis = 5000L
        private set
    lateinit var mCustomTabsServiceConnection: CustomTabsServiceConnection
    lateinit var customTabsIntent: CustomTabsIntent
    var customTabsClient: CustomTabsClient? = null
    var customTabsSession: CustomTabsSession? = null

    /**
     * Open Enable Keyboard Activity
     */
    private fun openEnableKeyboard() {
        // NEW_TASK together with CLEAR_TASK clears this task before EnableKeyboard starts, so Back
        // cannot return to the splash screen.
        var enableKeyboardIntent = Intent(this, EnableKeyboard::class.java)
        enableKeyboardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        enableKeyboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        enableKeyboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(enableKeyboardIntent)
    }

    /**
     * Before acceptance, the accept button and terms are shown and the avi view is hidden. After
     * acceptance this is reversed, so only avi shows while the countdown runs.
     */
    private fun updateAcceptVisibility(accepted: Boolean) {
        if (accepted) {
            btnAccept.setVisibility(View.GONE)
            tvTermsAndConditions.setVisibility(View.GONE)
            avi.setVisibility(View.VISIBLE)
        } else {
            btnAccept.setVisibility(View.VISIBLE)
            tvTermsAndConditions.setVisibility(View.VISIBLE)
            avi.setVisibility(View.GONE)
        }

    }

    /**
     * Each call starts a new full delay; the time already waited is not kept. With the 5000 ms
     * default, a pause at 3 s followed by a resume waits another 5 s. When the ad has been created
     * but not yet loaded, the app goes straight on and never waits for it.
     */
    private fun waitForAWhile() {
        this.waitJob = lifecycleScope.launch {
            delay(delayMillis)
            //Show ad, when splash screen gets loaded
            if (paused or (interstitialAd == null)) {
                openEnableKeyboard()
            } else if (interstitialAd!!.isLoaded) {
                // No navigation happens here; EnableKeyboard opens from onAdClosed once the user
                // dismisses the ad.
                interstitialAd!!.show()
            } else {
                openEnableKeyboard()
            }
        }
    }


    @SuppressLint("NewApi")
    protected fun makeUrlSpanClickable(strBuilder: SpannableStringBuilder, f: URLSpan) {
        // Start, end and flags must be read before removeSpan, because the span has no position
        // once it is removed.
        val start: Int = strBuilder.getSpanStart(f)
        val end: Int = strBuilder.getSpanEnd(f)
        val flags: Int = strBuilder.getSpanFlags(f)
        val clickable = object : ClickableSpan() {
            override fun onClick(view: View) {
                // One connection is bound on the first tap and kept until onDestroy. The client and
                // session are set only when the service connects, after this handler returns.
                val firstTap = !this@SplashActivity::mCustomTabsServiceConnection.isInitialized
                if (firstTap) mCustomTabsServiceConnection = object : CustomTabsServiceConnection() {
                    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                        customTabsClient = client
                        customTabsClient!!.warmup(0)
                        customTabsSession = customTabsClient!!.newSession(null)
                    }

                    override fun onServiceDisconnected(name: ComponentName) {
                        customTabsClient = null
                    }
                }
                try {
                    if (firstTap) CustomTabsClient.bindCustomTabsService(this@SplashActivity, "com.android.chrome", mCustomTabsServiceConnection)
                    val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder(customTabsSession)
                    builder.setToolbarColor(ContextCompat.getColor(this@SplashActivity, R.color.colorPrimary))
                    builder.setShowTitle(true)
                    customTabsIntent = builder.build()
                    // The URL comes from the original URLSpan captured in this closure, so it is
                    // still available after that span is removed from the builder.
                    customTabsIntent.launchUrl(this@SplashActivity, Uri.parse(f.getURL()))

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        // The ClickableSpan takes the URLSpan's exact range and flags, so the link text and its
        // styling span stay the same and only the click behaviour changes.
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(f)
    }

    protected fun setLinkedHtmlText(text: TextView, html: String) {
        // Android N and later take the explicit legacy mode flag, and older versions use the
        // single-argument form.
        val sequence: Spanned =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(html)
            }
        val strBuilder = SpannableStringBuilder(sequence)
        // getSpans returns an array, so the loop below can add and remove spans in the builder
        // while it iterates.
        val urls: Array<URLSpan> = strBuilder.getSpans(
            0,
            sequence.length,
            URLSpan::class.java
        );
        for (span in urls) {
            makeUrlSpanClickable(strBuilder, span)
        }
        text.setText(strBuilder)
        // Without LinkMovementMethod, the TextView does not pass taps to ClickableSpans and the
        // links do nothing.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (waitJob != null) {
            waitJob!!.cancel()
            waitForAWhile()
        }
        val adUnitId = getString(R.string.intrestitial_ad)

        // The helper may return null; waitForAWhile then skips the ad and goes straight on.
        interstitialAd = InterstitialAdHelper.loadInterstitial(this, adUnitId)
        interstitialAd?.setAdListener(object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                openEnableKeyboard()

            }

            override fun onAdLoaded() {
                super.onAdLoaded()
            }
        })

        // The countdown starts at once only if the policy was already agreed; otherwise it waits
        // for the accept tap.
        val settings = AppPrefs.getInstance(this@SplashActivity)
        var acceptedPolicy = settings.getBoolean(AGREED_POLICY)
        if (acceptedPolicy == false) {
            updateAcceptVisibility(false)
            try {
                btnAccept.setClickable(true)
                var link = resources.getString(R.string.agree_policy_link)
                try {
                    setLinkedHtmlText(tvTermsAndConditions, link);
                } catch (ex: Exception) {
                    ex.printStackTrace();
                }
                btnAccept.setOnClickListener {
                    updateAcceptVisibility(true)
                    // The accepted flag is saved, so later launches take the else branch and skip
                    // the button.
                    acceptedPolicy = true;
                    waitForAWhile()
                    AppPrefs.getInstance(this@SplashActivity).putBoolean(AGREED_POLICY, acceptedPolicy)
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        } else {
            waitForAWhile()
            updateAcceptVisibility(true)
        }


    }

    override fun onPause() {
        super.onPause()
        if (waitJob != null)
            waitJob!!.cancel()
        // waitForAWhile reads paused when its delay ends. The job is cancelled here, so the ad is
        // not shown from the background.
        paused = true
    }

    override fun onResume() {
        super.onResume()
        btnAccept.setClickable(true)
        paused = false
        // A null job means the policy has not been accepted yet, so there is nothing to restart. A
        // cancelled job means a pause stopped the countdown.
        if (waitJob == null) {

        } else if (waitJob!!.isCancelled)
            waitForAWhile()
    }

    override fun onDestroy() {
        // The connection exists only after a first link tap, and unbinding a connection that was
        // never bound would fail.
        if (::mCustomTabsServiceConnection.isInitialized) unbindService(mCustomTabsServiceConnection)
        super.onDestroy()
    }
}
