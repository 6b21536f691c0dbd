/*
 * Second menu screen, reached from the home screen. Its first image shows an interstitial and then
 * opens activity_game, the next two show the same coming-soon dialog, and the fourth opens the
 * developer's store page. Navigation to the game depends on App.isParsed, which App sets after its
 * config request. When the state is not 1, the tap does nothing and no ad is scheduled.
 */
package com.EvteMex.TocaBoca.TocaRoomDesign;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.EvteMex.TocaBoca.TocaRoomDesign.Ads.AdsController;

public class activity2 extends AppCompatActivity {
    ImageView ImageButton;
    ImageButton  videos ,rateus ;
    FrameLayout native_ad_layout;
    RelativeLayout adContainer;
    AdsController adManger, adsController;
    private MediaPlayer mediaPlayer;
    private boolean isMusicPlaying = false;

    private AlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity2_idea);
        // One controller per activity instance, used by the delayed interstitial callback.
        adsController = new AdsController(this);

        ImageView selectLevelImageView = findViewById(R.id.image1);
        ImageView soonImageView = findViewById(R.id.image2);
        ImageView secondSoonImageView = findViewById(R.id.image3);
        ImageView developerPageImageView = findViewById(R.id.image4);
        // Read once here; the developer-page listener captures this value.
        String developerId = getString(R.string.developer_id);

// Set the click listener for the selectLevelImageView
        selectLevelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMusicPlaying) {
                    isMusicPlaying = true;
                }

                // Show the interstitial after 500 milliseconds, then open the game
                if(  App.isParsed==1) {
                    // This runs only in parse state 1. activity_game is started only from the
                    // interstitial's finish() callback.
                    // Disabling the image stops repeated taps from queuing several delayed
                    // interstitials. finish() enables it again before activity_game opens.
                    selectLevelImageView.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adsController.showInterstitial(new AdsController.isComplete() {
                                @Override
                                public void finish() {
                                    selectLevelImageView.setEnabled(true);

                                    Intent intent = new Intent(activity2.this, activity_game.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    } ,500);
                }




            }
        });
        // This image and the next share one dialog and no other behaviour.
        soonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComingSoonDialog();
            }
        });

        secondSoonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComingSoonDialog();
            }
        });
        developerPageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is concatenated without encoding, so the resource value must already be
                // valid in a query string.
                Uri developerPageUri = Uri.parse("https://play.google.com/store/apps/developer?id=" + developerId);

                // Create an intent to open the developer page
                Intent intent = new Intent(Intent.ACTION_VIEW, developerPageUri);

                // Start the activity to open the developer page
                startActivity(intent);
            }
        });

    }
    /**
     * Builds and shows a fresh dialog on every call, so quick repeated taps can stack several
     * dialogs. Each OK press dismisses only its own dialog.
     */
    private void showComingSoonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.coming_soon_dialog, null);
        builder.setView(view)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Same contract as the home screen's popup: the layout must contain a popupTitle view, or
     * setText throws. Each call shows a new dialog.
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
        super.onDestroy();
        // Releases and clears the player only if one exists, so a repeated destroy cannot release
        // it twice.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
