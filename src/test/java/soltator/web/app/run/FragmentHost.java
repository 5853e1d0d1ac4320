/*
 * Activity that builds the fragment named by the "fragment" extra through its no-argument
 * constructor, marks it visible to the user and commits it synchronously into a FrameLayout that
 * fills the screen. Session starts it for "start" with a full Fragment class name. A class that
 * cannot be found or built is rethrown as IllegalArgumentException.
 */
package soltator.web.app.run;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Hosts one of the main screen's tab fragments (extra "fragment": class name) until the main screen
 * is in the build, and shows it as the selected tab, as the main pager does.
 */
public class FragmentHost extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // replace targets its container by id, so the frame needs one.
        root.setId(android.R.id.custom);
        setContentView(root);
        try {
            // Reflection is used because the class is known only by its name in the extra.
            Fragment fragment = (Fragment) Class.forName(getIntent().getStringExtra("fragment")).getDeclaredConstructor().newInstance();
            fragment.setUserVisibleHint(true);
            // commitNow, so the fragment's views exist once onCreate returns and Session can read
            // them right after setup.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, fragment).commitNow();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
