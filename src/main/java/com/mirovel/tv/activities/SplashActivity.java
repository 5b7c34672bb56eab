package com.mirovel.tv.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Entry point of the application that immediately forwards to {@link MainActivity} without a transition
 */
public class SplashActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    startActivity(new Intent(this, MainActivity.class));
    // Passing 0, 0 suppresses the transition animation. It must follow startActivity.
    overridePendingTransition(0, 0);
    // finish() keeps the splash screen off the back stack.
    finish();
  }
}
