package com.android.soltator.requestbodies;

/**
 * Body of creating a user.
 */
public class CreateNewUserBody {
}
