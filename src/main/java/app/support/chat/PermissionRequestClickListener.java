/*
 * Click handler that asks the given fragment to request a fixed set of runtime permissions.
 */
package app.support.chat;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class PermissionRequestClickListener implements View.OnClickListener {

    public final Fragment fragment;
    public final String[] permissions;
    public final int requestCode;

    public PermissionRequestClickListener(Fragment fragment, String[] permissions, int requestCode) {
        this.fragment = fragment;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        // The outcome reaches the fragment's onRequestPermissionsResult with this request code.
        fragment.requestPermissions(permissions, requestCode);
    }
}
