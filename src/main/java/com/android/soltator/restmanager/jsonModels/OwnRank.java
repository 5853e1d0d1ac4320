/*
 * A user's own rank: a description, current and previous rank, and the user. There are no
 * SerializedName annotations, so the JSON keys must equal the field names.
 */
package com.android.soltator.restmanager.jsonModels;

import com.android.vivino.restmanager.vivinomodels.UserBackend;

import java.io.Serializable;

public class OwnRank implements Serializable {
  public String description;
  public long rank;
  public long previous_rank;
  public UserBackend user;
}
