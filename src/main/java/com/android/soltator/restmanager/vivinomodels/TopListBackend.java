/*
 * Adds the author, image and item list to the inherited TopList fields. The items are the
 * jsonModels TopListItem type, named in full where the field is declared.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.TopList;
import com.android.vivino.restmanager.vivinomodels.UserBackend;
import java.io.Serializable;
import java.util.List;

/**
 * Server form of a top list, with its author, image and ranked items nested.
 */
public class TopListBackend extends TopList implements Serializable {
    public UserBackend author;
    public WineImageBackend image;
    public List<com.android.soltator.restmanager.jsonModels.TopListItem> items;
}
