/*
 * Asks for a score on a range bar and routes the user on from it. onCreateDialog inflates the
 * layout, fills the question and end labels from PromoterState.promoterScore when it is set, and
 * places the thumb at index 5. onStart disables Done until the bar is touched or moved. Cancel
 * queues a refused NetPromoterEvent and clears the shared score. Done opens HowToImproveDialog for
 * an index of 7 or less and RatePromptDialog above 7.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.android.vivino.MainApplication;
import com.android.soltator.restmanager.jsonModels.NetPromoterType;
import com.android.vivino.views.NetPromoterRangeBar;
import com.android.soltator.views.WhitneyTextView;
import com.crashlytics.android.Crashlytics;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.helpers.CommonHelpers;
import app.jobs.NetPromoterEvent;
import app.jobs.PromoterState;

import soltator.web.app.R;

public class NetPromoterDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public final static String tag = NetPromoterDialog.class.getSimpleName();
    /**
     * These label views and the button are captured in onCreateDialog and onStart, so the
     * listeners can fade or enable them later.
     */
    public WhitneyTextView startValueLabel;

    public WhitneyTextView endValueLabel;

    public NetPromoterRangeBar rangeBar;

    public Button okButton;


    public static NetPromoterDialog newInstance() {
        Bundle args = new Bundle();
        NetPromoterDialog dialog = new NetPromoterDialog();
        dialog.setArguments(args);
        // Non-cancelable, so leaving the survey takes Cancel or Done.
        dialog.setCancelable(false);

        return dialog;
    }


    @Override
    public void onClick(DialogInterface dialog, int button) {
        dismiss();

        switch (button) {
            case DialogInterface.BUTTON_NEGATIVE:
                MainApplication.eventBus.addJobInBackground(new NetPromoterEvent(false, NetPromoterType.refused));
                PromoterState.promoterScore = null;
                break;
            case DialogInterface.BUTTON_POSITIVE:
                String score = "score: " + rangeBar.getLeftIndex();
                // The left thumb index is the score: 0 to 7 goes to the improvement prompt and 8
                // and above to the rating prompt, so the starting index 5 leads to
                // HowToImproveDialog.
                if (rangeBar.getLeftIndex() <= 7) {
                    // Removes any fragment tagged NetPromoterDialog and commits that as a
                    // back-stack entry. A fresh transaction is then opened, because a committed
                    // transaction cannot be reused for show().
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    //Remove fragment
                    final Fragment shareDialog = getActivity().getSupportFragmentManager().findFragmentByTag("NetPromoterDialog");
                    if (shareDialog != null) {
                        ft.remove(shareDialog);
                    }
                    ft.addToBackStack((String) null);

                    ft.commit();
                    ft = getActivity().getSupportFragmentManager().beginTransaction();

                    // HowToImproveDialog is built with its constructor, so its arguments stay
                    // null, which that class never reads.
                    new HowToImproveDialog().show(ft, "HowToImproveDialog");
                } else if (rangeBar.getLeftIndex() > 7) {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    //Remove fragment
                    final Fragment shareDialog = getActivity().getSupportFragmentManager().findFragmentByTag("NetPromoterDialog");
                    if (shareDialog != null) {
                        ft.remove(shareDialog);
                    }
                    ft.addToBackStack((String) null);

                    ft.commit();
                    ft = getActivity().getSupportFragmentManager().beginTransaction();

                    new RatePromptDialog().show(ft, "ShareRatingDialog");
                }
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Crashlytics.log(tag);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View layout = inflater.inflate(R.layout.net_promoter_score, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setView(layout);
        builder.setNegativeButton(R.string.cancel, this);
        builder.setPositiveButton(R.string.done, this);

        AlertDialog dialog = builder.create();
        WhitneyTextView text = (WhitneyTextView) layout.findViewById(R.id.net_promoter_hint);
        text.setVisibility(View.VISIBLE);

        startValueLabel = (WhitneyTextView) layout.findViewById(R.id.start_value);
        endValueLabel = (WhitneyTextView) layout.findViewById(R.id.end_value);

        rangeBar = (NetPromoterRangeBar) layout.findViewById(R.id.rangebar);
        rangeBar.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (rangeBar != null) {
            // When a shared score is set, the title, tick count and end labels come from its
            // question and answers; for example, 11 answers give 11 ticks, with the first answer
            // labelling the start.
            if (PromoterState.promoterScore!=null){
                WhitneyTextView titleView = (WhitneyTextView) layout.findViewById(android.R.id.title);
                titleView.setText(PromoterState.promoterScore.question);
                rangeBar.setTickCount(PromoterState.promoterScore.answers.size());

                startValueLabel.setText(PromoterState.promoterScore.answers.get(0));
                endValueLabel.setText((CharSequence) CommonHelpers.getFromEnd(PromoterState.promoterScore.answers,1));
            }

            // The bar opens with its thumb at index 5.
            rangeBar.setFirstThumb(true);
            rangeBar.setThumbIndices(5);
        }
        rangeBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch enables Done; returning false still lets the range bar handle the
                // touch.
                okButton.setEnabled(true);
                return false;
            }
        });

        rangeBar.setOnRangeBarChangeListener(new NetPromoterRangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(NetPromoterRangeBar rangeBar, int rightThumbIndex) {
                String logTag = NetPromoterDialog.tag;
                // okButton is null until onStart runs, hence the check.
                if (okButton != null) {
                    okButton.setEnabled(true);
                }
                // A label fades out when the thumb reaches its end: index 0 hides the start label,
                // and index 10 or an index equal to the answer count hides the end label. Any
                // other index shows both labels.
                if (rightThumbIndex == 0) {
                    NetPromoterDialog.this.startValueLabel.animate().alpha(0.0f);
                } else if (rightThumbIndex == 10 || (PromoterState.promoterScore!=null
                        && rightThumbIndex == PromoterState.promoterScore.answers.size())) {
                    NetPromoterDialog.this.endValueLabel.animate().alpha(0.0f);
                } else {
                    NetPromoterDialog.this.startValueLabel.animate().alpha(1.0f);
                    NetPromoterDialog.this.endValueLabel.animate().alpha(1.0f);
                }
            }

        });


        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();

        if (dialog != null) {
            // The button is fetched here and not in onCreateDialog because an AlertDialog returns
            // its buttons only once it is shown, which happens during super.onStart. Disabling it
            // makes the user touch or move the bar first.
            okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            okButton.setEnabled(false);
        }
    }


}
