/*
 * Builds the text a user shares about a rated wine: a cleaned-up tasting note, a short message
 * with a link that aims to stay within 140 characters, and a longer text with no link. Both
 * builders pick a localized string template from the wine-name match status and the band the
 * rating falls in: exactly 1, 1.5 to 3.5, 4 to 5, or exactly 0. They fill that template with the
 * rating (formatted by a DecimalFormat), a winery, region or vintage phrase, and the tasting note.
 * buildShareMessage also looks up the user's stored review to choose between a review link and a
 * wine link, and retries shorter templates when its result is too long. buildShareText takes its
 * rating wording from buildRatingPhrase, and since no instance state is kept the methods can be
 * called in any order.
 */
package app.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.ReviewDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import soltator.web.app.R;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ShareTextBuilder {
    /**
     * Returns a single space, an empty string or the cleaned note, chosen from the rating and
     * whether the note has text; a null note counts as empty for TextUtils.isEmpty.
     */
    public String formatTastingNote(float userRate, String tastingNote) {
        String noteText = " ";
        if (!(userRate > 0) && TextUtils.isEmpty(tastingNote)) {
            // For any rating at or below 0 the first three clauses are true, so this reduces to
            // userRate != 0: rating 0 with no note keeps " ", while -1 with no note gives "".
            if (!(userRate >= 4) && (!(userRate >= 1.5) || !(userRate <= 3.5)) && userRate != 0 && userRate != 1) {
                noteText = "";
            }
        } else {
            // Reached when the rating is positive or the note has text; a non-positive rating
            // clears the default space, and a positive rating with an empty note still returns "
            // ".
            if (!(userRate > 0)) {
                noteText = "";
            }

            // With a note, any value set above is replaced by the note itself, so here the rating
            // only decides whether the note is logged.
            if (!TextUtils.isEmpty(tastingNote)) {
                // Strip up to four trailing dots
                if (tastingNote.length() > 0 && tastingNote.charAt(tastingNote.length() - 1) == '.') {
                    tastingNote = CommonHelpers.substringToLength(tastingNote, -1, 0);
                    if (tastingNote.length() > 0 && tastingNote.charAt(tastingNote.length() - 1) == '.') {
                        tastingNote = CommonHelpers.substringToLength(tastingNote, -1, 0);
                    }
                    if (tastingNote.length() > 0 && tastingNote.charAt(tastingNote.length() - 1) == '.') {
                        tastingNote = CommonHelpers.substringToLength(tastingNote, -1, 0);
                    }
                    if (tastingNote.length() > 0 && tastingNote.charAt(tastingNote.length() - 1) == '.') {
                        tastingNote = CommonHelpers.substringToLength(tastingNote, -1, 0);
                    }
                }
                noteText = tastingNote;

                if (userRate > 0) {
                    Log.e("tasting note", noteText);
                    // Notes over 500 characters are cut to their first 350 plus "..": a
                    // 600-character note becomes 352 characters, while one of exactly 500 is kept
                    // whole.
                    if (noteText.length() > 500) {
                        noteText = noteText.substring(0, 350) + "..";
                    }
                } else if (noteText.length() > 500) {
                    noteText = noteText.substring(0, 350) + "..";
                }
            }
        }
        return noteText;
    }

    /**
     * Returns the tasting note or a rating phrase followed by a link. tastingNote must be non-null
     * because it is trimmed directly; userVintage and vintage may be null, which only changes the
     * link.
     */
    public String buildShareMessage(Context context, UserVintage userVintage, Vintage vintage, MatchStatus wineNameMatchStatus, String wineryName, float userRate, String bestMatchVintage, String region, String tastingNote) {
        String tastingPhrase = "";
        Resources res = context.getResources();
        String shareString;
        // At most one decimal digit, with '.' as the separator whatever the device locale, so 4.0
        // prints as "4" and 3.5 as "3.5" inside the templates.
        DecimalFormat df = new DecimalFormat("0.#");
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
        SharedPreferences prefs = MainApplication.getPreferences();
        // An absent preference yields "", which rules out the review link below.
        String userSeo = prefs.getString("user_seo", "");
        Review userReview = null;
        Long reviewId;
        // The review lookup needs a persisted user vintage; without an id userReview stays null
        // and so does reviewId.
        if (userVintage != null && userVintage.getId() != null) {
            QueryBuilder queryBuilder = WineDatabaseHelper.getReviewDao().queryBuilder();
            WhereCondition condition = ReviewDao.Properties.User_vintage_id.eq(userVintage.getId());
            WhereCondition[] moreConditions = new WhereCondition[0];
            queryBuilder.where(condition, moreConditions);
            // Limiting to one row keeps greenDAO's unique(), which throws on more than one result,
            // from failing when several reviews share the user vintage; no row gives null.
            queryBuilder.limit(1);
            userReview = (Review) queryBuilder.unique();
        }
        Long id2 = null;
        if (userReview != null) {
            id2 = userReview.getId();
        }
        reviewId = id2;
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("userRate: ");
        stringBuilder2.append(userRate);
        stringBuilder2.toString();
        String linkArgument;
        // The review link needs all three: a positive rating, a non-empty userSeo and a stored
        // review id. Otherwise the wine page link built from the vintage id is used, and with no
        // vintage the link is empty.
        if (userRate > 0 && !TextUtils.isEmpty(userSeo) && reviewId != null) {
            linkArgument = "http://www.winesharing.example/users/" + userSeo + "/reviews/" + reviewId + "?utm_source=app";
        } else if (vintage != null) {
            linkArgument = CommonHelpers.startBuilder("http://www.winesharing.example/wines/").append(vintage.getId()).append("?utm_source=app").toString();
        } else {
            linkArgument = "";
        }
        String wineryFromPhrase = "";
        // The winery phrase and the region phrase stay empty when their inputs are empty, which
        // selects the template variants without them below.
        if (!TextUtils.isEmpty(wineryName)) {
            wineryFromPhrase = res.getString(R.string.wine_from_winery_name, new Object[]{wineryName});
        }
        String regionPhrase = "";
        if (!TextUtils.isEmpty(region)) {
            regionPhrase = res.getString(R.string.from) + " " + region;
        }
        // Only whitespace counts as no note: a note made of spaces takes the rating-phrase path.
        String trimmedTastingNote = tastingNote.trim();
        if (TextUtils.isEmpty(trimmedTastingNote)) {
            StringBuilder stringBuilder6;
            String concatThree;
            String shareMetadata;
            // Matched names put the winery phrase into the template; otherwise the best-matching
            // vintage string is used. Ratings outside the four bands, such as 0.5 or 3.7, match no
            // branch and leave tastingPhrase empty, so the message is built from an empty phrase
            // and the link.
            if (MatchStatus.Matched.equals(wineNameMatchStatus)) {
                if (userRate == 1) {
                    if (TextUtils.isEmpty(wineryFromPhrase)) {
                        concatThree = context.getString(R.string.wine_sharing_utils_3, new Object[]{df.format((double) userRate)});
                    } else {
                        concatThree = context.getString(R.string.wine_sharing_utils_4, new Object[]{wineryFromPhrase, df.format((double) userRate)});
                    }
                    tastingPhrase = concatThree;
                } else if (userRate >= 1.5 && userRate <= 3.5) {
                    if (TextUtils.isEmpty(wineryFromPhrase)) {
                        concatThree = context.getString(R.string.wine_sharing_utils_5, new Object[]{df.format((double) userRate)});
                    } else {
                        concatThree = context.getString(R.string.wine_sharing_utils_6, new Object[]{wineryFromPhrase, df.format((double) userRate)});
                    }
                    tastingPhrase = concatThree;
                } else if (userRate >= 4 && userRate <= 5) {
                    if (TextUtils.isEmpty(wineryFromPhrase)) {
                        concatThree = context.getString(R.string.wine_sharing_utils_7, new Object[]{df.format((double) userRate)});
                    } else {
                        concatThree = context.getString(R.string.wine_sharing_utils_8, new Object[]{wineryFromPhrase, df.format((double) userRate)});
                    }
                    tastingPhrase = concatThree;
                } else if (userRate == 0) {
                    if (TextUtils.isEmpty(wineryFromPhrase)) {
                        concatThree = context.getString(R.string.wine_sharing_utils_9);
                    } else {
                        concatThree = context.getString(R.string.wine_sharing_utils_10, new Object[]{wineryFromPhrase});
                    }
                    tastingPhrase = concatThree;
                }
            } else if (userRate == 1) {
                if (TextUtils.isEmpty(bestMatchVintage)) {
                    // With no vintage string the template gets the literal "1" rather than the
                    // formatted rating; the two are equal for this band.
                    concatThree = context.getString(R.string.wine_sharing_utils_11, new Object[]{"1"});
                } else {
                    concatThree = context.getString(R.string.wine_sharing_utils_12, new Object[]{bestMatchVintage});
                }
                tastingPhrase = concatThree;
            } else if (userRate >= 1.5 && userRate <= 3.5) {
                if (TextUtils.isEmpty(bestMatchVintage)) {
                    concatThree = context.getString(R.string.wine_sharing_utils_13, new Object[]{df.format((double) userRate)});
                } else {
                    concatThree = context.getString(R.string.wine_sharing_utils_14, new Object[]{bestMatchVintage, df.format((double) userRate)});
                }
                tastingPhrase = concatThree;
            } else if (userRate >= 4 && userRate <= 5) {
                if (TextUtils.isEmpty(bestMatchVintage)) {
                    concatThree = context.getString(R.string.wine_sharing_utils_15, new Object[]{df.format((double) userRate)});
                } else {
                    concatThree = context.getString(R.string.wine_sharing_utils_16, new Object[]{bestMatchVintage, df.format((double) userRate)});
                }
                tastingPhrase = concatThree;
            } else if (userRate == 0) {
                // For unmatched names a zero rating uses one template whether or not a vintage
                // string is present.
                tastingPhrase = context.getString(R.string.wine_sharing_utils_17);
            }
            shareMetadata = CommonHelpers.concatThree(tastingPhrase, " ", linkArgument);
            stringBuilder6 = CommonHelpers.buildStringThree("Twitter Msg : ", shareMetadata, " length 1: ");
            stringBuilder6.append(shareMetadata.length());
            stringBuilder6.toString();
            // Fall back to shorter phrasings when the message exceeds the tweet limit
            if (shareMetadata.length() > 140) {
                if (MatchStatus.Matched.equals(wineNameMatchStatus)) {
                    if (userRate == 1) {
                        if (TextUtils.isEmpty(wineryFromPhrase)) {
                            shareMetadata = context.getString(R.string.wine_sharing_utils_11, new Object[]{df.format((double) userRate)});
                        } else {
                            shareMetadata = context.getString(R.string.wine_sharing_utils_12, new Object[]{wineryFromPhrase});
                        }
                    } else if (userRate == 1.5f) {
                        if (TextUtils.isEmpty(wineryFromPhrase)) {
                            shareMetadata = context.getString(R.string.wine_sharing_utils_5, new Object[]{df.format((double) userRate)});
                        } else {
                            shareMetadata = context.getString(R.string.wine_sharing_utils_6, new Object[]{wineryFromPhrase, df.format((double) userRate)});
                        }
                    } else if (userRate >= 4 && userRate <= 5) {
                        if (TextUtils.isEmpty(wineryFromPhrase)) {
                            shareMetadata = context.getString(R.string.wine_sharing_utils_7, new Object[]{df.format((double) userRate)});
                        } else {
                            shareMetadata = context.getString(R.string.wine_sharing_utils_8, new Object[]{wineryFromPhrase, df.format((double) userRate)});
                        }
                    } else if (userRate == 0) {
                        if (TextUtils.isEmpty(wineryFromPhrase)) {
                            shareMetadata = context.getString(R.string.wine_sharing_utils_9);
                        } else {
                            shareMetadata = context.getString(R.string.wine_sharing_utils_10, new Object[]{wineryFromPhrase});
                        }
                    }
                } else if (userRate == 1) {
                    shareMetadata = context.getString(R.string.wine_sharing_utils_3, new Object[]{df.format((double) userRate)});
                } else if (userRate >= 1.5 && userRate <= 3.5) {
                    shareMetadata = context.getString(R.string.wine_sharing_utils_5, new Object[]{df.format((double) userRate)});
                } else if (userRate >= 4 && userRate <= 5) {
                    shareMetadata = context.getString(R.string.wine_sharing_utils_7, new Object[]{df.format((double) userRate)});
                } else if (userRate == 0) {
                    shareMetadata = context.getString(R.string.wine_sharing_utils_9);
                }
                // The retry result is combined with the link again and measured again.
                shareMetadata = CommonHelpers.concatThree(shareMetadata, " ", linkArgument);
                stringBuilder6 = CommonHelpers.buildStringThree("Twitter Msg : ", shareMetadata, " length 2: ");
                stringBuilder6.append(shareMetadata.length());
                stringBuilder6.toString();
                // Last fallback: any positive rating uses the middle-band template with only the
                // rating, and zero or negative ratings use the template without a rating; this
                // result is not length-checked again.
                if (shareMetadata.length() > 140) {
                    if (userRate > 0) {
                        StringBuilder stringBuilder7 = new StringBuilder();
                        stringBuilder7.append(context.getString(R.string.wine_sharing_utils_5, new Object[]{df.format((double) userRate)}));
                        stringBuilder7.append(" ");
                        stringBuilder7.append(linkArgument);
                        shareMetadata = stringBuilder7.toString();
                    } else {
                        StringBuilder stringBuilder8 = new StringBuilder();
                        stringBuilder8.append(context.getString(R.string.wine_sharing_utils_17));
                        stringBuilder8.append(" ");
                        stringBuilder8.append(linkArgument);
                        shareMetadata = stringBuilder8.toString();
                    }
                }
                StringBuilder stringBuilder9 = CommonHelpers.buildStringThree("Twitter Msg : ", shareMetadata, " length 3: ");
                stringBuilder9.append(shareMetadata.length());
                stringBuilder9.toString();
            }
            shareString = shareMetadata;
        } else {
            // Strip up to four trailing dots
            if (trimmedTastingNote.length() > 0 && trimmedTastingNote.charAt(trimmedTastingNote.length() - 1) == '.') {
                trimmedTastingNote = CommonHelpers.substringFromEnd(trimmedTastingNote, 1, 0);
                if (trimmedTastingNote.length() > 0 && trimmedTastingNote.charAt(trimmedTastingNote.length() - 1) == '.') {
                    trimmedTastingNote = CommonHelpers.substringFromEnd(trimmedTastingNote, 1, 0);
                }
                if (trimmedTastingNote.length() > 0 && trimmedTastingNote.charAt(trimmedTastingNote.length() - 1) == '.') {
                    trimmedTastingNote = CommonHelpers.substringFromEnd(trimmedTastingNote, 1, 0);
                }
                if (trimmedTastingNote.length() > 0 && trimmedTastingNote.charAt(trimmedTastingNote.length() - 1) == '.') {
                    trimmedTastingNote = CommonHelpers.substringFromEnd(trimmedTastingNote, 1, 0);
                }
            }
            // In the note path the rating plays no part in the text; it only influenced the link
            // choice above.
            Log.e("tasting note", trimmedTastingNote);
            // Without a winery, the region phrase picks between two templates. With a winery, the
            // winery phrase fills the region's slot in the three-argument template and the region
            // is not used.
            if (TextUtils.isEmpty(wineryFromPhrase)) {
                String tastingNoteMetadata;
                if (!TextUtils.isEmpty(regionPhrase)) {
                    tastingNoteMetadata = context.getString(R.string.wine_sharing_utils_1, new Object[]{trimmedTastingNote, regionPhrase, linkArgument});
                } else {
                    tastingNoteMetadata = context.getString(R.string.wine_sharing_utils_0, new Object[]{trimmedTastingNote, linkArgument});
                }
                // If the full message exceeds 140 characters, the note is replaced by a template
                // holding its first 55 characters; Math.min avoids an out-of-range substring for
                // shorter notes. A 200-character note, for example, keeps characters 0 to 54, and
                // the message is then rebuilt without a second length check.
                if (tastingNoteMetadata.length() > 140) {
                    trimmedTastingNote = context.getString(R.string.wine_sharing_utils_2, trimmedTastingNote.substring(0, Math.min(55, trimmedTastingNote.length())));
                }
                if (!TextUtils.isEmpty(regionPhrase)) {
                    shareString = context.getString(R.string.wine_sharing_utils_1, new Object[]{trimmedTastingNote, regionPhrase, linkArgument});
                } else {
                    shareString = context.getString(R.string.wine_sharing_utils_0, new Object[]{trimmedTastingNote, linkArgument});
                }
            } else {
                shareString = context.getString(R.string.wine_sharing_utils_1, new Object[]{trimmedTastingNote, wineryFromPhrase, linkArgument});
                // The winery variant gets the same 55-character shortening and is rebuilt once.
                if (shareString.length() > 140) {
                    trimmedTastingNote = context.getString(R.string.wine_sharing_utils_2, trimmedTastingNote.substring(0, Math.min(55, trimmedTastingNote.length())));
                }
                shareString = context.getString(R.string.wine_sharing_utils_1, new Object[]{trimmedTastingNote, wineryFromPhrase, linkArgument});
            }
        }
        return shareString;
    }

    /**
     * Builds the longer share text using the _new templates, with no link and no length limit;
     * tastingNote must be non-null since it is trimmed directly.
     */
    public String buildShareText(Context context, MatchStatus wineNameMatchStatus, String wineryName, String personalWineryOrUserName, float userRate, String bestMatchVintage, String region, String tastingNote) {
        String tastingPhrase = "";
        Resources res = context.getResources();
        DecimalFormat df = new DecimalFormat("0.#");
        String trimmedTastingNote;
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
        String personalWineryOrUserName2 = "";
        // The mention phrase combines wineryName, the localized "from" and the personal name
        // prefixed with "@". It is built only when that name is set, so wineryName on its own is
        // never shown.
        if (!TextUtils.isEmpty(personalWineryOrUserName)) {
            personalWineryOrUserName2 = CommonHelpers.buildStringPair(wineryName, " ").append(res.getString(R.string.from)).append(" @").append(personalWineryOrUserName).toString();
        }
        // From here personalWineryOrUserName holds the built phrase, not the raw name, and whether
        // it is empty picks the template variants.
        personalWineryOrUserName = personalWineryOrUserName2;
        String wineryFromPhrase = "";
        // wineryFromPhrase here holds the localized "from" plus the region, not a winery.
        if (!TextUtils.isEmpty(region)) {
            wineryFromPhrase = res.getString(R.string.from) + " " + region;
        }
        trimmedTastingNote = tastingNote.trim();
        if (TextUtils.isEmpty(trimmedTastingNote)) {
            String concatThree;
            // Same band selection as buildShareMessage, with the mention phrase in place of the
            // winery phrase; ratings outside every band return "".
            if (MatchStatus.Matched.equals(wineNameMatchStatus)) {
                if (userRate == 1) {
                    if (TextUtils.isEmpty(personalWineryOrUserName)) {
                        concatThree = context.getString(R.string.wine_sharing_utils_3_new, new Object[]{df.format((double) userRate)});
                    } else {
                        concatThree = context.getString(R.string.wine_sharing_utils_4_new, new Object[]{personalWineryOrUserName, df.format((double) userRate)});
                    }
                    tastingPhrase = concatThree;
                } else if (userRate >= 1.5 && userRate <= 3.5) {
                    if (TextUtils.isEmpty(personalWineryOrUserName)) {
                        concatThree = context.getString(R.string.wine_sharing_utils_5_new, new Object[]{df.format((double) userRate)});
                    } else {
                        concatThree = context.getString(R.string.wine_sharing_utils_6_new, new Object[]{personalWineryOrUserName, df.format((double) userRate)});
                    }
                    tastingPhrase = concatThree;
                } else if (userRate >= 4 && userRate <= 5) {
                    if (TextUtils.isEmpty(personalWineryOrUserName)) {
                        concatThree = context.getString(R.string.wine_sharing_utils_7_new, new Object[]{df.format((double) userRate)});
                    } else {
                        concatThree = context.getString(R.string.wine_sharing_utils_8_new, new Object[]{personalWineryOrUserName, df.format((double) userRate)});
                    }
                    tastingPhrase = concatThree;
                } else if (userRate == 0) {
                    if (TextUtils.isEmpty(personalWineryOrUserName)) {
                        concatThree = context.getString(R.string.wine_sharing_utils_9_new);
                    } else {
                        concatThree = context.getString(R.string.wine_sharing_utils_10_new, new Object[]{personalWineryOrUserName});
                    }
                    tastingPhrase = concatThree;
                }
            } else if (userRate == 1) {
                if (TextUtils.isEmpty(bestMatchVintage)) {
                    concatThree = context.getString(R.string.wine_sharing_utils_11_new, new Object[]{"1"});
                } else {
                    concatThree = context.getString(R.string.wine_sharing_utils_12_new, new Object[]{bestMatchVintage});
                }
                tastingPhrase = concatThree;
            } else if (userRate >= 1.5 && userRate <= 3.5) {
                if (TextUtils.isEmpty(bestMatchVintage)) {
                    concatThree = context.getString(R.string.wine_sharing_utils_13_new, new Object[]{df.format((double) userRate)});
                } else {
                    concatThree = context.getString(R.string.wine_sharing_utils_14_new, new Object[]{bestMatchVintage, df.format((double) userRate)});
                }
                tastingPhrase = concatThree;
            } else if (userRate >= 4 && userRate <= 5) {
                if (TextUtils.isEmpty(bestMatchVintage)) {
                    concatThree = context.getString(R.string.wine_sharing_utils_15_new, new Object[]{df.format((double) userRate)});
                } else {
                    concatThree = context.getString(R.string.wine_sharing_utils_16_new, new Object[]{bestMatchVintage, df.format((double) userRate)});
                }
                tastingPhrase = concatThree;
            } else if (userRate == 0) {
                tastingPhrase = context.getString(R.string.wine_sharing_utils_17_new);
            }
        } else {
            // Strip up to four trailing dots
            if (trimmedTastingNote.length() > 0 && trimmedTastingNote.charAt(trimmedTastingNote.length() - 1) == '.') {
                trimmedTastingNote = CommonHelpers.substringFromEnd(trimmedTastingNote, 1, 0);
                if (trimmedTastingNote.length() > 0 && trimmedTastingNote.charAt(trimmedTastingNote.length() - 1) == '.') {
                    trimmedTastingNote = CommonHelpers.substringFromEnd(trimmedTastingNote, 1, 0);
                }
                if (trimmedTastingNote.length() > 0 && trimmedTastingNote.charAt(trimmedTastingNote.length() - 1) == '.') {
                    trimmedTastingNote = CommonHelpers.substringFromEnd(trimmedTastingNote, 1, 0);
                }
                if (trimmedTastingNote.length() > 0 && trimmedTastingNote.charAt(trimmedTastingNote.length() - 1) == '.') {
                    trimmedTastingNote = CommonHelpers.substringFromEnd(trimmedTastingNote, 1, 0);
                }
            }
            Log.e("tasting note", trimmedTastingNote);
            // The note goes first in the template, followed by the mention or region phrase and a
            // rating phrase from buildRatingPhrase; with neither mention nor region, the
            // two-argument template is used.
            String shareString = trimmedTastingNote;
            if (TextUtils.isEmpty(personalWineryOrUserName)) {
                String ratingPhrase = buildRatingPhrase(context, userRate, df);
                if (!TextUtils.isEmpty(wineryFromPhrase)) {
                    shareString = context.getString(R.string.wine_sharing_utils_1_new, new Object[]{shareString, wineryFromPhrase, ratingPhrase});
                } else {
                    shareString = context.getString(R.string.wine_sharing_utils_0_new, new Object[]{shareString, ratingPhrase});
                }
            } else {
                // With a mention phrase the three-argument template is used even when a region is
                // present, so the region is dropped.
                shareString = context.getString(R.string.wine_sharing_utils_1_new, new Object[]{shareString, personalWineryOrUserName, buildRatingPhrase(context, userRate, df)});
            }
            tastingPhrase = shareString;
        }
        return tastingPhrase;
    }

    /**
     * Maps a rating to its localized phrase using the same bands as the builders. 1 passes the
     * literal "1"; 1.5 to 3.5 and 4 to 5 pass the formatted rating, so 2.5 gives "2.5" and 4.0
     * gives "4"; 0 uses a template with no number; anything else, like 0.5 or 3.7, gives "". df is
     * the English "0.#" format built by the caller.
     */
    public final String buildRatingPhrase(Context context, float userRate, DecimalFormat df) {
        String ratingPhrase = "";
        if (userRate == 1) {
            ratingPhrase = context.getString(R.string.wine_sharing_utils_11_new, new Object[]{"1"});
        } else if (userRate >= 1.5 && userRate <= 3.5) {
            ratingPhrase = context.getString(R.string.wine_sharing_utils_13_new, new Object[]{df.format((double) userRate)});
        } else if (userRate >= 4 && userRate <= 5) {
            ratingPhrase = context.getString(R.string.wine_sharing_utils_15_new, new Object[]{df.format((double) userRate)});
        } else if (userRate == 0) {
            ratingPhrase = context.getString(R.string.wine_sharing_utils_17_new);
        }
        return ratingPhrase;
    }

}
