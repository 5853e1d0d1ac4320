package com.android.soltator.activities;

/** Shows a user's profile picture (extra image_url) full screen. */
public class ShowProfileImageActivity extends ShowImageActivity {
}
