/*
 * Lists vintage strings in a picker and marks the one matching the selected vintage with a
 * checkmark. The selection is fixed at construction, and getView compares each row against it
 * while binding.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import soltator.web.app.R;

public class VintageAdapter extends BaseAdapter {
	public final String TAG = VintageAdapter.class.getSimpleName();	
	public Context context;
	public LayoutInflater inflater;
	public String selectedVintage;
	public ArrayList<String> vintages;

	/**
	 * vintage may be null or empty, in which case no row is marked.
	 */
	public VintageAdapter(Context context, String vintage, ArrayList<String> vintages) {
		super();

		this.context = context;
		selectedVintage = vintage;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.vintages = vintages;
	}

	@Override
	public int getCount() {
		return this.vintages.size();
	}

	@Override
	public Object getItem(int position) {
		return this.vintages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VintageViewHolder holder;

		if (convertView == null || convertView.getTag() == null) {
			// Inflated without a parent, so the layout attributes on the item's root are not
			// applied.
			convertView = inflater.inflate(R.layout.select_vintage_item, null);
			holder = new VintageViewHolder();
			holder.vintageText = (TextView) convertView.findViewById(R.id.txtVintage);
			holder.divider = convertView.findViewById(R.id.divider2);
			convertView.setTag(holder);
		} else {
			holder = (VintageViewHolder) convertView.getTag();
		}
		
		// Any exception while binding, such as the divider's layout params not being LinearLayout
		// params, is logged, and the row is returned as far as it was filled.
		try {
			
			// Only the last row's divider has its margins cleared.
			if(position == (vintages.size() - 1)) {
				LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) holder.divider.getLayoutParams();
				dividerParams.setMargins(0, 0, 0, 0);
			}
			
			holder.vintageText.setText(vintages.get(position));
			// The checkmark comparison uses the vintage text shown, compared without case.
			String vintage = vintages.get(position);

			if (!TextUtils.isEmpty(selectedVintage) && vintage.equalsIgnoreCase(selectedVintage)) {
				holder.vintageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dialog_checkmark, 0);
			} else {
				holder.vintageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception: ", e);
		}
		
		return convertView;
	}
	
	
	/**
	 * Cached on the row view's tag so recycled rows skip the view lookups.
	 */
	public static class VintageViewHolder {
		public TextView vintageText;
		public View divider;
	}
}
