/*
 * Wraps one free-text note as the personal_note field of a user vintage request.
 */
package com.android.vivino.requestbodies;

/**
 * Body of setting the personal note of a user vintage; a null note clears it.
 */
public class PersonalNoteUserVintageBody {
    public String personal_note;

    public PersonalNoteUserVintageBody(String personal_note) {
        this.personal_note = personal_note;
    }
}
