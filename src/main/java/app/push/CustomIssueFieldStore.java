/*
 * Stores custom issue fields in the preferences storage under one fixed key.
 */
package app.push;

import java.util.ArrayList;

import app.issue.CustomIssueField;
import support.facade.persistence.Connection;

public class CustomIssueFieldStore {
  public Connection preferences;

  public CustomIssueFieldStore(Connection preferences) {
    this.preferences = preferences;
  }

  public void saveFields(ArrayList<CustomIssueField> fields) {
    // A null or empty list clears the stored key instead of saving an empty list.
    fields = fields != null && fields.size() > 0 ? fields : null;
    if (fields == null) {
      this.preferences.storage.remove("key_custom_issue_field_storage");
    } else {
      this.preferences.storage.put("key_custom_issue_field_storage", fields);
    }
  }
}
