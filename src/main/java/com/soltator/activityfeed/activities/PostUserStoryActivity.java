/*
 * Screen for writing or editing the text of an image story and publishing it through the app's job
 * queue. It reads the image URI, and for an existing story its id and text, from the starting
 * intent, shows the image behind a bottom sheet that holds the note editor, and keeps the toolbar,
 * status bar and image preview in step with the sheet's state. A single text watcher limits
 * length, updates the remaining-character counter, expands the sheet for longer notes and restyles
 * mentions. Publishing a new story shrinks the image below one mebibyte on a background thread
 * before queuing a create job, while an existing story only queues a text update.
 */
package com.soltator.activityfeed.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.android.vivino.MainApplication;
import com.android.vivino.views.AnimationUtils;
import com.android.soltator.views.ViewUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activityfeed.R;
import com.soltator.android.activities.BaseActivity;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.helpers.CommonHelpers;
import app.account.helpers.ExpandableTextHelper;
import app.account.helpers.MentionSuggester;
import app.jobs.CreateStoryJob;
import app.jobs.StoryUpdateJob;
import app.activityfeed.grouping.NamedCount;
import com.birbit.android.jobqueue.JobManager;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.blurry.Blurry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class PostUserStoryActivity extends BaseActivity implements ExpandableTextHelper.Listener {

    /**
     * Caps the note length; the input filter, the watcher's truncation, the counter and the "@"
     * insertion all use it.
     */
    private static final int MAX_CHARS = 512;

    /**
     * Last bottom sheet state seen as collapsed or expanded, so toolbar transitions run once per
     * change; it starts at the int default 0.
     */
    public int sheetState;
    public ViewGroup rootView;
    public Uri storyUri;
    public String storyText;
    /**
     * Long.MIN_VALUE marks a new story, because that is the default when the intent carries no
     * "story_id" extra.
     */
    public Long storyId;
    public ActionBar actionBar;
    public View storyImageContainer;
    /**
     * Set once the delayed layout check finds the sheet near the top; it then stops onSlide from
     * changing the toolbar background alpha.
     */
    public boolean sheetAtTop;
    public EditText reviewNote;
    public TextWatcher noteWatcher;
    public TextView charactersLeft;
    public MentionSuggester mentionHelper;
    public View userMention;
    public NestedScrollView bottomSheet;
    public View toolbarBackground;
    public Toolbar toolbar;

    /**
     * Puts the screen in its collapsed look: fades the toolbar background out, then on the
     * toolbar's next message removes its elevation and, on Lollipop and later, clears the status
     * bar colour, and finally shows the image container.
     */
    public final void hideToolbar() {
        toolbarBackground.animate().alpha(0f).start();
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ViewCompat.setElevation(toolbar, 0f);
                int transparentColor = ContextCompat.getColor(getBaseContext(),android.R.color.transparent);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    getWindow().setStatusBarColor(transparentColor);
                }
            }
        });
        AnimationUtils.showView(storyImageContainer);
    }

    /**
     * Counterpart of hideToolbar for the expanded sheet: lifts the toolbar and restores the dark
     * primary status bar colour on Lollipop and later.
     */
    public void showToolbar() {
        ViewCompat.setElevation(toolbar, 1f);
        int colorPrimaryDarkColor = ContextCompat.getColor(getBaseContext(), R.color.colorPrimaryDark);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(colorPrimaryDarkColor);
        }

    }

    /**
     * Shows MAX_CHARS minus the current length, for example 500 typed characters shows 12; it does
     * nothing until reviewNote has been looked up in onCreate.
     */
    public void updateCharactersLeft() {
        if(reviewNote != null) {
            int currentLength = reviewNote.getText().length();
            int left = MAX_CHARS - currentLength;
            charactersLeft.setText(String.valueOf(left));
        }
    }

    @Override
    public void onToggled(boolean enabled) {
        if(enabled) {
            reviewNote.addTextChangedListener(noteWatcher);
        } else {
            reviewNote.removeTextChangedListener(noteWatcher);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (actionBar != null) {
            actionBar.hide();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_post_user_story);

        // Without a data URI there is no image to post, so the screen ends as cancelled before any
        // view is set up.
        storyUri = null;
        if (getIntent() != null) {
            storyUri = getIntent().getData();
            storyId = getIntent().getLongExtra("story_id", Long.MIN_VALUE);
            if (storyId != Long.MIN_VALUE) { // Existing story: prefill its text from the intent
                storyText = getIntent().getStringExtra("story_text");
            }
        }
        if (storyUri == null) {
            setResult(Activity.RESULT_CANCELED);
            supportFinishAfterTransition();
            return;
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarBackground = findViewById(R.id.toolbar_background);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back_white_android_24pt);
            actionBar.setDisplayShowTitleEnabled(true);
        }

        ViewUtils.setActionBarTypeface(this, toolbar);

        storyImageContainer = findViewById(R.id.story_image_container);
        storyImageContainer.setOnClickListener((v) -> showStoryImage(v));

        final ImageView storyImage = (ImageView) findViewById(R.id.story_image);

        RequestCreator request = Picasso.get().load(storyUri);
        request.fit();
        request.centerCrop();
        // A new story's image is loaded without reading or storing Picasso's memory cache.
        if (storyId == Long.MIN_VALUE) {  // New story: don't cache the image
            request.memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[]{MemoryPolicy.NO_STORE});
        }
        request.into(storyImage, null);

        charactersLeft = (TextView) findViewById(R.id.characters_left);
        reviewNote = (EditText) findViewById(R.id.review_note);

        // For an existing story the text is placed in the editor, the cursor moved to its end, and
        // its markup turned into styled mentions; a failed selection is ignored.
        if (storyText != null && !TextUtils.isEmpty(storyText)) {
            reviewNote.setText(storyText);
            try {
                reviewNote.setSelection(reviewNote.getText().length());
            } catch (Exception ignored) {
            }
            final ExpandableTextHelper expandableTextHelper = ExpandableTextHelper.getInstance();
            final Editable mentionsEditable = reviewNote.getEditableText();
            expandableTextHelper.unwrapMarkup(mentionsEditable);
            expandableTextHelper.styleMentions(mentionsEditable);
        }

        // The length filter stops typing past MAX_CHARS before the watcher sees the text.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(MAX_CHARS);
        reviewNote.setFilters(FilterArray);

        userMention = findViewById(R.id.user_mention);
        // The mention button inserts "@" into the note, limited by MAX_CHARS.
        userMention.setOnClickListener((v) ->  ExpandableTextHelper.getInstance().insertTextLimited(reviewNote, MAX_CHARS, "@", false));

        bottomSheet = (NestedScrollView) findViewById(R.id.bottom_sheet);
        final BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int status) {
                if (status == BottomSheetBehavior.STATE_HIDDEN) {
                    setResult(Activity.RESULT_CANCELED);
                    supportFinishAfterTransition();
                } else if (status == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (sheetState != status) {
                        hideToolbar();
                    }
                    sheetState = status;
                } else if (status == BottomSheetBehavior.STATE_EXPANDED) {
                    if (sheetState != status) {
                        // Expanding fades the toolbar background in, applies the toolbar colours
                        // on its next message and hides the image preview.
                        toolbarBackground.animate().alpha(1f).start();
                        toolbar.post(PostUserStoryActivity.this::showToolbar);
                        AnimationUtils.hideView(storyImageContainer);
                    }
                    sheetState = status;
                }
            }

            @Override
            public void onSlide(View arg0, float arg1) {
                // Maps slide offset to toolbar background alpha on a log curve. At offset 0.2 the
                // rounded value 51 becomes 1.02, ln gives about 0.0198, times 255 gives alpha 5;
                // any offset up to about 0.2 gives a result of 1 or less, whose log is zero or
                // negative and is clamped to 0, and offset 0 gives log(0), negative infinity,
                // whose int cast is also clamped to 0.
                if (!sheetAtTop) {
                    float translate = Math.round((arg1 * 255));
                    translate = translate / 50;
                    int alpha = (int) (255 * Math.log(translate));
                    if (alpha <= 0) {
                        alpha = 0;
                    }
                    toolbarBackground.setAlpha(alpha / 255f);
                }

            }
        });

        ImageView profileImage = (ImageView) findViewById(R.id.profile_image);
        // The suggester works with the profile image and the note; searchForMention is called on
        // each text change.
        mentionHelper = new MentionSuggester(this, profileImage, reviewNote, this);

        noteWatcher = new TextWatcher() {
            // Runs after each edit. Text longer than MAX_CHARS is cut to the limit with the
            // watcher detached so the setText does not call this method again.
            public void afterTextChanged(Editable s) {
                int currentLength = reviewNote.length();
                if (currentLength > MAX_CHARS) {
                    reviewNote.removeTextChangedListener(noteWatcher);
                    reviewNote.setText(reviewNote.getText().toString().substring(0, MAX_CHARS));
                    reviewNote.addTextChangedListener(noteWatcher);
                }
                updateCharactersLeft();
                // Line count is checked after the change has been laid out; a note of more than
                // two lines expands the sheet so the editor has room.
                reviewNote.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reviewNote.getLineCount() > 2) {
                            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                });
                mentionHelper.searchForMention();
                // Mention spans are removed and applied again on each change so styling follows
                // the current text.
                ExpandableTextHelper.getInstance().removeMentionSpans(s);
                ExpandableTextHelper.getInstance().styleMentions(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        reviewNote.addTextChangedListener(noteWatcher);

        // Setup logo
        String logoUrl = MainApplication.getPreferences().getString("pref_key_logo", null);
        RequestCreator logoPictureRequest = Picasso.get().load(logoUrl);
        logoPictureRequest.fit();
        CommonHelpers.configureRequest(logoPictureRequest);
        logoPictureRequest.into(profileImage, null);

        // Starts in the collapsed look with the toolbar faded and the image visible.
        hideToolbar();

        final NestedScrollView bottomSheet = (NestedScrollView)findViewById(R.id.bottom_sheet);
        // One second after creation, a sheet whose top is less than 144 pixels from the top keeps
        // a fully opaque toolbar background, and sheetAtTop stops slide fading from then on.
        bottomSheet.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bottomSheet.getTop() < (Math.round(48 * 3))) {
                    toolbarBackground.setAlpha(1f);
                    sheetAtTop = true;
                }
            }
        }, 1000);

        updateCharactersLeft();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.post_user_story, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen as cancelled without posting.
        if (item.getItemId() == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED);
            supportFinishAfterTransition();
            return true;
        } else if (item.getItemId() == R.id.action_publish) {
            Intent postStoryResult = new Intent();
            // New stories need the image uploaded; existing ones keep their image and send only
            // the text.
            if (storyId == Long.MIN_VALUE) { // New story: compress the image and post it with the text

                if (storyUri != null && storyUri.getPath() != null) {
                    // Compression and copying run on a new thread; the screen sets its result and
                    // finishes without waiting for the thread.
                    new Thread(() -> {
                        JobManager eventBus = MainApplication.eventBus;
                        NamedCount scalingResult = null;

                        String imagePath = storyUri.getPath();

                        // Images up to 1048576 bytes, one mebibyte, are posted unchanged at
                        // quality 100.
                        if (new File(imagePath).length() > 1048576) {
                            // Binary search for the highest JPEG quality that fits the size limit
                            int[] iter = new int[]{40, 100};
                            File scaledFile = new File(imagePath);
                            int quality = 0;
                            while (iter[0] < iter[1]) {
                                int current = (iter[0] + iter[1]) / 2;
                                if ((current == iter[0]) || (current == iter[1])) {
                                    break;
                                }

                                File tempFile = null;
                                try {
                                    Bitmap bmp = BitmapFactory.decodeFile(imagePath);
                                    if (bmp != null) {
                                        File compressedFile = File.createTempFile("temp", ".jpg", MainApplication.instance.getCacheDir());
                                        FileOutputStream out = new FileOutputStream(compressedFile);
                                        try {
                                            bmp.compress(Bitmap.CompressFormat.JPEG, current, out);
                                            out.flush();
                                        } catch (Exception e) {
                                        }
                                        finally {
                                            try {
                                                out.close();
                                            } catch (IOException ignored) {
                                            }
                                        }
                                        bmp.recycle();
                                        tempFile = compressedFile;
                                    }
                                } catch (Exception e) {
                                }

                                // A file that fits raises the low bound and becomes the candidate;
                                // a file too large, or a failed decode or write, lowers the high
                                // bound.
                                if (tempFile != null) {
                                    if (tempFile.length() > 1048576) {
                                        iter[1] = current;
                                    } else {
                                        scaledFile = tempFile;
                                        iter[0] = current;
                                        quality = current;
                                    }
                                } else {
                                    iter[1] = current;
                                }
                            }
                            // If no quality fits, quality stays 0 and scaledFile is still the
                            // original, so the size check below leaves scalingResult null.
                            MainApplication.instance.trackScreen("Post user story quality: " + quality);
                            imagePath = scaledFile.getPath();
                            if (new File(imagePath).length() > 1048576) {
                                MainApplication.instance.trackScreen("File size for story upload larger than limit of: " + 1048576);
                            } else {
                                scalingResult = new NamedCount(imagePath, quality);
                            }
                        } else {
                            MainApplication.instance.trackScreen("Post user story quality: " + 100);
                            scalingResult = new NamedCount(imagePath, 100);
                        }

                        // The path of the image to upload, or null when no version fits the limit.
                        String scaledImagePath = scalingResult != null ? scalingResult.name : null;

                        File mImageFile = null;
                        FileInputStream in = null;
                        FileOutputStream out = null;

                        // Copies the chosen image in 1024-byte chunks into a fresh temporary JPEG
                        // in the cache directory; read returns -1 at the end of the stream, which
                        // ends the loop.
                        try {
                            in = new FileInputStream(scaledImagePath);
                            mImageFile = File.createTempFile("temp", ".jpg", MainApplication.instance.getCacheDir());
                            out = new FileOutputStream(mImageFile);

                            byte[] buf = new byte[1024];
                            int len;
                            while ((len = in.read(buf, 0, buf.length)) >= 0) {
                                out.write(buf, 0, len);
                            }
                        } catch (Exception e) {
                            // File unable to create
                        } finally {
                        try {
                            if (in != null) in.close();
                        } catch (IOException ignored) {}
                        try {
                            if (out != null) out.close();
                        } catch (IOException ignored) {}
                        }

                        // The note's styled mentions are turned back into markup before the create
                        // job is queued with the copied image file.
                        String plainText = ExpandableTextHelper.getInstance().toMarkup(reviewNote.getText().toString());
                        eventBus.addJobInBackground(new CreateStoryJob(mImageFile, plainText));
                    }).start();
                } else {
                    // Without a file path nothing is posted and the screen stays open.
                    return true;
                }

            } else { // Existing story: only update the text
                // Queues the edited markup text under the existing story's id.
                MainApplication.eventBus.addJobInBackground(new StoryUpdateJob(storyId, ExpandableTextHelper.getInstance().toMarkup(reviewNote.getText().toString())));
            }

            // Both publish cases report success and close the screen.
            setResult(Activity.RESULT_OK, postStoryResult);
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset story image
        if (rootView != null) {
            Blurry.delete(rootView);
            storyImageContainer.setVisibility(View.VISIBLE);
            if (actionBar != null) {
                actionBar.show();
            }
        }
    }

    /**
     * Opens the full-size image viewer from the preview. The action bar and preview are hidden at
     * once, and after 250 ms the window's root view is blurred asynchronously with radius 10 and
     * sampling 2; a failed blur is ignored.
     */
    public void showStoryImage(View v) {
        if (actionBar != null) {
            actionBar.hide();
        }
        storyImageContainer.setVisibility(View.GONE);
        rootView = (ViewGroup) findViewById(android.R.id.content).getRootView();
        rootView.postDelayed(() -> {
            try {
                Blurry.with(this).radius(10).sampling(2).async().animate().onto(rootView);
            } catch (Exception ignored) {}
        }, 250L);
        ViewUtils.startShowImageActivity(this, storyUri.toString(), v, true, false);
    }
}
