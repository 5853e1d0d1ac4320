/*
 * Defines the set of analytics events the app can report, each paired with the text label that is
 * sent for it, plus a static helper that forwards an event and its parameters to the
 * application-wide tracker. A caller picks an AnalyticsEvent constant, may pass a shared array of
 * default parameters, and adds its own values as varargs. logEvent places the caller's values
 * first and the defaults after them, then hands the event and the resulting array to
 * CoreApplication.instance.trackEvent. Neither the enum nor the helper keeps state of its own; the
 * only shared state touched is the application's static instance, which must be set before any
 * event is logged.
 */
package app.tracking;

import com.soltator.android.CoreApplication;

import java.io.Serializable;

/**
 * Both members are used statically, so nothing in this class depends on an instance of it; the
 * enum is nested only so callers refer to it as EventTracker.AnalyticsEvent.
 */
public class EventTracker {

	/**
	 * Each constant carries the label that ends up in the tracking call, and toString is
	 * overridden to return that label, so String.valueOf, string concatenation and logging show
	 * the label while name() still gives the Java identifier. Because trackEvent receives the
	 * constant itself, the identifier and the label are both available downstream; changing a
	 * label changes what is reported without touching any caller.
	 */
	public enum AnalyticsEvent
	{
		/**
		 * Labels mostly have three parts joined by " - ": the area, the kind of element or event,
		 * and the action. This first one has only two parts, so code that splits a label on the
		 * separator cannot assume a fixed count of pieces.
		 */
		APP_LAUNCH									("App - Launch"),
		/**
		 * Ordinals follow declaration order, so APP_LAUNCH is 0 and this constant is 1. Inserting
		 * a constant anywhere above the end shifts the ordinal of every constant after it, and so
		 * does reordering; appending new constants just before the closing semicolon keeps every
		 * existing ordinal as it is.
		 */
		START_SCREEN_SCREEN_SHOW					("Start Screen - Screen - Show"),
		START_SCREEN_BUTTON_SIGN_IN_WITH_FACEBOOK	("Start Screen - Button - Sign in with facebook"),
		START_SCREEN_BUTTON_SIGN_UP_WITH_EMAIL		("Start Screen - Button - Sign up with email"),
		START_SCREEN_BUTTON_I_HAVE_AN_ACCOUNT		("Start Screen - Button - I have an account"),
		START_SCREEN_BUTTON_TRY_US_OUT				("Start Screen - Button - Try us out"),
		WHY_NOT_REGISTER_BUTTON_SKIP				("Why Not Register - Button - Skip"),
		WHY_NOT_REGISTER_BUTTON_BACK				("Why Not Register - Button - Back"),
		WHY_NOT_REGISTER_BUTTON_REGISTER_WITH_EMAIL	("Why Not Register - Button - Register with email"),
		WHY_NOT_REGISTER_BUTTON_REGISTER_WITH_FACEBOOK	("Why Not Register - Button - Register with Facebook"),
		SIGN_UP_WITH_EMAIL_BUTTON_NEXT				("Sign Up With Email - Button - Next"),
		SIGN_UP_WITH_EMAIL_BUTTON_BACK				("Sign Up With Email - Button - Back"),
		TERMS_OF_USAGE_SCREEN_SHOW					("Terms Of Usage - Screen - Show"),
		/**
		 * The reported text is "Scroll to bottom" rather than a wording of the constant name, so
		 * anything that searches reported data must use the label text, not the identifier.
		 */
		TERMS_OF_USAGE_SCREEN_REACH_END				("Terms Of Usage - Action - Scroll to bottom"),
		SIGN_IN_BUTTON_SIGN_IN						("Sign In - Button - Sign in"),
		SIGN_IN_BUTTON_BACK							("Sign In - Button - Back"),
		SIGN_IN_BUTTON__FORGOT_YOUR_PASSWORD		("Sign In - Button - Forgot your password?"),
		SIGN_IN_RESPONSE_INVALID_EMAIL				("Sign In - Response - Invalid email"),
		SIGN_IN_ALERT_LOGIN_NOT_CORRECT				("Sign In - Alert - Login not correct"),
		NEW_PROFILE_SCREEN_SHOW						("New Profile - Screen - Show"),
		NEW_PROFILE_BUTTON_NEXT						("New Profile - Button - Next"),
		NEW_PROFILE_BUTTON_FILL_WITH_FACEBOOK		("New Profile - Button - Fill with Facebook"),
		NEW_PROFILE_BUTTON_FILL_WITH_TWITTER		("New Profile - Button - Fill with Twitter"),
		/**
		 * Unlike the button constants around it, this label has only two parts and describes an
		 * outcome rather than naming a button, even though the identifier contains BUTTON.
		 */
		NEW_PROFILE_BUTTON_ADD_PHOTO				("New Profile - User did add photo"),
		NEW_PROFILE_SWITCH_RECEIVE_NEWSLETTER		("New Profile - Switch - Receive newsletters"),
		NEW_PROFILE_SWITCH_RECEIVE_WINE_OFFERS		("New Profile - Switch - Receive wine offers"),
		ADD_FRIENDS_SCREEN_SHOW						("Add Friends - Screen - Show"),
		ADD_FRIENDS__ACTIVATIONS_FOLLOWED_FEATURED_USERS("Home - Activations - Follow Featured Users"),
		ADD_FRIENDS_BUTTON_BACK						("Add Friends - Button - Back"),
		ADD_FRIENDS_BUTTON_FACEBOOK_FRIENDS			("Add Friends - Button - Facebook Friends"),
		ADD_FRIENDS_BUTTON_TWITTER_FRIENDS			("Add Friends - Button - Twitter Friends"),
		ADD_FRIENDS_BUTTON_CONTACTS					("Add Friends - Button - Contacts"),
		ADD_FRIENDS_BUTTON_GMAIL_CONTACTS_FRIENDS	("Add Friends - Button - Gmail Contacts Friends"),
		ADD_AND_INVITE_CHANNEL_INVITED_FRIENDS		("Add and Invite Channel - Activations - Invited Friends"),
		ADD_AND_INVITE_CHANNEL_FOLLOW_FRIENDS		("Add and Invite Channel - Activations - Followed Friends"),
		TAB_BAR_BUTTON_HOME							("Tab Bar - Button - Home"),
		TAB_BAR_BUTTON_MY_WINES						("Tab Bar - Button - My Wines"),
		TAB_BAR_BUTTON_SCAN							("Tab Bar - Button - Scan"),
		TAB_BAR_BUTTON_RECOMMENDATIONS				("Tab Bar - Button - Recommendations"),
		CAMERA_FLOW_SCREEN_SHOW						("Camera Flow - Screen - Show"),
		CAMERA_FLOW__BUTTON_HELP					("Camera Flow - Button - Help"),
		CAMERA_FLOW__BUTTON_CANCEL					("Camera Flow - Button - Cancel"),
		CAMERA_FLOW__BUTTON_PHOTO_ALBUM				("Camera Flow - Button - Photo album"),
		CAMERA_FLOW__BUTTON_SHOOT					("Camera Flow - Button - Shoot"),
		CAMERA_FLOW__BUTTON_RETAKE					("Camera Flow - Button - Retake"),
		CAMERA_FLOW__BUTTON_DISCARD					("Camera Flow - Button - Discard"),
		CAMERA_FLOW__BUTTON_USE						("Camera Flow - Button - Use"),
		CAMERA_FLOW__BUTTON_SCAN_RESULT				("Camera Flow - Response - Scan"),
		CAMERA_FLOW__BUTTON_CONTINUE				("Camera Flow - Button - Continue"),
		MY_WINES_BUTTON_SEARCH						("My wines - Button - Search"),
		/**
		 * The label starts with "Lists" and ends with "My Wines", the reverse of what the
		 * identifier suggests, so reports grouped by the first part of the label file this event
		 * under the lists area, not under my wines.
		 */
		MY_WINES_BUTTON_LISTS						("Lists - Button - My Wines"),
		MY_WINES_SWITCH_SORT_ORDER					("My Wines - Switch - Sort Order"),
		HOME_BUTTON_ADD_FRIENDS						("Home - Button - Add Friends"),
		HOME_BUTTON_PROFILE							("Home - Button - Profile"),
		HOME_BUTTON_LIKES_AND_COMMENTS				("Home - Button - Likes and Comments"),
		HOME_ACTIVATIONS_LIKE						("Home - Activations - Like"),
		HOME_ACTIVATIONS_COMMENTS					("Home - Activations - Comment"),
		HOME_ACTIVATIONS_WISHLISTED					("Home - Activations - Wishlist"),
		PROFILE_BUTTON_SETTINGS						("Profile - Button - Settings"),
		PROFILE_BUTTON_BADGES						("Profile - Button - Badges"),
		PROFILE_BUTTON_RANK							("Profile - Button - Rank"),
		SETTINGS_SWITCH_PRIVACY						("Settings - Switch - Privacy"),
		NEARBY_SCREEN_SHOW							("Nearby - Show - Screen"),
		NEARBY_BUTTON_SEARCH						("Nearby - Button - Search"),
		NEARBY_ACTIVATIONS_PLACE					("Nearby - Activations - Place"),
		WINE_BUTTON_SHARE							("Wine - Button - Share"),
		WINE_SWITCH_RATE							("Wine - Switch - Rate"),
		WINE_BUTTON_ADD_PRICE						("Wine - Button - Add Price"),
		WINE_BUTTON_ADD_PLACE						("Wine - Button - Add Place"),
		WINE_ACTIVATION_ADDED_PRICE					("Wine - Activation - Added Price"),
		WINE_ACTIVATION_ADDED_PLACE					("Wine - Activation - Added Place"),
		WINE_BUTTON_ADD_TASTING_NOTE				("Wine - Button - Add Tasting Note"),
		WINE_BUTTON_ADD_TO_WIHSLIST					("Wine - Button - Add to Wishlist"),
		WINE_BUTTON_ADD_TO_COLLECTION				("Wine - Button - Add to Collection"),
		WINE_SWITCH_RANKING_BAR						("Wine - Switch - Ranking Bar"),
		WINE_BUTTON_ADD_FRIENDS						("Wine - Button - Add Friends"),
		WINE_BUTTON_PLACES_SELLING_THIS_WINE		("Wine - Button - Places Selling this Wine"),
		WINE_BUTTON_WINERY							("Wine - Button - Winery"),
		WINE_BUTTON_GRAPES							("Wine - Button - Grapes"),
		WINE_BUTTON_SERVING_TIPS					("Wine - Button - Serving Tips"),
		WINE_BUTTON_VINTAGE_COMPARISION				("Wine - Button - Vintage Comparison"),
		WINE_BUTTON_RATINGS							("Wine - Button - Ratings"),
		WINE_BUTTON_ADD_DRINKING_WINDOW				("Wine - Button - Add Drinking Window"),
		WINE_BUTTON_ADD_PERSONAL_NOTE				("Wine - Button - Add Personal Note"),
		WINE_BUTTON_REPORT_INCORRECT_DATA			("Wine - Button - Report incorrect data"),
		WINE_BUTTON_EDIT							("Wine - Button - Edit"),
		RECOMMENDATIONS_ACTIVATIONS_WINES			("Recommendations - Activations - Wines"),
		RECOMMENDATIONS_ACTIVATIONS_WISHLISTED		("Recommendations - Activations - Wishlist"),
		RECOMMENDATIONS_ACTIVATIONS_DISCARDS		("Recommendations - Activations - Discards"),
		PLACES_SCREEN_SHOW							("Places - Screen - Show"),
		PLACES_SWITCH_WINE_TYPE						("Places - Switch - Wine Type"),
		PLACES_SWITCH_SORT_ORDER					("Places - Switch - Sort Order"),
		DEEP_DIVE_SCREEN_SHOW						("Grape Deep Dive - Screen - Show"),
		HOME_SCREEN_NO_MORE_RECORD					("Home - Screen - No more record"),
		/**
		 * Labels are plain strings with no uniqueness check anywhere in this enum; two constants
		 * may carry the same text, and only name() or the constant itself then tells them apart.
		 */
		HOME_ACTIVATIONS_FOLLOW_FEATURED_USERS		("Home - Activations - Follow Featured Users"),
		WINE_SCREEN_SHOW							("Wine - Screen - Show"),
		REGISTER_SCREEN_SHOW						("Register - Button - Show"),
		RATING_SWITCH_RATING_POSITIVE				("Rating - Switch - Rating positive"),
		RATING_SWITCH_NEGATIVE						("Rating - Switch - Rating Negative"),
		WINE_CHANGE_YEAR_ACTIVATION					("Wine - Activation - Change Year"),
		WINE_ACTIVATIONS_LIKE_REVIEW				("Wine - Activations - Like review"),
		WINE_BUTTON_REVIEW							("Wine - Button - Review"),
		PLACES_WINE_ACTIVATION						("Places - Activations - Wine"),
		CAMERA_FLOW_RESPONSE_FIRST_SUCCESSFUL_SCAN	("Camera Flow - Response - First successful scan"),
		ADD_FRIENDS_SWITCH_INVITE					("Add Friends - Switch - Invite"),
		ADD_FRIENDS_MAIL_BUTTON_INVITE				("Add Friends - Mail Button - Invite"),
		ADD_FRIENDS_SMS_BUTTON_INVITE				("Add Friends - SMS Button - Invite"),
		/**
		 * Error outcomes such as this one go through the same logEvent path as user actions;
		 * nothing in the enum marks a constant as an error, so the distinction exists only in the
		 * label text.
		 */
		API_RESPONSES_ERROR							("API - Responses - Errors"),
		WINESTYLE_SREEN_SHOW						("Winestyle - Screen - Show"),
		WINESTYLE_BUTTON_READ_MORE					("Winestyle - Button - Read more"),
		WINE_STYLE_SWITCH_INTERESTING_FACTS 		("Winestyle - Switch - Interesting facts"),
		WINESTYLE_ACTIVATIONS_LEVELUP				("Winestyle - Activations - Levelup"),
		ABOUT_WINESTYLES_SCREEN_SHOW				("About Winestyles - Screen - Show"),
		TOP_LIST_SCREEN_SHOW						("TopList - Screen - Show"),
		/**
		 * This block mirrors the camera flow buttons declared earlier under a separate prefix, so
		 * an action such as shooting a photo exists as two constants with two different labels,
		 * and callers must choose the constant that matches the flow they are in.
		 */
		WLS_CAMERA_FLOW_BUTTON_HELP					("WLS Camera Flow - Button - Help"),
		WLS_CAMERA_FLOW_BUTTON_NEED_MORE_HELP		("WLS Camera Flow - Button - Need more help"),
		WLS_CAMERA_FLOW_BUTTON_CANCEL				("WLS Camera Flow - Button - Cancel"),
		WLS_CAMERA_FLOW_BUTTON_PHOTO_ALBUM			("WLS Camera Flow - Button - Photo album"),
		WLS_CAMERA_FLOW_BUTTON_SHOOT				("WLS Camera Flow - Button - Shoot"),
		WLS_CAMERA_FLOW_BUTTON_RETAKE				("WLS Camera Flow - Button - Retake"),
		WLS_CAMERA_FLOW_BUTTON_DISCARD				("WLS Camera Flow - Button - Discard"),
		WLS_CAMERA_FLOW_BUTTON_USE					("WLS Camera Flow - Button - Use"),
		WLS_CAMERA_FLOW_RESPONSE_SCAN_RESULT		("WLS Camera Flow - Response - Scan result"),
		WINE_BUTTON_BUY								("Wine - Button - Buy"),
		WINE_BUTTON_ONLINE_RETAILER					("Wine - Button - Online retailer"),
		PREMIUM_MODAL_BUTTON_SUBSCRIPTION			("Premium Modal - Button - Subscription"),
		PREMIUM_MODAL_BUTTON_YEARLY					("Premium Modal - Button - Yearly"),
		PREMIUM_MODAL_SCREEN						("Premium Modal - Screen - Show"),
		WINE_ONLINE_MERCHANTS_ANCHOR				("Wine - Anchor - Online merchants"),
		WINE_BUTTON_ALL_MERCHANTS					("Wine - Button - All merchants"),
		HOME_ACTIVATIONS_SHARE						("Home - Activations - Share"),
		HOME_ACTIVATIONS_FOLLOW						("Home - Activations - Follow"),
		/**
		 * Spacing and alignment inside the constant list vary; whitespace between the identifier
		 * and its parenthesised label has no effect, only the text inside the quotes is reported.
		 */
		HOME_ACTIVATION_NEW_PAGE				("Home - Activation - New page"),
		HOME_BUTTON_EXPAND_ALL						("Home - Button - Expand all"),
		HOME_BUTTON_WINE							("Home - Button - Wine"),
		HOME_BUTTON_WEB_CONTENT						("Home - Button - Web content"),
		FOLLOW_FRIENDS_INVITE_BUTTON				("Follow Friends - Invite - Button"),
		FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW			("Follow Friends - Activations - Follow"),
		FOLLOW_FRIENDS_ACTIVATIONS_UNFOLLOW			("Follow Friends - Activations - Unfollow"),
		MEGAPHONE_SHOUT_SHOW						("Megaphone - Shout - Show"),
		MEGAPHONE_SHOUT_DISMISS						("Megaphone - Shout - Dismiss"),
		MEGAPHONE_SHOUT_ACTIVATE					("Megaphone - Shout - Activate"),
		ACTIVITY_DETAILS_SHOP_BUTTON				("Activity Details - Shop - Button"),
		NOTIFICATION_CENTER_BUTTON_NOTIFICATION		("Notification Center - Button - Notification"),
		NOTIFICATION_CENTER_BUTTON_MARK_ALL_AS_READ	("Notification Center - Button - Mark all as read"),
		NOTIFICATION_CENTER_SCREEN_SHOW				("Notification Center - Screen - Show"),
		RESUBSCRIBE_TO_OFFERS_MODAL_CLOSE			("Resubscribe to offers - Modal - Close"),
		CAMERA_FLOW_UNSUCCESSFUL_SCAN_WINELIST_SCAN		("Camera Flow - Unsuccessful scan - Winelist scan"),
		CAMERA_FLOW_UNSUCCESSFUL_SCAN_DELETE_SCAN		("Camera Flow - Unsuccessful scan - Delete Scan"),
		ALL_MERCHANTS_BUTTON_SHOW_ALL					("All merchants - Button - Show All"),
		PRODUCT_SHOWCASE_SCREEN_SHOW					("Product showcase - Screen - Show"),
		IN_APP_BROWSER_BUTTON_CLOSE						("In-app browser - Button - Close"),
		IN_APP_BROWSER_ACTIVATION_FORWARD				("In-app browser - Activation - Forward"),
		IN_APP_BROWSER_ACTIVATION_CARDIO				("In-app browser - Activation - Card.io"),
		IN_APP_BROWSER_COMPLETE_CARDIO					("In-app browser - Complete - Card.io"),
		IN_APP_BROWSER_ACTIVATION_AUTOFILL				("In-app browser - Activation - Autofill"),
		IN_APP_BROWSER_ACTIVATION_UPDATED_USER_AUTOFILL_DATA	("In-app browser - Activation - Updated user autofill data"),
		/**
		 * Guide events come as a show, an activated and a dismissed constant, so a single display
		 * can be followed by either outcome event in the reported data.
		 */
		REMINDERS_GUIDE_SHOW				("Reminders - Guide - Show"),
		REMINDERS_GUIDE_ACTIVATED			("Reminders - Guide - Activated"),
		REMINDERS_GUIDE_DISMISSED			("Reminders - Guide - Dismissed"),
		WELCOME_SCREEN_SHOW					("Welcome - Screen - Show"),
		WELCOME_GET_STARTED_BUTTON			("Welcome - Get started - Button"),
		WELCOME_SEE_HOW_IT_WORKS_BUTTON		("Welcome - See how it works - Button"),
		WELCOME_TRY_US_OUT_BUTTON			("Welcome - Try us out - Button"),

