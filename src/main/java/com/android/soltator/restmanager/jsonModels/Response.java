package com.android.soltator.restmanager.jsonModels;

import com.android.vivino.restmanager.vivinomodels.UserBackend;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps the list of users found under the key on_soltator.
 */
public class Response implements Serializable {
    public List<UserBackend> on_soltator;
}
