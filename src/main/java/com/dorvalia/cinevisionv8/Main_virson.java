/*
 * Shows a quality choice screen with three buttons, plus banner and native ads. Each button opens
 * Main_apps, requests an interstitial and finishes this screen. The three handlers are identical,
 * and no chosen quality is put into the intent, so Main_apps is launched the same way whichever
 * button is tapped.
 */
package com.dorvalia.cinevisionv8;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvalia.cinevisionv8.Ads.AdsLoaded;

public class Main_virson extends AppCompatActivity {
    RelativeLayout qualityButton1080,qualityButton360,qualityButton720;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quility);
        MyApplication.getInstance().onCreate();

        qualityButton1080 = findViewById(R.id.btn_1080);
        qualityButton720 = findViewById(R.id.btn_720);
        qualityButton360 = findViewById(R.id.btn_360);
        AdsLoaded.loadbanner(Main_virson.this);
        AdsLoaded.LoadNative(Main_virson.this);


        // startActivity comes before finish, so Main_apps is already started when this screen
        // closes. An exception in any step ends the handler without a message, and the remaining
        // steps are skipped.
        qualityButton1080.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Main_virson.this, Main_apps.class);
                    startActivity(intent);
                    AdsLoaded.loadInterstitial(Main_virson.this);
                    finish();
                } catch (Exception e) {
                }
            }
        });

        // Same steps as the 1080 button.
        qualityButton720.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Main_virson.this, Main_apps.class);
                    startActivity(intent);
                    AdsLoaded.loadInterstitial(Main_virson.this);
                    finish();
                } catch (Exception e) {
                }
            }
        });

        // Same steps as the 1080 button.
        qualityButton360.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Main_virson.this, Main_apps.class);
                    startActivity(intent);
                    AdsLoaded.loadInterstitial(Main_virson.this);
                    finish();
                } catch (Exception e) {
                }
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    protected void onPause() {
        super.onPause();

    }
}
