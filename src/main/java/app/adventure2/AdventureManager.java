/*
 * Holds the user's wine adventures in one shared list and answers queries over it: which
 * adventures are available, started, completed, previewed or promoted, and which chapter or
 * challenge has a given id. fetchUserAdventures loads adventures from the API and hands them to a
 * listener, and updateAdventure stores each one with its image URIs set. recalculateProgress then
 * derives chapter unlocks, active challenges, completion flags and percentages from the stored
 * completed challenge ids. completeMatchingChallenges checks a user vintage against the
 * requirements of every active challenge with the given action, stamps the matches and queues
 * progress jobs through saveProgress, which also merges completed ids locally. The active flag
 * that matching checks is set by recalculateProgress, and helpers for recent events, grid spans,
 * colors and Markdown chapter content serve the screens that show all this.
 */
package app.adventure2;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.Grape;
import com.android.soltator.databasemanager.vivinomodels.GrapeToVintage;
import com.android.soltator.databasemanager.vivinomodels.GrapeToVintageDao;
import com.android.soltator.databasemanager.vivinomodels.Region;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.soltator.jsonModels.TasteCharacteristics;
import com.android.soltator.jsonModels.UserRole;
import com.android.soltator.jsonModels.WineAdventure.Action;
import com.android.soltator.jsonModels.WineAdventure.Adventure;
import com.android.soltator.jsonModels.WineAdventure.Attribute;
import com.android.soltator.jsonModels.WineAdventure.Challenge;
import com.android.soltator.jsonModels.WineAdventure.Chapter;
import com.android.soltator.jsonModels.WineAdventure.Dependency;
import com.android.soltator.jsonModels.WineAdventure.Image;
import com.android.soltator.jsonModels.WineAdventure.Progress;
import com.android.soltator.jsonModels.WineAdventure.ProgressStatus;
import com.android.soltator.jsonModels.WineAdventure.Promotion;
import com.android.soltator.jsonModels.WineAdventure.PromotionType;
import com.android.soltator.jsonModels.WineAdventure.Requirement;
import com.android.soltator.jsonModels.WineAdventure.Type;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;
import com.android.soltator.jsonModels.WineAdventure.UserAdventures;
import com.google.gson.reflect.TypeToken;
import com.soltator.android.CoreApplication;

import app.helpers.CommonHelpers;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.tracking.EventTracker;
import app.sync.jobs.UpdateAdventureProgressJob;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import androidx.core.util.Pair;

import soltator.com.wine_adventure.models.ChapterContentItemBase;
import soltator.com.wine_adventure.models.Default;
import soltator.com.wine_adventure.models.Explore;
import soltator.com.wine_adventure.models.ExploreBand;
import soltator.com.wine_adventure.models.OneVintage;
import soltator.com.wine_adventure.models.TopListBand;

import org.commonmark.node.Document;
import org.commonmark.node.Link;
import org.commonmark.node.Node;
import org.commonmark.node.Paragraph;
import org.commonmark.parser.Parser;
import org.greenrobot.greendao.query.QueryBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reached through getInstance; the implicit constructor is public, so a second instance made
 * directly would hold its own separate list.
 */
public class AdventureManager {
    // 4! so that 1, 2, 3 or 4 items per row divide it evenly
    public static final int maxSlots;
    /**
     * Set lazily by the synchronized getInstance; because it is public and non-final, any code can
     * replace or null it, and the next getInstance call then creates a fresh manager with an empty
     * list.
     */
    public static AdventureManager instance;
    /**
     * The list every query reads, in insertion order; updateAdventure appends replacements at the
     * end, so the query methods sort their own copies. Most methods lock on the manager while
     * touching it, but findAdventure, getEngagementAdventures and recalculateProgress do not
     * synchronize themselves.
     */
    public final ArrayList<UserAdventure> adventures = new ArrayList<>();

    static {
        // Multiplies 1·2·3·4, giving maxSlots = 24 spans per grid row.
        int product = 1;
        for (int i = 1; i <= 4; i++)
            product *= i;
        maxSlots = product;
    }

    /**
     * Synchronized so that two threads racing on the first call still share one instance.
     */
    public static synchronized AdventureManager getInstance() {
        if (instance == null)
            instance = new AdventureManager();
        return instance;
    }