		/**
		 * Blank lines only group constants for reading; ordinals keep counting straight across
		 * them, so a blank line gives no room to insert constants without shifting later ordinals.
		 */
		NEVER_FORGET_ANOTHER_WINE_SECOND_CHANCE_SCREEN_SHOW			("Never forget another wine (second chance) - Screen - Show"),
		NEVER_FORGET_ANOTHER_WINE_SECOND_CHANCE_BUTTON_GET_FREE_AC	("Never forget another wine (second chance) - Button - Get free ac"),
		REGISTRATION_OPTIONS_SCREEN_SHOW						("Registration options - Screen - Show"),
		REGISTRATION_OPTIONS_BUTTON_NEXT						("Registration options - Screen - Next"),
		REGISTRATION_OPTIONS_BUTTON_CONTINUE_WITH_FACEBOOK		("Registration options - Screen - Continue with Facebook"),
		REGISTRATION_OPTIONS_BUTTON_BACK						("Registration options - Screen - Back"),

		/**
		 * The compare camera flow has its own shoot, cancel and help constants, separate from both
		 * earlier camera blocks, so the same kind of tap reports a different label in each of the
		 * three flows.
		 */
		COMPARE_CAMERA_FLOW_BUTTON_COMPARE			("Compare Camera Flow - Button - Compare"),
		COMPARE_CAMERA_FLOW_BUTTON_SHOOT			("Compare Camera Flow - Button - Shoot"),
		COMPARE_CAMERA_FLOW_BUTTON_CANCEL			("Compare Camera Flow - Button - Cancel"),
		COMPARE_CAMERA_FLOW_BUTTON_HELP				("Compare Camera Flow - Button - Help"),
		COMPARE_CAMERA_FLOW_RESPONSE_SCAN			("Compare Camera Flow - Response - Scan Result"),
		COMPARE_CAMERA_FLOW_COMPARE_EDIT			("Compare Camera Flow - Compare - Edit"),
		COMPARE_CAMERA_FLOW_COMPARE_REMOVE			("Compare Camera Flow - Compare - Remove"),
		COMPARE_CAMERA_FLOW_COMPARE_RETRY			("Compare Camera Flow - Compare - Retry"),
		COMPARE_CAMERA_FLOW_COMPARE_ADD				("Compare Camera Flow - Compare - Add to My Wines"),
		COMPARE_CAMERA_FLOW_COMPARE_CLEAR			("Compare Camera Flow - Compare - Clear list"),
		COMPARE_CAMERA_FLOW_COMPARE_ALL				("Compare Camera Flow - Compare Screen - All results"),

