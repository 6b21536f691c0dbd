package com.EvteMex.TocaBoca.TocaRoomDesign;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The game screen that activity2 opens after its interstitial.
 */
public class activity_game extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
    }
}
