package com.dorvalia.cinevisionv8.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that Main_v8's watch-now button leads to.
 */
public class HomeMovies extends AppCompatActivity {
}