		/**
		 * Not every constant records a user action; this one and the retailer response below mark
		 * points in the app's own processing, using the same label format.
		 */
		CAMERA_FLOW_INITIALIZE						("Camera Flow - Initialize - Camera"),
		WINE_RETAILERS_RESPONSE						("Wine - Retailers - Response"),

		// Checkout events
		CHECKOUT_FLOW_SHOW_REVIEW_ORDER_SCREEN		("Review order screen - Show - Soltator Checkout"),
		/**
		 * In this checkout block the flow name is the last part of each label and the element kind
		 * comes first, e.g. "Button - Adjust quantity - ..." for the quantity control. Grouping
		 * labels by their first part therefore collects these under "Button" or the screen name
		 * instead of under the flow.
		 */
		CHECKOUT_FLOW_BUTTON_ADJUST_QUANTITY		("Button - Adjust quantity - Soltator Checkout"),
		CHECKOUT_FLOW_BUTTON_NEXT					("Button - Next - Soltator Checkout"),
		CHECKOUT_FLOW_BUTTON_BACK					("Button - Back - Soltator Checkout"),
		CHECKOUT_FLOW_BUTTON_EDIT_SHIPPING			("Button - Edit shipping - Soltator Checkout"),
		CHECKOUT_FLOW_BUTTON_EDIT_BILLING			("Button - Edit billing - Soltator Checkout"),
		CHECKOUT_FLOW_BUTTON_PLACE_ORDER			("Button - Place order - Soltator Checkout"),
		CHECKOUT_FLOW_SHOW_SHIPPING_DETAILS_SCREEN	("Shipping details screen - Show - Soltator Checkout"),
		CHECKOUT_FLOW_SWITCH_REMEMBER_THIS_ADDRESS	("Switch - Remember this address - Soltator Checkout"),
		CHECKOUT_FLOW_VALIDATION_ERROR_SHIPPING_DETAILS_SCREEN	("Shipping details screen - Validation error - Soltator Checkout"),
		CHECKOUT_FLOW_SHOW_BILLING_DETAILS_SCREEN	("Billing details screen - Show - Soltator Checkout"),
		CHECKOUT_FLOW_SWITCH_SAME_AS_SHIPPING_ADDRESS	("Switch - Same as shipping address - Soltator Checkout"),
		CHECKOUT_FLOW_SWITCH_REMEMBER_THIS_CARD		("Switch - Remember this card - Soltator Checkout"),
		CHECKOUT_FLOW_BUTTON_SCAN_YOUR_CARD			("Button - Scan your card - Soltator Checkout"),
		CHECKOUT_FLOW_VALIDATION_ERROR_BILLING_DETAILS_SCREEN	("Billing details screen - Validation error - Soltator Checkout"),
		CARD_IO_FLOW_BUTTON_BACK					("Button - Card.io back - Soltator Checkout"),
		CARD_IO_FLOW_SCAN_COMPLETE					("Complete - Card.io scan - Soltator Checkout"),
		CHECKOUT_FLOW_SHOW_ORDER_CONFIRMATION_SCREEN	("Order confirmation screen - Show - Soltator Checkout"),
		CHECKOUT_FLOW_BUTTON_OK						("Button - OK - Soltator Checkout"),
		CHECKOUT_FLOW_BUTTON_FAQ					("Button - FAQ - Soltator Checkout"),
		CHECKOUT_FLOW_ERROR_STRIPE_API				("Stripe - Error - Soltator Checkout"),
		DIALOG_SIGN_UP_SOLTATOR_CHECKOUT				("Dialog - Sign up - Soltator Checkout"),
		CHECKOUT_FLOW_SIGN_UP_BACK					("Sign up - Back - Soltator Checkout"),
		CHECKOUT_FLOW_SIGN_UP_COMPLETE				("Sign up - Complete registration - Soltator Checkout"),
		CHECKOUT_FLOW_SIGN_UP_EXISTING_ACCOUNT		("Sign up - Sign into existing account - Soltator Checkout"),
		CHECKOUT_FLOW_ERROR_TAX_API					("Tax API - Error - Soltator Checkout"),
		CHECKOUT_FLOW_ERROR_SHIPPING_API			("Shipping API - Error - Soltator Checkout"),


