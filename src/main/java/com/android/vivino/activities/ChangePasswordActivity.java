/*
 * Holds only public view references and two typing flags, with no lifecycle methods; the watchers
 * read and update these fields directly.
 */
package com.android.vivino.activities;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.soltator.android.activities.BaseActivity;

/**
 * The change-password screen's fields that its watchers (NewPasswordWatcher,
 * ConfirmPasswordWatcher) read and set: Done is enabled once both passwords are typed. The first
 * commit holds no other part of the screen, no request that changes a password, and nothing
 * starts it.
 */
public class ChangePasswordActivity extends BaseActivity {
    public EditText passwordEditText;
    public EditText repeatPasswordEditText;
    /**
     * One clear button for each of the two password fields.
     */
    public View clearPasswordButton;
    public View clearRepeatPasswordButton;
    /**
     * The Done action whose enabled state the watchers set.
     */
    public MenuItem doneMenuItem;
    /** The new password is typed. */
    public boolean isSubmitting;
    /** The repeated password is typed. */
    public boolean isReady;
}
