package app.cart.fragments;

import com.soltator.android.marketsection.R;

public class ShowToolbarRunnable implements Runnable {
    public final UpsellingFragment fragment;

    public ShowToolbarRunnable(UpsellingFragment upsellingFragment) {
        fragment = upsellingFragment;
    }

    @Override
    public void run() {
        g.i.i.t_2.a(fragment.toolbar, 1.0F);
        fragment.setStatusBarColor(g.i.b.a.a(fragment.activity, R.color.colorPrimaryDark));
    }
}