		/**
		 * A separate error label for a null response lets reports tell an empty result from the
		 * failures counted under the generic API error constant declared earlier.
		 */
		PRICE_AVAILABILITY_RESPONSE_NULL_ERROR		("Price availability API - Responses - Null error"),
		
		APP_UPDATED_SCREEN_SHOW						("App Updated - Screen - Show"),
		APP_UPDATED_BUTTON_NEXT						("App Updated - Button - Next"),
		APP_UPDATED_REMINDER_SETUP					("App Updated - Reminder - Setup"),
		APP_UPDATED_REMINDER_NOTIFICATION_DISABLED	("App Updated - Reminder - Notification Disabled"),
		APP_UPDATED_BUTTON_GET_STARTED				("App Updated - Button - Get started"),
		SETTINGS_RATING_REMINDER_SHOW				("Settings - Rating Reminder  - Show"),
		SETTINGS_RATING_REMINDER_CHANGED			("Settings - Rating Reminder - Changed"),

		/**
		 * Editing constants are split between buttons that open an editor and edit actions inside
		 * it, so one edit typically reports a button event first and a later edit event when it
		 * completes.
		 */
		WINE_BUTTON_EDIT_WINE						("Wine - Button - Edit Wine"),
		WINE_EDIT_CANCEL							("Wine - Edit - Cancel"),
		WINE_EDIT_ADD_WINE							("Wine - Edit - Add Wine"),
		WINE_EDIT_SEARCH							("Wine - Edit - Search"),
		WINE_EDIT_CHOSEN_WINE						("Wine - Edit - Chosen wine"),
		WINE_EDIT_ADDED_WINE						("Wine - Edit - Added Wine"),
		WINE_BUTTON_EDIT_YEAR						("Wine - Button - Edit Year"),
		WINE_EDIT_YEAR_EDITED						("Wine - Edit - Year Edited"),