    /**
     * Access needs more than one user vintage in the local database and, in addition, either the
     * remote config flag wine_adventure equal to 1 or a stored BETA or EMPLOYEE role. Example: two
     * vintages, flag 0 and roles {BETA} gives true; one vintage gives false whatever the flag or
     * roles. A missing role set counts as no roles.
     */
    public static boolean hasAdventureAccess() {
        Set<String> roles = MainApplication.getPreferences().getStringSet("prefs_user_roles", null);
        return WineDatabaseHelper.getUserVintageDao().count() > 1 && (
                RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.wine_adventure) == 1 ||
                        roles != null && (roles.contains(UserRole.Role.BETA.name()) || roles.contains(UserRole.Role.EMPLOYEE.name()))
        );
    }

    public void setImageUris(UserAdventure ua) {
        // The Image is built only once; an adventure that already has one keeps it even if its
        // badge or card URL strings differ later.
        if (ua.adventure.image == null) {
            ua.adventure.image = new Image();
            ua.adventure.image.badge = Uri.parse(ua.adventure.badgeImage);
            ua.adventure.image.card = Uri.parse(ua.adventure.cardImage);
        }
    }

    /**
     * Linear scan without taking the manager's lock; returns the first adventure with that id, or
     * null.
     */
    public Adventure findAdventure(long id) {
        for (UserAdventure ua : adventures) {
            if (ua.adventure.id == id)
                return ua.adventure;
        }
        return null;
    }

    /**
     * Adds one pair per matching challenge, so a single vintage can satisfy several challenges
     * across several adventures at once. A challenge must be active, which recalculateProgress
     * sets only for unlocked, not yet completed challenges, and its action must equal the given
     * one.
     */
    public synchronized ArrayList<Pair<UserAdventure, Challenge>> findMatchingChallenges(UserVintage uv, TasteCharacteristics.Structure structure, TasteCharacteristics tc, Action action) {
        ArrayList<Pair<UserAdventure, Challenge>> challenges = new ArrayList<>();

        for (UserAdventure adventure : adventures) {
            if (adventure.adventure.chapters == null)
                continue;

            for (Chapter chapter : adventure.adventure.chapters) {
                for (Challenge challenge : chapter.challenges) {
                    if (challenge.active && action.equals(challenge.action) && meetsRequirements(challenge.requirements, uv, structure, tc))
                        challenges.add(new Pair<>(adventure, challenge));
                }
            }
        }

        return challenges;
    }

    /**
     * Both Retrofit calls use execute(), which blocks, so this must run off the main thread. Each
     * failure, whether an unsuccessful response or an exception, leaves that input null instead of
     * aborting, and meetsRequirements then falls back to the other input or skips the taste
     * checks.
     */
    public ArrayList<Pair<UserAdventure, Challenge>> completeMatchingChallenges(UserVintage uv, Action action) {
        Vintage vintage = uv.getLocal_vintage();
        // Without a local vintage meetsRequirements would reject every challenge, so the network
        // calls are skipped.
        if (vintage == null)
            return new ArrayList<>();

        Wine wine = vintage.getLocal_wine();

        TasteCharacteristics.Structure structure;
        try {
            // The user's own structure rating for this user vintage; meetsRequirements prefers it
            // over the wine-level values.
            Response response = ApiClient.getInstance().getGoRestInterface().getUserVintageStructure(uv.getId()).execute();
            structure = response.isSuccessful() ? (TasteCharacteristics.Structure) response.body() : null;
        } catch (Exception e) {
            Log.e("z.a.a.e.f", "Exception", e);
            structure = null;
        }

        TasteCharacteristics tc;
        try {
            // Wine-level taste characteristics, used when the user's structure is missing and for
            // flavor group checks.
            Response response = ApiClient.getInstance().getGoRestInterface().getTasteCharacteristics(wine.getId()).execute();
            tc = response.isSuccessful() ? (TasteCharacteristics) response.body() : null;
        } catch (Exception e) {
            Log.e("z.a.a.e.f", "Exception", e);
            tc = null;
        }

        ArrayList<Pair<UserAdventure, Challenge>> matches = findMatchingChallenges(uv, structure, tc, action);
        CommonHelpers.newBuilderWith("relevant adventure count: ").append(matches.size()).toString();
        if (!matches.isEmpty()) {
            // For each match the completion time is stamped locally, a job with the challenge id
            // is queued, and then a STARTED job is queued, so two jobs per match; an adventure
            // matching two challenges gets STARTED queued twice.
            for (Pair<UserAdventure, Challenge> match : matches) {
                UserAdventure adventure = match.first;
                Challenge challenge = match.second;
                challenge.completedDate = new Date(System.currentTimeMillis());
                saveProgress(adventure, new Progress(challenge.id));
                startAdventure(match.first);
            }
        }
        return matches;
    }

    /**
     * Returns only the completed adventures, newest update first, through getCompletedAdventures.
     */
    public List<UserAdventure> getSortedAdventures() {
        return getCompletedAdventures(adventures);
    }

    public synchronized List<UserAdventure> getAvailableAdventures() {
        List<UserAdventure> availableAdventures = new ArrayList<>(adventures.size());
        for (UserAdventure adventure : adventures) {
            // Available means not started, not completed, and of type AUTO_ACTIVATE or AVAILABLE;
            // PREVIEW adventures never appear here.
            if (!ProgressStatus.STARTED.equals(adventure.progress.status) && !isCompleted(adventure))
                if (Type.AUTO_ACTIVATE.equals(adventure.adventure.type) || Type.AVAILABLE.equals(adventure.adventure.type))
                    availableAdventures.add(adventure);
        }

        Collections.sort(availableAdventures, byUpdatedAt);

        return availableAdventures;
    }

    /**
     * Completed adventures also count, so a user whose adventures are all finished still gets
     * true.
     */
    public synchronized boolean hasActiveAdventure() {
        for (UserAdventure adventure : adventures)
            if (ProgressStatus.STARTED.equals(adventure.progress.status) || isCompleted(adventure))
                return true;
        return false;
    }

    /**
     * Replaces the stored entry with the same adventure id, or appends when none exists; the
     * incoming wrapper, with its progress and updatedAt, always takes the stored one's place.
     * Derived progress fields are not recomputed here, so updateAllProgress or recalculateProgress
     * has to follow.
     */
    public synchronized void updateAdventure(UserAdventure ua) {
        for (UserAdventure uad : adventures) {
            if (uad.adventure.id == ua.adventure.id) {
                // keep the stored adventure, taking the counts from the new one
                if (ua.adventure.adventureDetails != null) {
                    Adventure adventure = mergeAdventure(ua.adventure, uad.adventure);
                    ua.adventure = adventure;
                }
                // Removing inside the for-each loop works only because the loop breaks right
                // after; continuing the iteration would throw ConcurrentModificationException.
                adventures.remove(uad);
                break;
            }
        }
        // Runs after merging, so a merged adventure that already has an Image keeps it.
        setImageUris(ua);
        adventures.add(ua);
    }

    /**
     * Rerun after progress or list changes so the active flags used by findMatchingChallenges and
     * the counts shown to the user are current.
     */
    public synchronized void updateAllProgress() {
        for (UserAdventure adventure : adventures)
            recalculateProgress(adventure);
    }

    /**
     * && binds tighter than ||: completed when the status is COMPLETED, or when the completed flag
     * is set and the type is not PREVIEW. Example: a PREVIEW with completed true and status
     * STARTED gives false.
     */
    public static boolean isCompleted(UserAdventure adventure) {
        return ProgressStatus.COMPLETED.equals(adventure.progress.status) || adventure.adventure.completed && !Type.PREVIEW.equals(adventure.adventure.type);
    }

    /**
     * Newest updatedAt first; null entries and entries without a date go last, and two of those
     * compare equal. Example: o1 at 2000 ms and o2 at 1000 ms gives o2.compareTo(o1) < 0, so o1
     * sorts first.
     */
    public static final Comparator<UserAdventure> byUpdatedAt = (o1, o2) -> {
        if ((o1 == null || o1.updatedAt == null) && (o2 == null || o2.updatedAt == null))
            return 0;
        if (o1 != null && o1.updatedAt != null && (o2 == null || o2.updatedAt == null))
            return -1;
        if ((o1 == null || o1.updatedAt == null) && (o2 != null && o2.updatedAt != null))
            return 1;

        // Reached only when both entries and both dates are non-null.
        return o2.updatedAt.compareTo(o1.updatedAt);
    };

    /**
     * Sorts the caller's list in place.
     */
    public final void sortAdventures(List<UserAdventure> adventures) {
        Collections.sort(adventures, byUpdatedAt);
    }

    /**
     * saveProgress does not copy the status into adventure.progress, so local queries such as
     * getStartedAdventures keep the old status after this call.
     */
    public void startAdventure(UserAdventure adventure) {
        Progress progress = new Progress(ProgressStatus.STARTED);
        saveProgress(adventure, progress);
    }

    /**
     * Like startAdventure, only a job is queued; the local status stays as it was.
     */
    public void voteAdventure(UserAdventure adventure) {
        Progress progress = new Progress(ProgressStatus.VOTED);
        saveProgress(adventure, progress);
    }

    /**
     * The same steps as one match in completeMatchingChallenges, for a challenge the caller chose,
     * without queuing STARTED.
     */
    public void completeChallenge(UserAdventure adventure, Challenge challenge) {
        challenge.completedDate = new Date(System.currentTimeMillis());
        Progress progress = new Progress(challenge.id);
        saveProgress(adventure, progress);
    }

    public final void saveProgress(UserAdventure adventure, Progress progress) {
        // Completed ids are merged into the local set first, so isChallengeCompleted and
        // recalculateProgress see them before the background job runs; status-only progress
        // carries no ids and skips this.
        if (progress.completed_challenge_ids != null && !progress.completed_challenge_ids.isEmpty()) {
            // The local set is created on first use.
            if (adventure.progress.completed_challenge_ids == null)
                adventure.progress.completed_challenge_ids = new HashSet<>();
            adventure.progress.completed_challenge_ids.addAll(progress.completed_challenge_ids);
        }
        // A job is queued on every call, whether the progress holds ids or a status.
        MainApplication.eventBus.addJobInBackground(new UpdateAdventureProgressJob(adventure.adventure.id, progress));
    }

    /**
     * Afterwards every lookup returns null or an empty list until updateAdventure adds entries
     * again.
     */
    public synchronized void clearAdventures() {
        adventures.clear();
    }

    public List<UserAdventure> getStartedAdventures() {
        return getStartedNotCompleted(adventures);
    }

    /**
     * Works on the list passed in, not necessarily the field, yet still locks the manager.
     */
    public synchronized List<UserAdventure> getCompletedAdventures(List<UserAdventure> adventures) {
        List<UserAdventure> results = new ArrayList<>(adventures.size());
        for (UserAdventure uad : adventures) {
            if (isCompleted(uad)) {
                results.add(uad);
            }
        }
        Collections.sort(results, byUpdatedAt);
        return results;
    }

    public synchronized List<UserAdventure> getStartedNotCompleted(List<UserAdventure> adventures) {
        List<UserAdventure> results = new ArrayList<>(adventures.size());
        for (UserAdventure uad : adventures) {
            // A STARTED adventure whose completed flag makes isCompleted true is left out.
            if (ProgressStatus.STARTED.equals(uad.progress.status) && !isCompleted(uad))
                results.add(uad);
        }
        Collections.sort(results, byUpdatedAt);
        return results;
    }

    public synchronized List<UserAdventure> getPreviewAdventures() {
        List<UserAdventure> results = new ArrayList<>(adventures.size());
        for (UserAdventure uad : adventures) {
            if (Type.PREVIEW.equals(uad.adventure.type))
                results.add(uad);
        }
        // The order is random on each call, so callers cannot rely on positions staying the same
        // between calls.
        Collections.shuffle(results);
        return results;
    }

    /**
     * Every requirement must pass and the first failing one returns false; an empty array returns
     * true once the vintage and wine exist. A requirement without an attribute fails.
     */
    public boolean meetsRequirements(Requirement[] reqs, UserVintage uv, TasteCharacteristics.Structure structure, TasteCharacteristics tc) {
        Vintage vintage = uv.getLocal_vintage();
        if (vintage == null)
            return false;

        Wine wine = vintage.getLocal_wine();
        if (wine == null)
            return false;

        for (Requirement req : reqs) {
            if (req.attribute == null)
                return false;
            // With no default branch, any attribute without a case here passes unchecked.
            switch (req.attribute) {
                case STYLE:
                    List<Integer> styles = req.integerValues;
                    // When corrections exist, STYLE also needs any corrected country to equal the
                    // wine's country ignoring case, and any corrected grapes to be exactly the
                    // main grape set. Example: corrected [1, 2] against main [2, 1] passes; [1]
                    // against [1, 2] fails on size.
                    if (uv.getLocal_corrections() != null) {
                        String country = null;
                        if (uv.getLocal_corrections() != null
                                && !TextUtils.isEmpty(uv.getLocal_corrections().getCountry())) {
                            country = uv.getLocal_corrections().getCountry();
                        }
                        if (country != null && !country.equalsIgnoreCase(getWineCountry(wine)))
                            return false;
                        if (!getGrapeIds(uv).isEmpty()) {
                            List<Integer> mainGrapeIds = getMainGrapeIds(uv.getVintage_id(), wine);
                            if (getGrapeIds(uv).size() != mainGrapeIds.size() || !getGrapeIds(uv).containsAll(mainGrapeIds))
                                return false;
                        }
                    }
                    // A wine without a style id never meets a STYLE requirement.
                    if (wine.getStyle_id() == null || !styles.contains(wine.getStyle_id().intValue()))
                        return false;
                    break;

                case TYPE:
                    List<Integer> types = req.integerValues;
                    // A corrected wine type overrides the wine's own, and number() yields the int
                    // compared with the listed ids.
                    if (!types.contains((uv.getLocal_corrections() != null && uv.getLocal_corrections().getWine_type_id() != null
                            ? uv.getLocal_corrections().getWine_type_id() : wine.getType_id()).number()))
                        return false;
                    break;

                case REGION:
                    List<Integer> regions = req.integerValues;
                    // Any corrected region name fails the requirement outright, whatever ids the
                    // list holds.
                    if (uv.getLocal_corrections() != null
                            && !TextUtils.isEmpty(uv.getLocal_corrections().getRegion_name())) {
                        return false;
                    }
                    Region region = wine.getLocal_region();
                    // Falls back to the winery's region when the wine has none.
                    if (region == null && wine.getLocal_winery() != null)
                        region = wine.getLocal_winery().getLocal_region();
                    if (region == null || !regions.contains(region.getId().intValue()))
                        return false;
                    break;

                case COUNTRY:
                    List<String> countries = req.stringValues;
                    // A corrected country wins over the wine's; unlike the STYLE check, contains
                    // compares case-sensitively, and a country that stays null fails unless the
                    // list holds null.
                    Object vintageCountry = null;
                    if (uv.getLocal_corrections() != null
                            && !TextUtils.isEmpty(uv.getLocal_corrections().getCountry())) {
                        vintageCountry = uv.getLocal_corrections().getCountry();
                    }
                    if (vintageCountry == null)
                        vintageCountry = getWineCountry(wine);
                    if (!countries.contains(vintageCountry))
                        return false;
                    break;

                case GRAPES:
                    // Uses the user's corrected grapes if any, otherwise the main grapes, and
                    // every one must be allowed. Example with allowed [1, 2, 3]: [1, 2] passes,
                    // [1, 4] fails, and no grapes at all fails.
                    List<Integer> grapeIds = !getGrapeIds(uv).isEmpty() ? getGrapeIds(uv) : getMainGrapeIds(uv.getVintage_id(), wine);
                    if (grapeIds.isEmpty() || !req.integerValues.containsAll(grapeIds))
                        return false;
                    break;

                case ACIDITY_MIN:
                case ACIDITY_MAX:
                case FIZZINESS_MIN:
                case FIZZINESS_MAX:
                case INTENSITY_MIN:
                case INTENSITY_MAX:
                case SWEETNESS_MIN:
                case SWEETNESS_MAX:
                case TANNIN_MIN:
                case TANNIN_MAX:
                    // Only the first float is used as the threshold; a missing one fails the
                    // requirement.
                    Float flo = req.floatValues != null && !req.floatValues.isEmpty() ? req.floatValues.get(0) : null;
                    if (flo == null)
                        return false;

                    // If structure and tc are both null, neither branch below runs and the
                    // requirement passes with nothing compared.
                    Float nb = null;
                    // The user's structure takes precedence; when it exists but lacks this
                    // dimension the requirement fails without trying tc.
                    if (structure != null) {
                        switch (req.attribute) {
                            case ACIDITY_MIN:
                            case ACIDITY_MAX:
                                nb = structure.acidity;
                                break;

                            case FIZZINESS_MIN:
                            case FIZZINESS_MAX:
                                nb = structure.fizziness;
                                break;

                            case INTENSITY_MIN:
                            case INTENSITY_MAX:
                                nb = structure.intensity;
                                break;

                            case SWEETNESS_MIN:
                            case SWEETNESS_MAX:
                                nb = structure.sweetness;
                                break;

                            case TANNIN_MIN:
                            case TANNIN_MAX:
                                nb = structure.tannin;
                                break;
                        }

                        if (nb == null || !isWithinTarget(req.attribute, flo, nb))
                            return false;
                    } else if (tc != null) {
                        // Wine-level fallback; characteristics without a structure fail the
                        // requirement.
                        if (tc.structure == null)
                            return false;

                        switch (req.attribute) {
                            case ACIDITY_MIN:
                            case ACIDITY_MAX:
                                nb = tc.structure.acidity;
                                break;

                            case FIZZINESS_MIN:
                            case FIZZINESS_MAX:
                                nb = tc.structure.fizziness;
                                break;

                            case INTENSITY_MIN:
                            case INTENSITY_MAX:
                                nb = tc.structure.intensity;
                                break;

                            case SWEETNESS_MIN:
                            case SWEETNESS_MAX:
                                nb = tc.structure.sweetness;
                                break;

                            case TANNIN_MIN:
                            case TANNIN_MAX:
                                nb = tc.structure.tannin;
                                break;
                        }

                        if (nb == null || !isWithinTarget(req.attribute, flo, nb))
                            return false;
                    }

                    break;

                case FLAVOR_GROUPS:
                    String flav = req.stringValues != null && !req.stringValues.isEmpty() ? req.stringValues.get(0) : null;
                    if (flav == null)
                        return false;

                    // Only the first flavor entry of tc is checked, its group's toString compared
                    // ignoring case with the first string value.
                    if (tc == null || tc.flavor == null || tc.flavor.isEmpty() || tc.flavor.get(0) == null ||
                            tc.flavor.get(0).group == null || !flav.equalsIgnoreCase(tc.flavor.get(0).group.toString()))
                        return false;
                    break;

                case HAS_NOTE:
                    // Needs a review whose note is non-empty.
                    if (uv.getLocal_review() == null || TextUtils.isEmpty(uv.getLocal_review().getNote()))
                        return false;
                    break;
            }
        }

        return true;
    }

    /**
     * Returns ids only from corrected grapes; an empty list means none were corrected, and the
     * callers then fall back to getMainGrapeIds.
     */
    public final List<Integer> getGrapeIds(UserVintage uv) {
        ArrayList<Integer> grapeIds = new ArrayList<>();
        List<Grape> grapeList = null;
        if (uv.getLocal_corrections() != null
                && uv.getLocal_corrections().getGrapeList() != null
                && !uv.getLocal_corrections().getGrapeList().isEmpty()) {
            grapeList = uv.getLocal_corrections().getGrapeList();
        }
        if (grapeList != null)
            for (Grape grape : grapeList)
                grapeIds.add(grape.getId().intValue());
        return grapeIds;
    }

    /**
     * Queries the grape-to-vintage rows of the vintage and keeps grapes at 15 percent or more.
     * Example: shares of 60, 30 and 10 keep the first two. When there are no rows or none reaches
     * 15, all grapes of the wine are used.
     */
    public final List<Integer> getMainGrapeIds(long vintageId, Wine wine) {
        QueryBuilder<GrapeToVintage> queryBuilder =
                WineDatabaseHelper.getGrapeToVintageDao().queryBuilder();
        queryBuilder.where(GrapeToVintageDao.Properties.VintageId.eq(vintageId));
        List<GrapeToVintage> grapes = queryBuilder.list();
        List<Integer> grapeIds = null;
        if (grapes != null && !grapes.isEmpty()) {
            for (GrapeToVintage vintage : grapes) {
                if (vintage.getPercentage() >= 15) {
                    grapeIds = grapeIds == null ? new ArrayList<>(grapes.size()) : grapeIds;
                    grapeIds.add((int) vintage.getGrapeId());
                }
            }
        }
        if (grapeIds == null) {
            grapeIds = new ArrayList<>(wine.getGrapeList().size());
            for (Grape g : wine.getGrapeList())
                grapeIds.add(g.getId().intValue());
        }
        return grapeIds;
    }

    /**
     * The wine's own region country comes first, then the winery's; the result is null when
     * neither is known.
     */
    public final String getWineCountry(Wine wine) {
        String country1 = null;
        String country2 = null;
        if (wine.getLocal_region() != null)
            country1 = wine.getLocal_region().getCountry();

        if (wine.getLocal_winery() != null && wine.getLocal_winery().getLocal_region() != null)
            country2 = wine.getLocal_winery().getLocal_region().getCountry();

        return country1 != null ? country1 : country2;
    }

    /**
     * An attribute whose name ends in MAX is an inclusive upper bound, any other an inclusive
     * lower bound. Example: TANNIN_MAX at 3.0 accepts 2.5 and rejects 3.5; ACIDITY_MIN at 2.0
     * accepts 2.0.
     */
    public final boolean isWithinTarget(Attribute attribute, Float target, Float actual) {
        if (attribute.toString().endsWith("MAX"))
            return actual <= target;
        else
            return actual >= target;
    }

    // spreads the items of the last, incomplete row over the full width
    public static int getSpanSize(int position, int itemCount) {
        // With maxSlots 24, every item in a full row of four spans 6. Example: itemCount 10 gives
        // fullRowItems 8, so positions 8 and 9 span 24 / 2 = 12 each; with itemCount 9 the last
        // item spans all 24.
        int fullRowItems = itemCount / 4 * 4;
        if (position > fullRowItems - 1) {
            int lastRowItems = itemCount - fullRowItems;
            // The guard avoids dividing by zero when itemCount is a multiple of four.
            if (lastRowItems > 0)
                return maxSlots / lastRowItems;
        }
        return maxSlots / 4;
    }

    public static String getLogTag() {
        return "f";
    }

    /**
     * Not synchronized; applies hasEngagementCard to each stored adventure.
     */
    public List<UserAdventure> getEngagementAdventures() {
        List<UserAdventure> results = new ArrayList<>();
        for (UserAdventure adventure : adventures)
            if (hasEngagementCard(adventure))
                results.add(adventure);
        return results;
    }

    /**
     * Only adventures neither started nor completed qualify, and a single ENGAGEMENT_CARD
     * promotion is enough.
     */
    public static boolean hasEngagementCard(UserAdventure adventure) {
        if (ProgressStatus.STARTED.equals(adventure.progress.status) || isCompleted(adventure))
            return false;
        if (adventure.adventure.promotions != null)
            for (Promotion promo : adventure.adventure.promotions)
                if (PromotionType.ENGAGEMENT_CARD.equals(promo.type))
                    return true;
        return false;
    }

    /**
     * Returns null when the adventure has no colors; entries keep the list's index order.
     */
    public static int[] parseColors(Adventure adventure) {
        List<String> colors = adventure.colors;
        int[] colorArray = colors != null ? new int[colors.size()] : null;
        if (colors != null)
            for (int i = 0, n = colorArray.length; i < n; i++)
                try {
                    colorArray[i] = Color.parseColor(colors.get(i));
                } catch (Exception e) {
                    // invalid colors stay 0
                }
        return colorArray;
    }

    /**
     * The next chapter is the following one in list order; null when the chapter is last, its id
     * is absent, or no adventure has the id.
     */
    public synchronized Chapter getNextChapter(long adventureId, long lastChapterId) {
        for (UserAdventure adventure : adventures) {
            if (adventure.adventure.id == adventureId && adventure.adventure.chapters != null) {
                List<Chapter> chapters = adventure.adventure.chapters;
                for (int i = 0, n = chapters.size(); i < n; ++i) {
                    if (chapters.get(i).id == lastChapterId) {
                        return i + 1 < n ? adventure.adventure.chapters.get(i + 1) : null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Asynchronous; the listener is not called on failure, on an unsuccessful response or when the
     * list is null. The results are not added to the manager's list here.
     */
    public void fetchUserAdventures(long userId, AdventureListener adventureListener) {
        ApiClient.getInstance().getGoRestInterface().getUserAdventures(userId).enqueue(new Callback<UserAdventures>() {
            @Override
            public void onFailure(Call<UserAdventures> call, Throwable t) {
                getLogTag();
            }

            @Override
            public void onResponse(Call<UserAdventures> call, Response<UserAdventures> response) {
                getLogTag();
                if (response.isSuccessful()) {
                    List<UserAdventure> results = response.body().adventures;
                    if (results == null)
                        return;

                    // Image URIs are set before the listener runs so it can read them.
                    for (UserAdventure adventure : results)
                        setImageUris(adventure);

                    // sort for newest first
                    sortAdventures(results);

                    adventureListener.onAdventuresLoaded(results);
                }
            }
        });
    }

    /**
     * Copies challengesCount and totalVotes onto oldAdv, then finds the stored entry with oldAdv's
     * id, records each challenge's completedDate by challenge id, points that entry at oldAdv and
     * writes the dates back onto oldAdv's challenges. A challenge whose id was not recorded gets
     * null; oldAdv is returned for updateAdventure to install.
     */
    public synchronized Adventure mergeAdventure(Adventure newAdv, Adventure oldAdv) {
        oldAdv.challengesCount = newAdv.challengesCount;
        oldAdv.totalVotes = newAdv.totalVotes;
        for (UserAdventure userAdventure : adventures) {
            if (userAdventure.adventure.id == oldAdv.id) {
                // Keyed by int challenge id; if two challenges share an id the later date wins.
                SparseArray<Date> challengeDateArray = new SparseArray<>();
                if (userAdventure.adventure.chapters != null) {
                    for (Chapter chapter : userAdventure.adventure.chapters) {
                        if (chapter.challenges != null) {
                            for (Challenge challenge : chapter.challenges) {
                                challengeDateArray.put(challenge.id, challenge.completedDate);
                            }
                        }
                    }
                }

                userAdventure.adventure = oldAdv;

                if (challengeDateArray.size() > 0 && userAdventure.adventure.chapters != null) {
                    for (Chapter chapter : userAdventure.adventure.chapters) {
                        if (chapter.challenges != null) {
                            for (Challenge challenge : chapter.challenges) {
                                Date completedDate = challengeDateArray.get(challenge.id);
                                challenge.completedDate = completedDate;
                            }
                        }
                    }
                }

                break;
            }
        }

        return oldAdv;
    }

    /**
     * First challenge with the id inside the matching adventure, or null.
     */
    public synchronized Challenge findChallenge(long adventureId, long challengeId) {
        for (UserAdventure adventure : adventures)
            if (adventure.adventure.id == adventureId && adventure.adventure.chapters != null)
                for (Chapter chapter : adventure.adventure.chapters)
                    for (Challenge challenge : chapter.challenges)
                        if (challenge.id == challengeId)
                            return challenge;
        return null;
    }

    /**
     * First chapter with the id inside the matching adventure, or null.
     */
    public synchronized Chapter getChapter(long adventureId, long chapterId) {
        for (UserAdventure adventure : adventures)
            if (adventure.adventure.id == adventureId && adventure.adventure.chapters != null)
                for (Chapter chapter : adventure.adventure.chapters)
                    if (chapter.id == chapterId)
                        return chapter;
        return null;
    }

    /**
     * First stored entry with the id, or null.
     */
    public synchronized UserAdventure getUserAdventure(long adventureId) {
        for (UserAdventure adventure : adventures)
            if (adventure.adventure.id == adventureId)
                return adventure;
        return null;
    }

    public static void logChapterAction(long adventureId, long chapterId) {
        // Sends the fixed action "open wine" together with the adventure and chapter ids.
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.ADVENTURE_CHAPTER_ACTION, "action", "open wine", "adventure_id", adventureId, "chapter_id", chapterId);
    }

    /**
     * Nothing changes when chapters is null. completed starts true and any incomplete challenge
     * clears it, so an adventure whose chapters hold no challenges ends up completed.
     */
    public void recalculateProgress(UserAdventure adventure) {
        Date date = new Date(System.currentTimeMillis());
        int allChallengesCount = 0;
        int completedChallengesCount = 0;
        if (adventure.adventure.chapters != null) {
            adventure.adventure.completed = true;
            for (Chapter chapter : adventure.adventure.chapters) {
                // A chapter is unlocked when it has no dependencies or all of its dependency
                // challenges are completed; the if and else below only settle that.
                boolean unlocked = chapter.dependencies == null || chapter.dependencies.length == 0;
                if (!unlocked && !isChapterComplete(chapter.dependencies, adventure))
                    unlocked = false;
                else
                    unlocked = true;
                chapter.unlocked = unlocked;
                allChallengesCount += chapter.challenges.size();
                for (Challenge challenge : chapter.challenges) {
                    final boolean completed = isChallengeCompleted(challenge.id, adventure);
                    // This flag is what findMatchingChallenges checks.
                    challenge.active = chapter.unlocked && !completed;
                    // unlockDate is stamped the first time the chapter has an active challenge and
                    // is never cleared here; hasRecentChapterUnlock reads it.
                    if (challenge.active && chapter.unlockDate == null) {
                        chapter.unlockDate = new Date(System.currentTimeMillis());
                    }
                    if (completed) {
                        completedChallengesCount++;
                        // startedAt is set once, to this run's time, at the first completed
                        // challenge seen; started is set but never cleared here.
                        if (adventure.adventure.startedAt == null)
                            adventure.adventure.startedAt = date;
                        adventure.adventure.started = true;
                    } else {
                        adventure.adventure.completed = false;
                    }
                }
            }
            if (allChallengesCount > 0)
                adventure.adventure.completedProgress = Math.round((float) completedChallengesCount / (float) allChallengesCount * 100f);
            adventure.adventure.completedChallengesCount = completedChallengesCount;
            adventure.adventure.allChallengesCount = allChallengesCount;
        }
    }

    // a chapter counts only when all its challenges are completed and one of them just now
    public boolean hasRecentChallenge(Adventure adventure) {
        // Example: a chapter whose challenges were completed 10 s and 2 s ago counts; a chapter
        // with one challenge never completed does not, and neither does one with no challenges.
        for (Chapter chapter : adventure.chapters) {
            boolean hasRecentChallenge = false;
            for (Challenge challenge : chapter.challenges) {
                if (challenge.completedDate == null) {
                    hasRecentChallenge = false;
                    break;
                }
                hasRecentChallenge = isRecent(challenge.completedDate) || hasRecentChallenge;
            }
            if (hasRecentChallenge)
                return true;
        }
        return false;
    }

    public boolean hasRecentChapterUnlock(Adventure adventure) {
        for (Chapter chapter : adventure.chapters) {
            // A null unlockDate is never recent, so chapters still locked don't count.
            if (isRecent(chapter.unlockDate))
                return true;
        }
        return false;
    }

    public boolean hasRecentStart(Adventure adventure) {
        return adventure.startedAt != null && isRecent(adventure.startedAt);
    }

    /**
     * True only for a date not in the future and no older than the window computed below; null is
     * never recent. Dates here are stamped and read on System.currentTimeMillis, one clock.
     */
    public boolean isRecent(Date completedDate) {
        long now = System.currentTimeMillis();
        Calendar sixHoursAgo = Calendar.getInstance();
        sixHoursAgo.setTimeInMillis(now);
        // The window is five seconds. Example: a date 3 s ago is recent, 6 s ago is not, and 1 s
        // in the future is not.
        sixHoursAgo.add(Calendar.SECOND, -5);
        return completedDate != null && now >= completedDate.getTime() && sixHoursAgo.getTime().getTime() <= completedDate.getTime();
    }

    /**
     * True when each dependency's challenge id is completed; an empty array gives true.
     */
    private boolean isChapterComplete(Dependency[] dependencies, UserAdventure adventure) {
        for (final Dependency dependency : dependencies)
            if (!isChallengeCompleted(dependency.challengeId, adventure))
                return false;
        return true;
    }

    public static boolean isChallengeCompleted(int challengeId, UserAdventure adventure) {
        // A null adventure or a missing set means no challenge is completed.
        if (adventure != null && adventure.progress.completed_challenge_ids != null) {
            // == unboxes the Integer, so ids compare by value.
            for (Integer checkList : adventure.progress.completed_challenge_ids)
                if (checkList == challengeId)
                    return true;
        }
        return false;
    }

    public static List<Node> parseContent(String content) {
        // Empty content yields an empty list.
        List<Node> children = new ArrayList<>(10);

        Document document = (Document) Parser.builder().build().parse(content);
        // Children of Paragraph items are added in their place, so the result is one flat list in
        // document order.
        for (Node item = document.getFirstChild(); item != null; item = item.getNext()) {
            // Other blocks such as headings or lists are added whole.
            if (item instanceof Paragraph)
                for (Node child = item.getFirstChild(); child != null; child = child.getNext()) {
                    children.add(child);
                }
            else
                children.add(item);
        }

        return children;
    }

    /**
     * The caller picks T and the cast is unchecked, so a mismatched T fails with
     * ClassCastException only where the result is used.
     */
    public static <T extends ChapterContentItemBase> T parseContentItem(Node contentItem) {
        T item = null;
        if (contentItem instanceof Link) {
            // A band is written as a link whose destination is the band's JSON.
            Link node = (Link) contentItem;
            // The destination is parsed twice: once as the base class to read its type, then into
            // the concrete class.
            String data = node.getDestination();

            ChapterContentItemBase base = null;
            try {
                base = ApiClient.gson.fromJson(data, ChapterContentItemBase.class);
            } catch (Exception e) {
                // unparsable content falls back to the default item
            }
            if (base != null) {
                java.lang.reflect.Type type;
                switch (base.type) {
                    case EXPLORE:
                        type = new TypeToken<Explore>() {
                        }.getType();
                        break;
                    case ONE_VINTAGE:
                        type = new TypeToken<OneVintage>() {
                        }.getType();
                        break;
                    case TOP_LIST_BAND:
                        type = new TypeToken<TopListBand>() {
                        }.getType();
                        break;
                    case EXPLORE_BAND:
                        type = new TypeToken<ExploreBand>() {
                        }.getType();
                        break;
                    default:
                        // Types without a dedicated class, non-Link nodes and unparsable data all
                        // become a Default item wrapping the node.
                        return (T) new Default(contentItem);
                }

                // Second parse of the same JSON, now into the concrete class picked above.
                item = ApiClient.gson.fromJson(data, type);
            } else
                return (T) new Default(contentItem);
        } else
            item = (T) new Default(contentItem);
        return item;
    }

    /**
     * Receives the sorted, image-ready list from fetchUserAdventures.
     */
    public interface AdventureListener {
        void onAdventuresLoaded(List<UserAdventure> adventures);
    }
}
