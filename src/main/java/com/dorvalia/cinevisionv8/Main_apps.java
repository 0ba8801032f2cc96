package com.dorvalia.cinevisionv8;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that each quality button of Main_virson opens.
 */
public class Main_apps extends AppCompatActivity {
}
