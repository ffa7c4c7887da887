/*
 * Second setup screen, which asks the user to make the app's keyboard the active input method
 * through the system picker. onCreate loads a banner, an interstitial and a native ad, then wires
 * the choose button. The button shows the interstitial when it is ready and opens the picker once
 * the ad closes, or opens the picker directly. redirectIfKeyboardSelected reads the default input
 * method and, when it belongs to this package, starts MainActivity and finishes. It runs from
 * onCreate, onResume and onWindowFocusChanged, and shouldRedirect keeps MainActivity from being
 * started more than once per instance.
 */
package com.galmedex.trends.hub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.galmedex.R;

import ads.helper.native_ad.loader.NativeAdLoader;
import com.galmedex.trends.hub.view_pro.activities.MainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class SwitchKeyboard extends AppCompatActivity {

    InterstitialAd interstitialAd;
    TextView statusText;
    /**
     * Cleared after the first redirect, so the later checks do not start MainActivity again.
     */
    Boolean shouldRedirect = true;
    AdView adView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_trends);
        adView = (AdView)findViewById(R.id.adViewSecond);
        statusText = (TextView) findViewById(R.id.txt1);
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest1);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // The banner becomes visible only after an ad has loaded.
                adView.setVisibility(View.VISIBLE);

            }
        });
        // Checked before the rest of setup; even when it redirects, onCreate goes on building the
        // screen, since finish() does not return early.
        redirectIfKeyboardSelected();
        Button button = (Button) findViewById(R.id.choosebtn);

        //Interstitial Ads
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intrestitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);


        final Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_translate);
        button.startAnimation(animFadeIn);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // When the ad is ready, the picker opens from its close listener below instead of
                // here.
                if (interstitialAd.isLoaded()) {


                    interstitialAd.show();

                } else {
                    InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // getSystemService may return null, hence the check before opening the picker.
                    if (imeManager != null) {
                        imeManager.showInputMethodPicker();
                    }
                }
                // Attached on each click, replacing any earlier listener; on close it opens the
                // picker and requests a fresh interstitial, so a later click can show another ad.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imeManager != null) {
                            imeManager.showInputMethodPicker();
                        }
                        interstitialAd.loadAd(new AdRequest.Builder().build());

                    }
                });

            }
        });

        // Second check after the button and interstitial are set up; shouldRedirect stops a second
        // start if the first check already redirected.
        redirectIfKeyboardSelected();

        //Native Ads

        loadNativeAd(this, 1, getString(R.string.native_advance), 0, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {


                // Runs only after the loader has delivered an ad.
                populateNativeAd(nativeAd);


            }

        });

    }

    private void populateNativeAd(UnifiedNativeAd nativeAd) {
        // The local adView shadows the banner field; below it, the name means the native ad view.
        UnifiedNativeAdView adView =
                findViewById(R.id.nativeAdview);
        TextView adTitle = findViewById(
                R.id.tvAdTitle);
        CircleImageView adIcon =
                findViewById(R.id.ivAdIcon);
        TextView tvAdBody = findViewById(R.id.tvAdBody);
        Button btnAdCallToAction =
                findViewById(R.id.ad_call_to_action);
        MediaView mediaView = findViewById(R.id.ad_media);



            // The headline is always set, while body, icon and call to action are hidden when
            // missing.
            adTitle.setText(nativeAd.getHeadline());

        adView.setMediaView(mediaView);
        // Images added to the media view are cropped so they fill it.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });

        if (nativeAd.getBody() != null) {

            tvAdBody.setText(nativeAd.getBody());
        } else {
            tvAdBody.setVisibility(View.GONE);

        }

        if (nativeAd.getIcon() == null) {

            adIcon.setVisibility(View.GONE);

        } else {
            adIcon.setVisibility(View.VISIBLE);
            adIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
        }

        if (nativeAd.getCallToAction() == null) {
            btnAdCallToAction.setVisibility(View.GONE);

        } else {

            btnAdCallToAction.setVisibility(View.VISIBLE);
            btnAdCallToAction.setText(nativeAd.getCallToAction());
            // Lets the SDK handle clicks on the call-to-action button.
            adView.setCallToActionView(btnAdCallToAction);

        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
        // The status text is hidden once the native ad is shown.
        adView.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.GONE);


    }

    public void redirectIfKeyboardSelected() {

        // The default input method is stored as a component-style ID that includes its package
        // name, so contains(getPackageName()) is true once this app's keyboard is the active one.
        String defaultKeyboard = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        if (defaultKeyboard.contains(getPackageName())) {
            if (shouldRedirect) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
                shouldRedirect = false;
            }

        }
    }


    public void loadNativeAd(Context mContext, int noOfAds, String adUnitId,
                             int adChoicesPlacement,
                             UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeCallBack) {

        // Pass-through to the helper loader with the arguments unchanged.
        NativeAdLoader.loadNativeAds(mContext, noOfAds, adUnitId,
                adChoicesPlacement, nativeCallBack);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Catches a keyboard choice made while the activity was in the background.
        redirectIfKeyboardSelected();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The picker appears as a dialog over this activity, and window focus comes back when it
        // closes, so this check catches a choice made in it.
        redirectIfKeyboardSelected();
    }


}
