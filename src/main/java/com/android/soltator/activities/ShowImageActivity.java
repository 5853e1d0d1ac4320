/*
 * Full-screen image viewer: it reads the intent extras, picks how Picasso loads the image and
 * whether the memory cache may be used, then loads the image into the single image view.
 */
package com.android.soltator.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.soltator.android.activities.BaseActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import soltator.web.app.R;

/**
 * Shows one image full screen: extra image_url (a local uri when local_image is set), read past
 * the memory cache when cached is false.
 */
public class ShowImageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        ImageView imageView = findViewById(R.id.image_view);
        // ViewUtils starts this screen with the image shared under this name.
        ViewCompat.setTransitionName(imageView, "EXTRA_IMAGE");
        String imageUrl = getIntent().getStringExtra("image_url");
        // With local_image set, the string is parsed as a Uri; otherwise Picasso gets the string
        // as it is.
        RequestCreator request = getIntent().getBooleanExtra("local_image", false)
                ? Picasso.get().load(Uri.parse(imageUrl)) : Picasso.get().load(imageUrl);
        // cached defaults to true; when it is false, Picasso neither reads nor stores this image
        // in memory, so a changed image at the same address is fetched again.
        if (!getIntent().getBooleanExtra("cached", true)) {
            request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        }
        request.into(imageView);
    }
}