		/**
		 * The price feedback request has show, dismiss, open and close constants; dismiss and open
		 * are the two outcomes after a show, and close follows an open.
		 */
		WINE_PRICE_FEEDBACK_REQUEST_SHOW 		    ("Wine - Price Feedback Request - Show"),
		WINE_PRICE_FEEDBACK_REQUEST_DISMISS 		("Wine - Price Feedback Request - Dismiss"),
		WINE_PRICE_FEEDBACK_REQUEST_OPEN 		    ("Wine - Price Feedback Request - Open"),
		WINE_PRICE_FEEDBACK_REQUEST_CLOSE 		    ("Wine - Price Feedback Request - Close"),

		BUTTON_SEARCH_NEWSFEED                      ("Button - Search - Newsfeed"),
		BUTTON_SEARCH_TOPLISTS                      ("Button - Search - Top Lists"),

		/**
		 * These analyzing-feedback constants cover the choices offered when a scan is being
		 * analyzed; CAMERA_FLOW_SEARCH_SUCCESS in the middle reports the outcome of the search
		 * choice, not a button.
		 */
		CAMERA_FLOW_ANALYZING_FEEDBACK_RETAKE       ("Camera Flow - Analyzing Feedback - Retake"),
		CAMERA_FLOW_ANALYZING_FEEDBACK_SEARCH       ("Camera Flow - Analyzing Feedback - Search"),
		CAMERA_FLOW_SEARCH_SUCCESS                  ("Camera Flow - Search - Success"),
		CAMERA_FLOW_ANALYZING_FEEDBACK_MANUAL_MATCHING   ("Camera Flow - Analyzing Feedback - Manual Matching"),
		CAMERA_FLOW_ANALYZING_FEEDBACK_CANCEL       ("Camera Flow - Analyzing Feedback - Cancel"),
		CAMERA_FLOW_ANALYZING_FEEDBACK_HELP         ("Camera Flow - Analyzing Feedback - Help"),

		/**
		 * Engagement cards report a show followed by either a dismiss or an action button event,
		 * giving the pairs needed to compare displays with responses.
		 */
		ENGAGEMENT_CARD_SCREEN_SHOW                 ("Engagement Card - Screen - Show"),
		ENGAGEMENT_CARD_BUTTON_DISMISS              ("Engagement Card - Button - Dismiss"),
		ENGAGEMENT_CARD_BUTTON_ACTION               ("Engagement Card - Button - Action"),
		TAB_BAR_BUTTON_EXPLORE                      ("Tab Bar - Button - Explore"),
		WINE_BUTTON_TRANSLATE                       ("Wine - Button - Translate"),
		REVIEW_BUTTON_TRANSLATE                     ("Reviews - Button - Translate"),
		BUTTON_SEARCH_EXPLORER                      ("Explore - Button - Text search"),

