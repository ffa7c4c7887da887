/*
 * Screen that asks the user to enable the app's keyboard in the system input-method settings, with
 * a banner, an interstitial and a native ad around it. onCreate starts all three ad loads and
 * wires the select button. If the interstitial is ready it is shown and the settings screen opens
 * when it closes; otherwise the settings screen opens at once. populateNativeAd fills the native
 * ad layout when the loader delivers an ad. On every resume, onResume checks the enabled input
 * methods and, once the app's keyboard is among them, moves on to SwitchKeyboard and finishes.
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
import android.widget.Toast;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class EnableKeyboard extends AppCompatActivity {

    /**
     * Visible until a native ad has been populated, then hidden.
     */
    TextView statusText;
    Button selectButton;
    AdView adView;
    InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_trends);


        statusText = (TextView) findViewById(R.id.txt1);


        // interstitial ad

        interstitialAd = new InterstitialAd(this);
        // This is the only interstitial request in this class, so the button can show at most one
        // interstitial per screen instance.
        interstitialAd.setAdUnitId(getString(R.string.intrestitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);



        adView = (AdView)findViewById(R.id.adViewMain);
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest1);
        // The banner is switched to VISIBLE only after an ad has arrived.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);

            }
        });
        selectButton = (Button) findViewById(R.id.btnselect);

        final Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_translate);
        selectButton.startAnimation(animFadeIn);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When the interstitial is ready, the settings screen opens from its close
                // listener below; otherwise it opens here at once, with the same toast.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }else {
                    Toast.makeText(EnableKeyboard.this, R.string.selections, Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(in);
                }
                // Attached on each click after show() is called, replacing any earlier listener;
                // onAdClosed fires later, when the user dismisses the ad.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        Toast.makeText(EnableKeyboard.this, R.string.selections, Toast.LENGTH_LONG).show();
                        Intent in = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(in);

                    }
                });

            }
        });

        // native ad

        loadNativeAd(this, 1, getString(R.string.native_advance), 0, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {


                // Runs only after the loader has delivered an ad.
                populateNativeAd(nativeAd);

            }
        });

    }

    //native ad populate data

    private void populateNativeAd(UnifiedNativeAd nativeAd) {

        // The local adView shadows the banner field, so from here on it refers to the native ad
        // view.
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


            // The headline is always set, while body, icon and call to action below are each
            // hidden when the ad has none.
            adTitle.setText(nativeAd.getHeadline());


        adView.setMediaView(mediaView);
        // Images that the media view adds as children are set to CENTER_CROP so they fill its
        // bounds.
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
            // Registering the button as the call-to-action view lets the SDK handle its clicks.
            adView.setCallToActionView(btnAdCallToAction);

        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
        // The native ad view is shown and the status text hidden only after all assets are bound.
        adView.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.GONE);


    }

    // load Native Ad

    public void loadNativeAd(Context mContext, int noOfAds, String adUnitId,
                             int adChoicesPlacement,
                             UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeCallBack) {

        // Pass-through to the helper loader; the count and AdChoices placement are forwarded
        // unchanged.
        NativeAdLoader.loadNativeAds(mContext, noOfAds, adUnitId,
                adChoicesPlacement, nativeCallBack);

    }

    @Override
    protected void onResume() {
        super.onResume();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Searches the string form of the enabled list for the package name. Once the user turns
        // the keyboard on in settings and returns here, its entry contains the package, so the
        // user moves on to SwitchKeyboard and this screen closes.
        String enabledImis = imm.getEnabledInputMethodList().toString();
        if (enabledImis.contains(getPackageName())) {
            startActivity(new Intent(this, SwitchKeyboard.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }


}
