/*
 * Stores a premium subscription in two places: the database, through a transaction that replaces
 * all plans, and shared preferences, as a membership name and expiry. savePremiumSubscription
 * writes the database first and then always calls saveMembershipInfo, so preferences are updated
 * even for a null subscription, which records the free membership.
 */
package com.android.vivino.jsonModels;

import android.content.SharedPreferences;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.Plan;
import com.android.soltator.databasemanager.vivinomodels.PremiumSubscription;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.soltator.android.CoreApplication;

import app.db.WineDatabaseHelper;

/**
 * Helper methods for premium subscription
 *
 */
public class PremiumSubscriptionHelper {

	/**
	 * It will just write some data to preferences. It is valid for any kind of user
	 */
	public static void saveMembershipInfo(PremiumSubscription premiumSubscription) {
		// Save info to preferences.
		SharedPreferences.Editor editor = MainApplication.getPreferences().edit();
		// A null subscription stores FREE; a non-null one stores its name and adds the expiry and
		// the was_premium flag only when valid_until is set.
		if(premiumSubscription != null) {
			editor.putString("pref_key_membership", premiumSubscription.getName().toString());
            if(premiumSubscription.getValid_until() != null) {
                editor.putLong("pref_key_valid_until", premiumSubscription.getValid_until().getTime());
                editor.putBoolean("was_premium", true);
            }
		}

        else {
			editor.putString("pref_key_membership", Membership.FREE.toString());
		}
		editor.apply();
	}

	public static void savePremiumSubscription(PremiumSubscription premiumSubscription) {
		if (premiumSubscription != null) {
			WineDatabaseHelper.beginTransaction();
			try {
				// Every plan row is deleted first, so plans of an earlier subscription do not
				// linger beside the new ones.
				WineDatabaseHelper.daoSession.getPlanDao().deleteAll();
				// Keyed by the current user's id, so insertOrReplace overwrites that user's
				// earlier subscription row.
				premiumSubscription.setId(CoreApplication.getCurrentUserId());
				WineDatabaseHelper.getPremiumSubscriptionDao().insertOrReplace(premiumSubscription);
				for (Plan plan : premiumSubscription.getAvailable_plans()) {
					plan.setPremiumSubscriptionId(premiumSubscription.getId());
					WineDatabaseHelper.daoSession.getPlanDao().insertOrReplace(plan);
				}
				WineDatabaseHelper.markTransactionSuccessful();
				// Detaching removes these objects from the session cache, so later loads read the
				// new rows.
				WineDatabaseHelper.getPremiumSubscriptionDao().detach(premiumSubscription);
				User currentUser = MainApplication.getCurrentUser();
				if (currentUser != null) {
					//clear cached current membership for current user
					WineDatabaseHelper.getUserDao().detach(currentUser);
				}
			} finally {
				WineDatabaseHelper.endTransaction();
			}

		}
		saveMembershipInfo(premiumSubscription);
	}
}