		/**
		 * Explore filter events distinguish changing the main filters from opening the full list,
		 * and the full list block below has its own find-wines button, so the two entry points
		 * into a search stay separate in reports.
		 */
		EXPLORE_CHANGE_MAIN_FILTERS                 ("Explore - Change - Main Filters"),
		EXPLORE_BUTTON_MORE_FILTERS                 ("Explore - Button - More filters"),
		EXPLORE_BUTTON_FIND_WINES                  	("Explore - Button - Find Wines"),

		FULL_FILTERS_LIST_SCREEN_SHOW               ("Full Filters List - Screen - Show"),
		FULL_FILTERS_LIST_BUTTON_CANCEL             ("Full Filters List - Button - Cancel"),
		FULL_FILTERS_LIST_BUTTON_RESET             	("Full Filters List - Button - Reset"),
		FULL_FILTERS_LIST_CHANGE_CHANGE_FILTERS     ("Full Filters List - Change - Change filters"),
		FULL_FILTERS_LIST_BUTTON_FIND_WINES         ("Full Filters List - Button - Find Wines"),
		EXPLORER_SEARCH_RESULTS_SCREEN_SHOW         ("Explore search results - Screen - Show"),
		EXPLORER_SEARCH_RESULTS_BUTTON_FILTER       ("Explore search results - Button - Filter"),
		WINE_SIMILAR_WINES_SHOW                     ("Wine - Similar wines - Show"),
		WINE_SIMILAR_WINES_WINE                     ("Wine - Similar wines - Wine"),
		WINE_SIMILAR_WINES_SHOW_ALL					("Wine - Similar wines - Show all"),

		/**
		 * From here the checkout labels put the flow name first, unlike the block declared further
		 * up, so the checkout events do not share one position for the flow name and grouping by
		 * any single part will not gather all of them.
		 */
		CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_FIND_MY_LOCATION ("Soltator checkout - Shipping details screen - Find my location"),
		CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_REQUEST ("Soltator checkout - Shipping details screen - Location Request"),
		CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_FOUND ("Soltator checkout - Shipping details screen - Location Found"),

		SETTINGS_START_IN_CHANGE 					("Settings - Start in - Change"),
		CHECKOUT_FLOW_BUTTON_ANDROID_PAY 			("Soltator checkout - Button - Android Pay"),
		// Wine edit events
		WINE_EDIT_SEND_TO_EXPERTS					 ("Wine - Edit - Send to Experts"),
		/**
		 * Wine edit constants use two area names, "Wine" and "Wine Edit", so the confirmation
		 * events land in a different area from the other edit steps when reports group by the
		 * first part.
		 */
		WINE_EDIT_CHANGE_WINERY                      ("Wine - Edit - Change Winery"),
		WINE_EDIT_CONFIRMATION_SHOW                  ("Wine Edit - Confirmation - Show"),
		WINE_EDIT_CONFIRMATION_CONFIRM               ("Wine Edit - Confirmation - Confirm"),
		WINE_EDIT_CONFIRMATION_CANCEL                ("Wine Edit - Confirmation - Cancel"),
		WINE_EDIT_WINERY_SHOW                		 ("Wine - Edit - Winery Show"),
		HOME_PROMO_CARD_SHOW 						 ("Home - Promo card - Show"),
		HOME_PROMO_CARD_ACTION 						 ("Home - Promo card - Action"),

		/**
		 * These identifiers use mixed case; Java accepts any valid identifier for a constant,
		 * name() returns it exactly as written, and the label format is unaffected.
		 */
		VC_Promo_Screen_Show						("VC Promo - Screen - Show"),
		VC_Promo_Button_Buy							("VC Promo - Button - Buy"),
		VC_Promo_Button_Share						("VC Promo - Button - Share"),

		PROFILE_MENU_BUTTON_NOTIFICATION			("Profile menu - Button - Notification"),
		NOTIFICATION_CENTER_BUTTON_SETTINGS			("Notification Center - Button - Settings"),

		VC_Landing_Page_Screen_Show					("VC Landing Page - Screen - Show"),
		VC_Landing_Page_Button_Popular_Search		("VC Landing Page - Button - Popular Search"),

		/**
		 * Mixed-case identifiers also appear here; valueOf lookups by name must match this exact
		 * casing, for example "App_Banner_Show", or they throw IllegalArgumentException.
		 */
		App_Banner_Show								("App - Banner - Show"),
		App_Banner_Action							("App - Banner - Action"),

		/**
		 * Search events were added as a group, each keeping the three-part label format with
		 * "Search" as the area and the element kind in the middle.
		 */
		SEARCH_BUTTON_SEARCH 						("Search - Button - Search"),
		REVIEW_ORDER_SCREEN_OPTIONS 				("Soltator checkout - Review order screen - Options"),
		OPTIONS_CHANGED 							("Soltator checkout - Options - Option changed"),
		SEARCH_BUTTON_EXPLORE 						("Search - Button - Explore"),
		SEARCH_BUTTON_LEARN 						("Search - Button - Learn"),
		SEARCH_WINE_OPEN							("Search - Wine - Open"),
		SEARCH_CARD_SHOW 							("Search - Card - Show"),
		WINE_BUTTON_PICK_YEAR 						("Wine - Button - Pick year"),

		REGISTRATION_OPTIONS_BUTTON_CONTINUE_WITH_GOOGLE("Registration options - Screen - Continue with Google"),
		ACTIVITY_BUTTON_DELETE_COMMENT					("Activity - Button - Delete Comment"),

