/*
 * Supplies a fragment pager with three fixed pages, created once in the constructor and kept in a
 * list, so each position always maps to the same fragment instance; page titles come from string
 * resources read through the application instance.
 */
package app.camera.capture;

import androidx.fragment.app.Fragment;

import app.filter2.CameraHelpFragment;
import app.filter2.QuickCompareFragment;

import com.android.soltator.fragments.LableFragment;
import com.soltator.android.CoreApplication;
import com.soltator.android.camera.R;

import java.util.ArrayList;
import java.util.List;

public class CameraPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();

    public CameraPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
        // List order sets page order: indexes 0, 1 and 2 must match the title cases in
        // getPageTitle.
        fragments.add(new CameraHelpFragment());

        LableFragment labelFragment = new LableFragment();
        fragments.add(labelFragment);
        fragments.add(new QuickCompareFragment());
    }

    @Override
    public Fragment getItem(int i) {
        // An index at or beyond the list size throws IndexOutOfBoundsException.
        return fragments.get(i);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return CoreApplication.instance.getString(R.string.camera_winelist);
            case 1:
                return CoreApplication.instance.getString(R.string.camera_winelabel);
            case 2:
                return CoreApplication.instance.getString(R.string.camera_quickcompare);
            default:
                // Positions outside 0 to 2 get an empty title instead of throwing.
                return "";
        }
    }
}
