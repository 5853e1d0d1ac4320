/*
 * Shows a two-page guide over the camera, where child 0 is the help page and child 1 hides it.
 * Tapping OK stores "wine_list_guide_dismissed", so later views open directly on child 1. Until
 * then, creating the view or becoming visible reports preview and capture state to the parent
 * fragment's callbacks. Users stored as employee or admin also get a toggle that flips the
 * "use_mlkit" preference.
 */
package app.filter2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import com.android.vivino.MainApplication;
import com.android.soltator.jsonModels.UserRole;
import com.android.soltator.views.WhitneyToggleButton;
import com.soltator.android.CoreApplication;
import com.soltator.android.camera.R;

import app.camera.capture.CameraFragment;
import app.camera.capture.CameraViewCallbacks;
import app.callbacks2.CameraGuideListener;
import app.model.holder.ActivityHolder;
import app.tracking.EventTracker.AnalyticsEvent;

import java.io.Serializable;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CameraHelpFragment extends Fragment implements CameraGuideListener {

	public static final String TAG = CameraHelpFragment.class.getSimpleName();

	public View okButton;
	public View helpButton;
	public WhitneyToggleButton mlkitToggle;
	public ViewAnimator guideContainer;

	public CameraViewCallbacks callback;

	@Override
	public boolean isEnabled() {
		// Reports enabled while the guide is hidden (child 1), or before any view exists.
		return guideContainer == null || guideContainer.getDisplayedChild() == 1;
	}

	@Override
	public void onToggle() {
		// Before onCreateView has set the container this does nothing, not even tracking.
		if (guideContainer != null) {
			guideContainer.setDisplayedChild(0);
			CoreApplication.instance.trackEvent(AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_HELP, new Serializable[0]);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		try {
			// The callback comes from the parent fragment, not the activity, so this fragment must
			// sit inside a fragment that implements CameraViewCallbacks.
			callback = (CameraViewCallbacks) getParentFragment();
		} catch (ClassCastException e) {
			throw new ClassCastException(getActivity().toString()
					+ " must implement CameraFragmentCallback");
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.wine_list_title_fragment_layout, container, false);
		this.guideContainer = view.findViewById(R.id.guide_container);
		okButton = view.findViewById(R.id.ok);
		helpButton = view.findViewById(R.id.need_more_help);
		mlkitToggle = view.findViewById(R.id.mlkit_toggle);

		// The toggle is made visible only for a signed-in user whose stored role set contains
		// EMPLOYEE or ADMIN; otherwise it keeps its layout visibility.
		if (MainApplication.getCurrentUser() != null) {
			Set<String> roles = MainApplication.getPreferences()
					.getStringSet("prefs_user_roles", null);
			if (roles != null
					&& (roles.contains(UserRole.Role.EMPLOYEE.name())
					|| roles.contains(UserRole.Role.ADMIN.name()))) {
				mlkitToggle.setVisibility(View.VISIBLE);
			}
		}

		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hiding the guide and persisting the dismissal together lets the next
				// onCreateView skip straight to child 1.
				guideContainer.setDisplayedChild(1);
				callback.showCaptureButtons();
				MainApplication.getPreferences()
						.edit()
						.putBoolean("wine_list_guide_dismissed", true)
						.apply();
			}
		});
		
		helpButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				CoreApplication.instance.trackEvent(AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_NEED_MORE_HELP, new Serializable[0]);
				EventBus.getDefault().post(new ActivityHolder(getActivity()));
			}
		});

		mlkitToggle.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Flips the stored flag from its current value, which defaults to false; the
				// toggle's checked state is not read.
				MainApplication.getPreferences()
						.edit()
						.putBoolean("use_mlkit", !MainApplication.getPreferences().getBoolean("use_mlkit", false))
						.apply();
			}
		});

		mlkitToggle.setChecked(MainApplication.getPreferences().getBoolean("use_mlkit", false));

		// First-time users keep the guide on screen and the parent is told the preview started;
		// returning users open with the guide hidden.
		if (MainApplication.getPreferences().getBoolean("wine_list_guide_dismissed", false)) {
			guideContainer.setDisplayedChild(1);
		} else {
			callback.onPreviewStarted();
		}
		
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		String message = "setUserVisibleHint: " + isVisibleToUser;
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {
			CameraFragment.markInfoGuideShown();

			// While the guide is undismissed, each time this page becomes visible the parent hears
			// capture ready and then preview stopped; callback is still null before attach.
			if (!MainApplication.getPreferences().getBoolean("wine_list_guide_dismissed", false)) {
				if (callback != null) {
					callback.onCaptureReady();
					callback.onPreviewStopped();
				}
			}
		}
	}
}