		MARKET_SHOW_BAND 							("Market - Show - Band"),
		MARKET_ACTION_BAND							("Market - Action - Band"),
		WINE_TAB_CHANGE 							("Wine - Tab - Change"),
		WINE_HIGHLIGHTS_SHOW 						("Wine - Highlights - Show"),
		BUYING_OPTIONS_SCREEN_SHOW					("Buying Options - Screen - Show"),
		BUYING_OPTIONS_BUTTON_BUY		 			("Buying Options - Button - Buy"),
		BUYING_OPTIONS_BUTTON_SHOW_ONLINE_SHOPS		("Buying Options - Button - Show online shops"),
		BUYING_OPTIONS_BUTTON_ONLINE_MERCHANT 		("Buying Options - Button - Online merchant"),
		CHECKOUT_FLOW_BUTTON_ADD_COUPON 			("Soltator Checkout - Button - Add coupon code"),
		CHECKOUT_FLOW_BUTTON_APPLY_COUPON 			("Soltator Checkout - Button - Apply coupon"),
		ALL_MERCHANTS_SCREEN_SHOW 					("All Merchants - Screen - Show"),
		ALL_MERCHANTS_BUTTON_OPEN_MERCHANT 			("All Merchants - Button - Open Merchant"),

		MERCHANT_STOREFRONT_SCREEN_SHOW      		("Merchant Storefront - Screen - Show"),
		MERCHANT_STOREFRONT_SHOW_BAND      			("Merchant Storefront - Show - Band"),
		MERCHANT_STOREFRONT_ACTION_BAND      		("Merchant Storefront - Action - Band"),
		MERCHANT_STOREFRONT_BUTTON_SEARCH      		("Merchant Storefront - Button - Search"),
		BUYING_OPTIONS_BUTTON_SORT      			("Buying Options - Button - Sort"),

		/**
		 * Cart and quantity picker constants cover the path from choosing a quantity to checking
		 * out, with separate labels for removing a wine, changing bottle counts and deleting a
		 * whole cart.
		 */
		QUANTITY_PICKER_BUTTON_CANCEL				("Quantity picker - Button - Cancel"),
		QUANTITY_PICKER_BUTTON_ADD_TO_CART			("Quantity picker - Button - Add to cart"),
		CART_SCREEN_SHOW							("Cart - Screen - Show"),
		CART_BUTTON_SHOW_WINES						("Cart - Button - Show wines"),
		CART_BUTTON_CHECKOUT						("Cart - Button - Checkout"),
		CART_UPSELL_BAND							("Cart - Upsell band - Action"),
		CART_BUTTON_REMOVE_WINE						("Cart - Button - Remove wine"),
		CART_BUTTON_CHANGE_NUMBER_OF_BOTTLES		("Cart - Button - Change number of bottles"),
		APP_NAVBAR_SHOPPING_CART					("App - Navbar - Shopping cart"),
		CARTS_OVERVIEW_SCREEN_SHOW					("Carts Overview - Screen - Show"),
		CARTS_OVERVIEW_BUTTON_SHOP_MORE				("Carts Overview - Button - Shop more"),
		CARTS_OVERVIEW_SCREEN_GO_TO_CART			("Carts Overview - Screen - Go to cart"),
		CARTS_OVERVIEW_BUTTON_BROWSE_MARKET			("Carts Overview - Button - Browse Market"),

		CART_BUTTON_BROWSER_MERCHANT				("Cart - Button - Browse merchant"),
		CART_BUTTON_DELETE_CART						("Cart - Button - Delete cart"),

		WINE_SIMILAR_WINES_CHECK_MARKET				("Wine - Similar wines - Check Market"),

		SEARCH_BUTTON_CHANGE_VIEW					("Search - Button - Change view"),

		/**
		 * Order history events are reachable from two places, so two constants report opening the
		 * orders list, one labelled under the profile menu and one under the carts overview.
		 */
		ORDER_HISTORY_PROFILE_MENU					("Profile menu - Button - My orders"),
		ORDER_HISTORY_CARTS_OVERVIEW				("Carts Overview - Button - My orders"),
		ORDER_HISTORY_ORDERS_SHOW					("Orders - Screen - Show"),
		ORDER_HISTORY_ORDER_DETAILS					("Orders - Button - Order details"),
		ORDER_HISTORY_ACTION_BUTTON					("Orders - Button - Action button"),
		ORDER_HISTORY_CANCEL_DONE					("Orders - Cancel - Done"),
		ORDER_HISTORY_BUY_AGAIN						("Order history - Button - Buy again"),
		ORDER_HISTORY_REORDER_DONE					("Order history - Reorder - Done"),
		WINE_FEW_RATINGS_ACTIVATED					("Wine - Few Ratings - Activated"),
		REVIEW_ORDER_SCREEN_PREMIUM_SCREEN_SHOWN	("Review order screen - Premium Screen - Show"),
		REVIEW_ORDER_SCREEN_PREMIUM_PURCHASE		("Soltator checkout - Premium - Purchase"),
		REVIEW_ORDER_SCREEN_PREMIUM_OPTION_SHOWN	("Review order screen - Premium - Option shown"),
		START_SCREEN_LOGIN_AUTOLOGIN 				("Start Screen - Login - Autologin"),
		APP_LOGIN_FIX								("App - Login - Fix"),
		PROFILE_BUTTON_SOCIAL 						("Profile - Button - Social"),
		PROFILE_BUTTON_LIST_ITEM 					("Profile - Button - List item"),
		PROFILE_BAND_ACTION 						("Profile - Band - Action"),
		PROFILE_BUTTON_REGISTER_NOW 				("Profile - Button - Register now"),
		ANOTHER_PROFILE_SCREEN_SHOW					("Another Profile - Screen - Show"),
		WINE_LIST_SCREEN_SHOW 						("Wine list - Screen - Show"),
		WINE_LIST_BUTTON_PRESS 						("Wine list - Button - Press"),
		WINE_LIST_BUTTON_SORT_AND_FILTER 			("Wine list - Button - Sort and Filter"),
		PREMIUM_LANDING_SCREEN_SHOW 				("Premium landing - Screen - Show"),
		PREMIUM_LANDING_BUTTON_TRY					("Premium landing - Button - Try"),
		PROFILE_BAND_SHOW					("Profile - Band - Show"),

		/**
		 * Shipping validation reports a show followed by either an edit or a confirm, matching the
		 * two ways out of that step.
		 */
		SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_SHOW 	("Soltator Checkout - Shipping validation - Show"),
		SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_EDIT 	("Soltator Checkout - Shipping validation - Edit"),
		SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_CONFIRM	("Soltator Checkout - Shipping validation - Confirm"),

		PUSH_NOTIFICATION_OPEN 						("Push - Notification - Open"),

