/*
 * One activity serves three support views, picked by an int extra, and works through a shared
 * session taken from a static holder. Mode 1 installs a fragment. Modes 2 and 3 fetch an FAQ on a
 * task and write it into three text views, while marking runs as its own task. Every task result
 * comes back through runOnUiThread before any view is touched.
 */
package com.helpshift.support.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.helpshift.R;

import app.support.form.ChatViewModel;
import app.support.form.FormFragment;

import app.errors.CodedException;
import app.push.DefaultStorageContext;
import app.push.FaqEventStore;
import app.push.KeyValueStore;
import j.i.faq.Faq;
import j.i.faq.FaqFetchTask;
import j.i.faq.FaqMarkTask;
import j.i.faq.FaqRepository;
import j.i.v.Callback;
import lib.support.runtime.SdkState;
import sdk.Session;
import sdk.core.platform.SettingsHolder;
import sdk.util.InstanceHolder;

/**
 * Host of the support screens. support_mode 1 opens the user's conversation: its chat while one is
 * open, else the new-conversation form. support_mode 2 shows an FAQ section (sectionPublishId), 3 a single
 * FAQ (questionPublishId) with its helpful / not helpful marks; both are read from the support
 * server through the session's FAQ repository.
 */
public class ParentActivity extends FragmentActivity {
    public Session session;
    public FaqRepository repository;
    public TextView title;
    public TextView body;
    public TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hs__parent_activity);
        title = findViewById(R.id.hs__faq_title);
        body = findViewById(R.id.hs__faq_body);
        status = findViewById(R.id.hs__faq_status);
        Button helpful = findViewById(R.id.hs__helpful_button);
        Button unhelpful = findViewById(R.id.hs__unhelpful_button);

        // The holder must already hold a Session, or the cast fails.
        session = (Session) InstanceHolder.core;
        // Builds a new repository for each activity, backed by key-value storage tied to this
        // context.
        repository = new FaqRepository(session.container, new DefaultStorageContext(), new FaqEventStore(new KeyValueStore(this)));
        int mode = getIntent().getIntExtra("support_mode", 0);
        // Mode 2 reads the section id; every other mode reads the question id.
        String publishId = getIntent().getStringExtra(mode == 2 ? "sectionPublishId" : "questionPublishId");
        boolean single = mode == 3;
        // The mark buttons appear only for a single FAQ, mode 3.
        helpful.setVisibility(single ? Button.VISIBLE : Button.GONE);
        unhelpful.setVisibility(single ? Button.VISIBLE : Button.GONE);
        if (mode == 1) {
            // the caller's metadata (HelpDeskLauncher's tags) goes with the new conversation
            ((SettingsHolder) SdkState.storage).metaDataStore.setCustomMetaData(
                    (java.util.HashMap<String, java.io.Serializable>) getIntent().getSerializableExtra("customMetadata"));
            // Skipped on re-creation, because the fragment manager restores the fragment that was
            // already there.
            if (savedInstanceState == null) {
                sdk.support.conversation.model.Conversation active = session.getActiveConversation();
                // FormFragment opens with the server id only when an active conversation has a
                // server id and is in progress; every other case opens ChatViewModel.
                getSupportFragmentManager().beginTransaction().replace(R.id.hs__support_container,
                        active != null && active.serverId != null && active.isInProgress()
                                ? FormFragment.newInstance(active.serverId) : new ChatViewModel()).commit();
            }
        } else if ((mode == 2 || single) && publishId != null) {
            status.setText(R.string.hs__loading);
            // Both callback paths post their view work through runOnUiThread; the failure code is
            // ignored.
            session.taskManager.wrap(new FaqFetchTask(repository, publishId, false, publishId, new Callback() {
                @Override
                public void onSuccess(Object result) {
                    runOnUiThread(() -> show((Faq) result));
                }

                @Override
                public void onFailure(int code) {
                    runOnUiThread(() -> status.setText(R.string.hs__faq_fetching_fail_message));
                }
            })).execute();
            // These listeners are also set in mode 2, where the buttons are hidden.
            helpful.setOnClickListener(v -> mark(publishId, true));
            unhelpful.setOnClickListener(v -> mark(publishId, false));
        } else {
            // Reached for mode 0, for any other unknown mode, or when the needed id is missing.
            status.setText(R.string.hs__faq_fetching_fail_message);
        }
    }

    public void setContentImportantForAccessibility(int mode) {
        // Applies the given importance mode to the content root, so it covers every view in the
        // layout.
        findViewById(android.R.id.content).setImportantForAccessibility(mode);
    }

    public void show(Faq faq) {
        title.setText(faq.title);
        body.setText(faq.body);
        // Clears the loading text once the FAQ is shown.
        status.setText("");
    }

    public void mark(String publishId, boolean helpful) {
        // The mark runs inside the wrapped task; a CodedException from it shows the network error,
        // and on success the message depends on which button was pressed.
        session.taskManager.wrap(() -> {
            try {
                new FaqMarkTask(repository, publishId, helpful).run();
                runOnUiThread(() -> status.setText(helpful ? R.string.hs__mark_yes_no_question : R.string.hs__mark_no_question));
            } catch (CodedException e) {
                runOnUiThread(() -> status.setText(R.string.hs__network_error_msg));
            }
        }).execute();
    }
}
