/*
 * Shows only the shared plain layout; it sets no title and reads no extras, so the screen keeps
 * the title it starts with.
 */
package com.TORMEZO.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.TORMEZO.R;

/** Titled by its manifest label. */
public class MyLanguage extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
    }
}