		/**
		 * Taste summary events separate the card being shown, a structure feedback request and
		 * submit pair, and an edit and submit pair.
		 */
		TASTE_SUMMARY_CARD_SHOW						("Taste summary - Card - Show"),
		TASTE_SUMMARY_STRUCTURE_FEEDBACK_REQUEST	("Taste summary - Structure Feedback - Request"),
		TASTE_SUMMARY_STRUCTURE_FEEDBACK_SUBMIT		("Taste summary - Structure Feedback - Submit"),
		TASTE_SUMMARY_CARD_EDIT						("Taste summary - Card - Edit"),
		TASTE_SUMMARY_EDIT_SUBMIT					("Taste summary - Edit - Submit"),

		SOLTATOR_CHECKOUT_ADDRESS_AUTOFILL_SHOW 		("Soltator Checkout - Address Autofill - Show"),
		SOLTATOR_CHECKOUT_ADDRESS_AUTOFILL_CHOOSE 	("Soltator Checkout - Address Autofill - Choose"),
		SOLTATOR_CHECKOUT_ADDRESS_AUTOFILL_DISMISS 	("Soltator Checkout - Address Autofill - Dismiss"),
		TAKEOVER_BANNER_SHOW 						("Takeover - Banner - Show"),
		TAKEOVER_BANNER_ACTION 						("Takeover - Banner - Action"),
		WINE_LOW_INVENTORY_SHOW 					("Wine - Low inventory - Show"),
		/**
		 * Calculated, show and open form a sequence for top stories; comparing their counts in
		 * reports only works if each stage is logged at its own point.
		 */
		FEED_TOP_STORIES_CALCULATED 				("Feed - Top Stories - Calculated"),
		FEED_TOP_STORIES_SHOW 						("Feed - Top Stories - Show"),
		FEED_TOP_STORIES_OPEN 						("Feed - Top Stories - Open"),
		FRIENDS_STORIES_NEW 						("Friends - Stories - New"),
		FRIENDS_FEED_SCROLLED 						("Friends - Feed - Scrolled"),
		SURVEY_SHOW 								("App - Survey - Show"),
		SURVEY_ACTION 								("App - Survey - Action"),
		APP_FLURP_SHOW 								("App - Flurp - Show"),
		APP_FLURP_ACTION 							("App - Flurp - Action"),
		ADVENTURE_SCREEN_SHOW 						("Adventure - Screen - Show"),
		ADVENTURE_CHAPTER_SHOW 						("Adventure - Chapter - Show"),
		ADVENTURE_CHAPTER_OPEN 						("Adventure - Chapter - Open"),
		ADVENTURE_CHAPTER_ACTION					("Adventure - Chapter - Action"),
		APP_AUDIT_REPORT 							("App - Audit - Report"),
		WINE_MEET_WINERY_SHOW 						("Wine - Meet winery - Show"),
		WINE_MEET_WINERY_OPEN 						("Wine - Meet winery - Open"),
		ZIP_CODE_REQUEST_SHOW 						("Zipcode - Request - Show"),
		ZIP_CODE_REQUEST_ACTION 					("Zipcode - Request - Action"),

		/**
		 * Constants are appended at the end of the list, which leaves every earlier ordinal
		 * unchanged.
		 */
		STORE_LISTINGS_SCREEN_SHOW					("Store Listings - Screen - Show"),
		STORE_HOME_PAGE_EASTER_EGG					("Store Home page - Activation - Easter egg"),
		FULL_FILTERS_LIST_BUTTON_FILTER_VALUE		("Full Filters List - Button - Filter Value"),
		/**
		 * The semicolon after the last constant ends the list and is required because a field, a
		 * constructor and a method follow; a new constant goes before it, with this line's
		 * semicolon turned into a comma.
		 */
		FULL_FILTERS_LIST_BUTTON_ZERO_MODAL			("Full Filters List - Button - Zero Modal");

		/**
		 * Read directly or through toString. It is public and assigned in the constructor shown
		 * here, once per constant while the enum class initializes, before any constant can be
		 * used.
		 */
		public String label;

		/**
		 * Only the constant declarations above can call this constructor; it runs once for each
		 * constant, in declaration order, during class initialization.
		 */
		private AnalyticsEvent(String label)
		{
			// The literal from the constant's declaration is stored as given, with no null, empty
			// or format check, so the label format rests entirely on the strings written above.
			this.label = label;
		}

		/**
		 * Returning the label means logs, debugger views and concatenation show e.g. "App -
		 * Launch" for APP_LAUNCH. Every label here contains spaces and no identifier does, so
		 * valueOf(x.toString()) throws IllegalArgumentException for every constant; use name() to
		 * round-trip.
		 */
		@Override
		public String toString()
		{
			return label;
		}
	}
	
	/**
	 * Tracks an event; the given params come first, followed by the default tracking params if any.
	 */
	public static void logEvent(AnalyticsEvent eventName,
								Serializable[] defaultTrackingParams,
								Serializable... params)
	{
		// A null defaults array means no defaults and the caller's array is forwarded as it is. A
		// non-null empty array still takes this branch and produces a new array whose content
		// equals params.
		if (defaultTrackingParams != null) {
			// Merge parameter arrays
			Serializable[] allParams = new Serializable[params.length + defaultTrackingParams.length];
			// The new array holds params.length plus the defaults' length; with caller params [a,
			// b] and defaults [x, y, z] it has five slots, and this copy fills slots 0 and 1 with
			// a and b. If params is an explicit null array, params.length throws
			// NullPointerException before any copy.
			System.arraycopy(params, 0, allParams, 0, params.length);
			// The defaults start at index params.length, here 2, giving [a, b, x, y, z]. Because
			// caller values always sit at the front, their positions are the same whether or not
			// defaults are supplied. System.arraycopy copies references, so the elements
			// themselves are shared with the source arrays.
			System.arraycopy(defaultTrackingParams, 0, allParams, params.length, defaultTrackingParams.length);
			// The tracker receives the newly built array, not the caller's params or the shared
			// defaults array, so anything the tracker does to the array it gets leaves those two
			// untouched.
			CoreApplication.instance.trackEvent(eventName, allParams);
		} else {
			// Called with no varargs, params is an empty array rather than null. An explicit
			// (Serializable[]) null reaches trackEvent as null only on this branch, since the
			// merge branch would already have thrown at params.length.
			CoreApplication.instance.trackEvent(eventName, params);
		}
	}
}
