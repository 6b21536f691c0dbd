/*
 * Builds the home screen and wires its buttons. Two cross-promotion images are loaded with Glide,
 * and each opens a browser link on tap. The start button shows an interstitial and then opens
 * activity2, while privacy, terms and rate buttons open dialogs or the store page. Visibility,
 * links and the review prompt all come from static fields that App fills in asynchronously. Any
 * value read here in onCreate is only as current as the config was when the activity was created.
 */
package com.EvteMex.TocaBoca.TocaRoomDesign;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.EvteMex.TocaBoca.TocaRoomDesign.Ads.AdsController;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class Activity1_idea extends AppCompatActivity {
    ImageView ImageView;
    ImageButton videos, rateus;
    FrameLayout native_ad_layout;
    RelativeLayout adContainer;
    AdsController adManger, adsController;


    private MediaPlayer mediaPlayer;
    private boolean isMusicPlaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity1_idea);
        // One controller per activity instance; the start button's delayed callback uses it, so it
        // must exist before any listener can fire.
        adsController = new AdsController(this);
        ImageButton privacyButton = findViewById(R.id.privacy);
        ImageButton tosButton = findViewById(R.id.tos);
        ImageButton rateus = findViewById(R.id.rateus);
        ImageButton start_button = findViewById(R.id.lancer);
        ImageView crossPromoImageView1 = findViewById(R.id.crosspromo1);
        // The image URL is read only once, here. If the config response has not arrived yet, the
        // view loads whatever App.IMG1_URL holds at this moment and is not reloaded later.
        String imageUrl1 = App.IMG1_URL;
        Glide.with(this)
                .load(imageUrl1)
                .centerCrop()
                .into(crossPromoImageView1);

        crossPromoImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read at tap time rather than in onCreate, so it reflects a config
                // that arrived after the screen was built. No handler check is made, unlike the
                // rate button, so a link no app can open makes startActivity throw.
                String link = App.TEXT1_URL;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(link));
                startActivity(browserIntent);
            }
        });
        ImageView crossPromoImageView2 = findViewById(R.id.crosspromo2);
        String imageUrl2 = App.IMG2_URL;
        Glide.with(this)
                .load(imageUrl2)
                .centerCrop()
                .into(crossPromoImageView2);
        crossPromoImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = App.TEXT2_URL;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(link));
                startActivity(browserIntent);
            }
        });

        // INVISIBLE rather than GONE keeps the images' layout space. The flag is checked only at
        // creation, so a later config change does not reveal them.
        if (App.modeads) {
            crossPromoImageView1.setVisibility(View.VISIBLE);
        } else {
            crossPromoImageView1.setVisibility(View.INVISIBLE);
        }
        if (App.modeads) {
            crossPromoImageView2.setVisibility(View.VISIBLE);
        } else {
            crossPromoImageView2.setVisibility(View.INVISIBLE);
        }
        // The review flow is requested on every creation of this activity while the flag is true,
        // including re-creation after rotation. A failed request is dropped without notice.
        if (App.ratingActive) {
            Log.d("ssratingActive", "its active");
            ReviewManager manager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    manager.launchReviewFlow(this, reviewInfo)
                            .addOnCompleteListener(task2 -> {
                                // The app flow continues regardless of the review result.
                            });
                }
            });
        }

        rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // The store URI is built from this app's own package name, so it always targets
                // the running app's listing.
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                // When no installed app handles the store scheme, the tap silently does nothing
                // instead of throwing.
                if (intent.resolveActivity(getPackageManager()) != null)
                    startActivity(intent);
            }
        });
        start_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMusicPlaying) {
                    isMusicPlaying = true;
                }
                // The delayed ad and navigation happen only in parse state 1. In states 0 and 2
                // the tap schedules nothing and the button stays enabled.
                if (App.isParsed == 1) {
                    // Disabling the button stops repeated taps from queuing several delayed
                    // interstitials. Only finish() enables it again.
                    start_button.setEnabled(false);
                    // The no-argument Handler binds to the calling thread's looper, here the main
                    // thread, so the ad call runs on the UI thread 500 ms after the tap.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adsController.showInterstitial(new AdsController.isComplete() {
                                @Override
                                public void finish() {
                                    start_button.setEnabled(true);
                                    // activity2 starts only from the ad's finish() callback, and
                                    // this activity is not finished, so back returns here.
                                    Intent intent = new Intent(Activity1_idea.this, activity2.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    }, 500);
                }
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupDialog("Privacy Policy", R.layout.privacy_popup);
            }
        });

        tosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupDialog("Terms of Service", R.layout.tos_popup);
            }
        });

    }
    /**
     * Inflates the given layout with no parent and sets its popupTitle view to the title. Every
     * layout passed in must contain a view with that id, or setText throws. Each call builds and
     * shows a new dialog.
     */
    private void showPopupDialog(String title, int layoutResourceId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(layoutResourceId, null);
        TextView titleTextView = dialogView.findViewById(R.id.popupTitle);
        TextView textTextView = dialogView.findViewById(R.id.popupText);
        titleTextView.setText(title);

        builder.setView(dialogView)
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

        builder.create().show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // The player is released and set to null so that a repeated release cannot happen. The
        // null check covers the case where no player was ever created.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
