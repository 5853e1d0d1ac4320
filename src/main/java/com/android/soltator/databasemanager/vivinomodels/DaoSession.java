/*
 * Builds one greenDAO session over a Database by preparing a DAO for each entity type in three
 * passes. The first pass takes each DAO class's template DaoConfig from the supplied map, clones
 * it, and gives the clone an identity scope of the requested type. The second pass builds each DAO
 * on its clone with this session, and the third registers each DAO under its entity class. The
 * cloned configs, and the identity-scope caches inside them, are the state this session shares
 * with its DAOs; clear empties those caches and leaves the database untouched. The getters return
 * the DAO instances built once in the constructor.
 */
package com.android.soltator.databasemanager.vivinomodels;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.AbstractDao;

/**
 * Extends AbstractDaoSession so that the base class's entity-level operations can find the right
 * DAO through the table that registerDao fills at the end of the constructor. Each session clones
 * its own configs and creates fresh identity scopes on them. Two sessions built from the same map
 * therefore keep separate caches, and an entity object cached in one is never returned by the
 * other.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * First of 87 per-entity configuration fields, one for each DAO field below. Each holds this
     * session's clone of the template from the constructor's map, carrying the entity's table
     * metadata plus the identity scope created for this session. Being blank finals, they are
     * assigned exactly once in the constructor, and the same objects are later emptied by clear().
     */
    public final DaoConfig activityDaoConfig;
    public final DaoConfig activityStatisticsDaoConfig;
    public final DaoConfig awardDaoConfig;
    public final DaoConfig badgesDaoConfig;
    public final DaoConfig cellarHistoryDaoConfig;
    public final DaoConfig communityReviewDaoConfig;
    public final DaoConfig competitionDaoConfig;
    public final DaoConfig correctionCommentDaoConfig;
    public final DaoConfig correctionsDaoConfig;
    public final DaoConfig countryDaoConfig;
    public final DaoConfig dbCurrencyDaoConfig;
    public final DaoConfig detectionRuleDaoConfig;
    public final DaoConfig drinkingWindowDaoConfig;
    public final DaoConfig expertReviewDaoConfig;
    public final DaoConfig expertReviewerDaoConfig;
    public final DaoConfig followingReviewDaoConfig;
    public final DaoConfig foodDaoConfig;
    public final DaoConfig foodToWineDaoConfig;
    public final DaoConfig foodToWineStyleDaoConfig;
    public final DaoConfig grapeDaoConfig;
    public final DaoConfig grapeToCorrectionsDaoConfig;
    public final DaoConfig grapeToCountryDaoConfig;
    public final DaoConfig grapeToRegionDaoConfig;
    public final DaoConfig grapeToVintageDaoConfig;
    public final DaoConfig grapeToWineDaoConfig;
    public final DaoConfig grapeToWineStyleDaoConfig;
    public final DaoConfig helpfulReviewDaoConfig;
    public final DaoConfig itemCountDaoConfig;
    public final DaoConfig labelScanDaoConfig;
    public final DaoConfig lastActivityDaoConfig;
    public final DaoConfig latestReviewDaoConfig;
    public final DaoConfig lightWineryDaoConfig;
    public final DaoConfig marketPriceDaoConfig;
    public final DaoConfig marketSettingsDaoConfig;
    public final DaoConfig medianDaoConfig;
    public final DaoConfig merchantDaoConfig;
    public final DaoConfig notificationDaoConfig;
    public final DaoConfig notificationParametersDaoConfig;
    public final DaoConfig notificationStatusDaoConfig;
    public final DaoConfig otherFollowersDaoConfig;
    public final DaoConfig placeDaoConfig;
    public final DaoConfig planDaoConfig;
    public final DaoConfig premiumSubscriptionDaoConfig;
    public final DaoConfig priceDaoConfig;
    public final DaoConfig priceAvailabilityDaoConfig;
    public final DaoConfig quickCompareDaoConfig;
    public final DaoConfig rankingDaoConfig;
    public final DaoConfig regionDaoConfig;
    public final DaoConfig reviewDaoConfig;
    public final DaoConfig storyDaoConfig;
    public final DaoConfig topListDaoConfig;
    public final DaoConfig userDaoConfig;
    public final DaoConfig userCellarDaoConfig;
    public final DaoConfig userContextDaoConfig;
    public final DaoConfig userNotificationDaoConfig;
    public final DaoConfig userPriceRangeDaoConfig;
    public final DaoConfig userRelationshipDaoConfig;
    public final DaoConfig userStatisticsDaoConfig;
    public final DaoConfig userVintageDaoConfig;
    public final DaoConfig userWineStyleDaoConfig;
    public final DaoConfig usersFbFriendsDaoConfig;
    public final DaoConfig viewToActivityDaoConfig;
    public final DaoConfig vintageDaoConfig;
    public final DaoConfig vintageRankingDaoConfig;
    public final DaoConfig vintageReviewDaoConfig;
    public final DaoConfig vintageStatisticsDaoConfig;
    public final DaoConfig vintageTopListRankingDaoConfig;
    public final DaoConfig volumeDaoConfig;
    public final DaoConfig wineDaoConfig;
    public final DaoConfig wineCriticDaoConfig;
    public final DaoConfig wineCriticReviewDaoConfig;
    /**
     * Sits between the wine critic review and wine facts entries, and it keeps that relative
     * position in the field lists, the constructor's three passes and clear(). Keeping one order
     * in every list makes it easy to check by eye that no entity is missing from any of them.
     */
    public final DaoConfig garvoDexSearchDaoConfig;
    public final DaoConfig wineFactsDaoConfig;
    public final DaoConfig wineImageDaoConfig;
    public final DaoConfig wineRankingDaoConfig;
    public final DaoConfig wineSearchHistoryDaoConfig;
    public final DaoConfig wineStatisticsDaoConfig;
    public final DaoConfig wineStyleDaoConfig;
    public final DaoConfig wineStyleFactsDaoConfig;
    public final DaoConfig wineStyleLevelDaoConfig;
    public final DaoConfig wineStyleLevelUpDaoConfig;
    public final DaoConfig wineStyleRelatedDaoConfig;
    public final DaoConfig wineTypeDaoConfig;
    public final DaoConfig wineryDaoConfig;
    public final DaoConfig wineryGroupDaoConfig;
    public final DaoConfig wineryReviewDaoConfig;
    /**
     * Adding an entity needs a matching edit in each place: a config field here, a DAO field, a
     * clone-and-scope pair, a DAO construction, a registerDao call, a clearIdentityScope call and
     * a getter. Missing the clear call compiles but leaves that entity's cache untouched by
     * clear(). Missing the registerDao call leaves the session's class-based operations unable to
     * find that DAO.
     */
    public final DaoConfig wineryStatisticsDaoConfig;

    /**
     * First of 87 DAO fields, each built on the config field of the same entity. They are public
     * final, so callers may read a field directly or use its getter; both give the same object for
     * the whole life of the session.
     */
    public final ActivityDao activityDao;
    public final ActivityStatisticsDao activityStatisticsDao;
    public final AwardDao awardDao;
    public final BadgesDao badgesDao;
    public final CellarHistoryDao cellarHistoryDao;
    public final CommunityReviewDao communityReviewDao;
    public final CompetitionDao competitionDao;
    public final CorrectionCommentDao correctionCommentDao;
    public final CorrectionsDao correctionsDao;
    public final CountryDao countryDao;
    public final DbCurrencyDao dbCurrencyDao;
    public final DetectionRuleDao detectionRuleDao;
    public final DrinkingWindowDao drinkingWindowDao;
    public final ExpertReviewDao expertReviewDao;
    public final ExpertReviewerDao expertReviewerDao;
    public final FollowingReviewDao followingReviewDao;
    public final FoodDao foodDao;
    public final FoodToWineDao foodToWineDao;
    public final FoodToWineStyleDao foodToWineStyleDao;
    public final GrapeDao grapeDao;
    public final GrapeToCorrectionsDao grapeToCorrectionsDao;
    public final GrapeToCountryDao grapeToCountryDao;
    public final GrapeToRegionDao grapeToRegionDao;
    public final GrapeToVintageDao grapeToVintageDao;
    public final GrapeToWineDao grapeToWineDao;
    public final GrapeToWineStyleDao grapeToWineStyleDao;
    public final HelpfulReviewDao helpfulReviewDao;
    public final ItemCountDao itemCountDao;
    public final LabelScanDao labelScanDao;
    public final LastActivityDao lastActivityDao;
    public final LatestReviewDao latestReviewDao;
    public final LightWineryDao lightWineryDao;
    public final MarketPriceDao marketPriceDao;
    public final MarketSettingsDao marketSettingsDao;
    public final MedianDao medianDao;
    public final MerchantDao merchantDao;
    public final NotificationDao notificationDao;
    public final NotificationParametersDao notificationParametersDao;
    public final NotificationStatusDao notificationStatusDao;
    public final OtherFollowersDao otherFollowersDao;
    public final PlaceDao placeDao;
    public final PlanDao planDao;
    public final PremiumSubscriptionDao premiumSubscriptionDao;
    public final PriceDao priceDao;
    public final PriceAvailabilityDao priceAvailabilityDao;
    public final QuickCompareDao quickCompareDao;
    public final RankingDao rankingDao;
    public final RegionDao regionDao;
    public final ReviewDao reviewDao;
    public final StoryDao storyDao;
    public final TopListDao topListDao;
    public final UserDao userDao;
    public final UserCellarDao userCellarDao;
    public final UserContextDao userContextDao;
    public final UserNotificationDao userNotificationDao;
    public final UserPriceRangeDao userPriceRangeDao;
    public final UserRelationshipDao userRelationshipDao;
    public final UserStatisticsDao userStatisticsDao;
    public final UserVintageDao userVintageDao;
    public final UserWineStyleDao userWineStyleDao;
    public final UsersFbFriendsDao usersFbFriendsDao;
    public final ViewToActivityDao viewToActivityDao;
    public final VintageDao vintageDao;
    public final VintageRankingDao vintageRankingDao;
    public final VintageReviewDao vintageReviewDao;
    public final VintageStatisticsDao vintageStatisticsDao;
    public final VintageTopListRankingDao vintageTopListRankingDao;
    public final VolumeDao volumeDao;
    public final WineDao wineDao;
    public final WineCriticDao wineCriticDao;
    public final WineCriticReviewDao wineCriticReviewDao;
    /**
     * Built and registered like every other DAO here. The session's class-based calls reach it
     * through the GarvoDexSearch entity class given to registerDao.
     */
    public final GarvoDexSearchDao garvoDexSearchDao;
    public final WineFactsDao wineFactsDao;
    public final WineImageDao wineImageDao;
    public final WineRankingDao wineRankingDao;
    public final WineSearchHistoryDao wineSearchHistoryDao;
    public final WineStatisticsDao wineStatisticsDao;
    public final WineStyleDao wineStyleDao;
    public final WineStyleFactsDao wineStyleFactsDao;
    public final WineStyleLevelDao wineStyleLevelDao;
    public final WineStyleLevelUpDao wineStyleLevelUpDao;
    public final WineStyleRelatedDao wineStyleRelatedDao;
    public final WineTypeDao wineTypeDao;
    public final WineryDao wineryDao;
    public final WineryGroupDao wineryGroupDao;
    public final WineryReviewDao wineryReviewDao;
    /**
     * Last DAO field; after the constructor finishes, every one of the 87 fields is non-null and
     * never reassigned.
     */
    public final WineryStatisticsDao wineryStatisticsDao;

    /**
     * The map must hold a template config for every one of the 87 DAO classes looked up below.
     * identityScope decides caching for all of them at once: with IdentityScopeType.Session,
     * loading the same key twice through activityDao returns the same Activity object both times.
     * With IdentityScopeType.None, each load builds a new object. The db argument goes only to the
     * base class; the DAOs get what they need through their configs and this session.
     */
    public DaoSession(Database db, IdentityScopeType identityScope, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // Java requires the superclass constructor before any field assignment; AbstractDaoSession
        // keeps the database for session-wide work such as running transactions.
        super(db);

        // Cloning gives this session its own config object, so the identity scope set on the next
        // line belongs to the clone and not to the shared template in the map. If the map has no
        // entry for ActivityDao.class, get returns null and the clone call throws
        // NullPointerException, aborting construction of the whole session.
        activityDaoConfig = daoConfigMap.get(ActivityDao.class).clone();
        // Under IdentityScopeType.Session, greenDAO picks a long-keyed cache when the config's key
        // is numeric and an object-keyed cache otherwise; under None no cache is created and the
        // scope stays null. The same choice is made separately for every clone below.
        activityDaoConfig.initIdentityScope(identityScope);

        // Each clone-and-scope pair in this pass depends only on its own map entry, so their order
        // among themselves does not matter. All pairs must still be done before the DAO pass
        // begins.
        activityStatisticsDaoConfig = daoConfigMap.get(ActivityStatisticsDao.class).clone();
        activityStatisticsDaoConfig.initIdentityScope(identityScope);

        awardDaoConfig = daoConfigMap.get(AwardDao.class).clone();
        awardDaoConfig.initIdentityScope(identityScope);

        badgesDaoConfig = daoConfigMap.get(BadgesDao.class).clone();
        badgesDaoConfig.initIdentityScope(identityScope);

        cellarHistoryDaoConfig = daoConfigMap.get(CellarHistoryDao.class).clone();
        cellarHistoryDaoConfig.initIdentityScope(identityScope);

        communityReviewDaoConfig = daoConfigMap.get(CommunityReviewDao.class).clone();
        communityReviewDaoConfig.initIdentityScope(identityScope);

        competitionDaoConfig = daoConfigMap.get(CompetitionDao.class).clone();
        competitionDaoConfig.initIdentityScope(identityScope);

        correctionCommentDaoConfig = daoConfigMap.get(CorrectionCommentDao.class).clone();
        correctionCommentDaoConfig.initIdentityScope(identityScope);

        correctionsDaoConfig = daoConfigMap.get(CorrectionsDao.class).clone();
        correctionsDaoConfig.initIdentityScope(identityScope);

        countryDaoConfig = daoConfigMap.get(CountryDao.class).clone();
        countryDaoConfig.initIdentityScope(identityScope);

        dbCurrencyDaoConfig = daoConfigMap.get(DbCurrencyDao.class).clone();
        dbCurrencyDaoConfig.initIdentityScope(identityScope);

        detectionRuleDaoConfig = daoConfigMap.get(DetectionRuleDao.class).clone();
        detectionRuleDaoConfig.initIdentityScope(identityScope);

        drinkingWindowDaoConfig = daoConfigMap.get(DrinkingWindowDao.class).clone();
        drinkingWindowDaoConfig.initIdentityScope(identityScope);

        expertReviewDaoConfig = daoConfigMap.get(ExpertReviewDao.class).clone();
        expertReviewDaoConfig.initIdentityScope(identityScope);

        expertReviewerDaoConfig = daoConfigMap.get(ExpertReviewerDao.class).clone();
        expertReviewerDaoConfig.initIdentityScope(identityScope);

        followingReviewDaoConfig = daoConfigMap.get(FollowingReviewDao.class).clone();
        followingReviewDaoConfig.initIdentityScope(identityScope);

        foodDaoConfig = daoConfigMap.get(FoodDao.class).clone();
        foodDaoConfig.initIdentityScope(identityScope);

        foodToWineDaoConfig = daoConfigMap.get(FoodToWineDao.class).clone();
        foodToWineDaoConfig.initIdentityScope(identityScope);

        foodToWineStyleDaoConfig = daoConfigMap.get(FoodToWineStyleDao.class).clone();
        foodToWineStyleDaoConfig.initIdentityScope(identityScope);

        // The grape entries follow the same pattern with no link between them here; any relation
        // between these entities lives in the DAOs and entities, not in their configs.
        grapeDaoConfig = daoConfigMap.get(GrapeDao.class).clone();
        grapeDaoConfig.initIdentityScope(identityScope);

        grapeToCorrectionsDaoConfig = daoConfigMap.get(GrapeToCorrectionsDao.class).clone();
        grapeToCorrectionsDaoConfig.initIdentityScope(identityScope);

        grapeToCountryDaoConfig = daoConfigMap.get(GrapeToCountryDao.class).clone();
        grapeToCountryDaoConfig.initIdentityScope(identityScope);

        grapeToRegionDaoConfig = daoConfigMap.get(GrapeToRegionDao.class).clone();
        grapeToRegionDaoConfig.initIdentityScope(identityScope);

        grapeToVintageDaoConfig = daoConfigMap.get(GrapeToVintageDao.class).clone();
        grapeToVintageDaoConfig.initIdentityScope(identityScope);

        grapeToWineDaoConfig = daoConfigMap.get(GrapeToWineDao.class).clone();
        grapeToWineDaoConfig.initIdentityScope(identityScope);

        grapeToWineStyleDaoConfig = daoConfigMap.get(GrapeToWineStyleDao.class).clone();
        grapeToWineStyleDaoConfig.initIdentityScope(identityScope);

        helpfulReviewDaoConfig = daoConfigMap.get(HelpfulReviewDao.class).clone();
        helpfulReviewDaoConfig.initIdentityScope(identityScope);

        itemCountDaoConfig = daoConfigMap.get(ItemCountDao.class).clone();
        itemCountDaoConfig.initIdentityScope(identityScope);

        labelScanDaoConfig = daoConfigMap.get(LabelScanDao.class).clone();
        labelScanDaoConfig.initIdentityScope(identityScope);

        lastActivityDaoConfig = daoConfigMap.get(LastActivityDao.class).clone();
        lastActivityDaoConfig.initIdentityScope(identityScope);

        latestReviewDaoConfig = daoConfigMap.get(LatestReviewDao.class).clone();
        latestReviewDaoConfig.initIdentityScope(identityScope);

        lightWineryDaoConfig = daoConfigMap.get(LightWineryDao.class).clone();
        lightWineryDaoConfig.initIdentityScope(identityScope);

        marketPriceDaoConfig = daoConfigMap.get(MarketPriceDao.class).clone();
        marketPriceDaoConfig.initIdentityScope(identityScope);

        marketSettingsDaoConfig = daoConfigMap.get(MarketSettingsDao.class).clone();
        marketSettingsDaoConfig.initIdentityScope(identityScope);

        medianDaoConfig = daoConfigMap.get(MedianDao.class).clone();
        medianDaoConfig.initIdentityScope(identityScope);

        merchantDaoConfig = daoConfigMap.get(MerchantDao.class).clone();
        merchantDaoConfig.initIdentityScope(identityScope);

        notificationDaoConfig = daoConfigMap.get(NotificationDao.class).clone();
        notificationDaoConfig.initIdentityScope(identityScope);

        notificationParametersDaoConfig = daoConfigMap.get(NotificationParametersDao.class).clone();
        notificationParametersDaoConfig.initIdentityScope(identityScope);

        notificationStatusDaoConfig = daoConfigMap.get(NotificationStatusDao.class).clone();
        notificationStatusDaoConfig.initIdentityScope(identityScope);

        otherFollowersDaoConfig = daoConfigMap.get(OtherFollowersDao.class).clone();
        otherFollowersDaoConfig.initIdentityScope(identityScope);

        placeDaoConfig = daoConfigMap.get(PlaceDao.class).clone();
        placeDaoConfig.initIdentityScope(identityScope);

        planDaoConfig = daoConfigMap.get(PlanDao.class).clone();
        planDaoConfig.initIdentityScope(identityScope);

        premiumSubscriptionDaoConfig = daoConfigMap.get(PremiumSubscriptionDao.class).clone();
        premiumSubscriptionDaoConfig.initIdentityScope(identityScope);

        priceDaoConfig = daoConfigMap.get(PriceDao.class).clone();
        priceDaoConfig.initIdentityScope(identityScope);

        priceAvailabilityDaoConfig = daoConfigMap.get(PriceAvailabilityDao.class).clone();
        priceAvailabilityDaoConfig.initIdentityScope(identityScope);

        quickCompareDaoConfig = daoConfigMap.get(QuickCompareDao.class).clone();
        quickCompareDaoConfig.initIdentityScope(identityScope);

        rankingDaoConfig = daoConfigMap.get(RankingDao.class).clone();
        rankingDaoConfig.initIdentityScope(identityScope);

        regionDaoConfig = daoConfigMap.get(RegionDao.class).clone();
        regionDaoConfig.initIdentityScope(identityScope);

        reviewDaoConfig = daoConfigMap.get(ReviewDao.class).clone();
        reviewDaoConfig.initIdentityScope(identityScope);

        storyDaoConfig = daoConfigMap.get(StoryDao.class).clone();
        storyDaoConfig.initIdentityScope(identityScope);

        topListDaoConfig = daoConfigMap.get(TopListDao.class).clone();
        topListDaoConfig.initIdentityScope(identityScope);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(identityScope);

        userCellarDaoConfig = daoConfigMap.get(UserCellarDao.class).clone();
        userCellarDaoConfig.initIdentityScope(identityScope);

        userContextDaoConfig = daoConfigMap.get(UserContextDao.class).clone();
        userContextDaoConfig.initIdentityScope(identityScope);

        userNotificationDaoConfig = daoConfigMap.get(UserNotificationDao.class).clone();
        userNotificationDaoConfig.initIdentityScope(identityScope);

        userPriceRangeDaoConfig = daoConfigMap.get(UserPriceRangeDao.class).clone();
        userPriceRangeDaoConfig.initIdentityScope(identityScope);

        userRelationshipDaoConfig = daoConfigMap.get(UserRelationshipDao.class).clone();
        userRelationshipDaoConfig.initIdentityScope(identityScope);

        userStatisticsDaoConfig = daoConfigMap.get(UserStatisticsDao.class).clone();
        userStatisticsDaoConfig.initIdentityScope(identityScope);

        userVintageDaoConfig = daoConfigMap.get(UserVintageDao.class).clone();
        userVintageDaoConfig.initIdentityScope(identityScope);

        userWineStyleDaoConfig = daoConfigMap.get(UserWineStyleDao.class).clone();
        userWineStyleDaoConfig.initIdentityScope(identityScope);

        usersFbFriendsDaoConfig = daoConfigMap.get(UsersFbFriendsDao.class).clone();
        usersFbFriendsDaoConfig.initIdentityScope(identityScope);

        viewToActivityDaoConfig = daoConfigMap.get(ViewToActivityDao.class).clone();
        viewToActivityDaoConfig.initIdentityScope(identityScope);

        vintageDaoConfig = daoConfigMap.get(VintageDao.class).clone();
        vintageDaoConfig.initIdentityScope(identityScope);

        vintageRankingDaoConfig = daoConfigMap.get(VintageRankingDao.class).clone();
        vintageRankingDaoConfig.initIdentityScope(identityScope);

        vintageReviewDaoConfig = daoConfigMap.get(VintageReviewDao.class).clone();
        vintageReviewDaoConfig.initIdentityScope(identityScope);

        vintageStatisticsDaoConfig = daoConfigMap.get(VintageStatisticsDao.class).clone();
        vintageStatisticsDaoConfig.initIdentityScope(identityScope);

        vintageTopListRankingDaoConfig = daoConfigMap.get(VintageTopListRankingDao.class).clone();
        vintageTopListRankingDaoConfig.initIdentityScope(identityScope);

        volumeDaoConfig = daoConfigMap.get(VolumeDao.class).clone();
        volumeDaoConfig.initIdentityScope(identityScope);

        wineDaoConfig = daoConfigMap.get(WineDao.class).clone();
        wineDaoConfig.initIdentityScope(identityScope);

        wineCriticDaoConfig = daoConfigMap.get(WineCriticDao.class).clone();
        wineCriticDaoConfig.initIdentityScope(identityScope);

        wineCriticReviewDaoConfig = daoConfigMap.get(WineCriticReviewDao.class).clone();
        wineCriticReviewDaoConfig.initIdentityScope(identityScope);

        // Looked up by its DAO class exactly like the rest, so a missing map entry fails here with
        // the same NullPointerException.
        garvoDexSearchDaoConfig = daoConfigMap.get(GarvoDexSearchDao.class).clone();
        garvoDexSearchDaoConfig.initIdentityScope(identityScope);

        wineFactsDaoConfig = daoConfigMap.get(WineFactsDao.class).clone();
        wineFactsDaoConfig.initIdentityScope(identityScope);

        wineImageDaoConfig = daoConfigMap.get(WineImageDao.class).clone();
        wineImageDaoConfig.initIdentityScope(identityScope);

        wineRankingDaoConfig = daoConfigMap.get(WineRankingDao.class).clone();
        wineRankingDaoConfig.initIdentityScope(identityScope);

        wineSearchHistoryDaoConfig = daoConfigMap.get(WineSearchHistoryDao.class).clone();
        wineSearchHistoryDaoConfig.initIdentityScope(identityScope);

        wineStatisticsDaoConfig = daoConfigMap.get(WineStatisticsDao.class).clone();
        wineStatisticsDaoConfig.initIdentityScope(identityScope);

        wineStyleDaoConfig = daoConfigMap.get(WineStyleDao.class).clone();
        wineStyleDaoConfig.initIdentityScope(identityScope);

        wineStyleFactsDaoConfig = daoConfigMap.get(WineStyleFactsDao.class).clone();
        wineStyleFactsDaoConfig.initIdentityScope(identityScope);

        wineStyleLevelDaoConfig = daoConfigMap.get(WineStyleLevelDao.class).clone();
        wineStyleLevelDaoConfig.initIdentityScope(identityScope);

        wineStyleLevelUpDaoConfig = daoConfigMap.get(WineStyleLevelUpDao.class).clone();
        wineStyleLevelUpDaoConfig.initIdentityScope(identityScope);

        wineStyleRelatedDaoConfig = daoConfigMap.get(WineStyleRelatedDao.class).clone();
        wineStyleRelatedDaoConfig.initIdentityScope(identityScope);

        wineTypeDaoConfig = daoConfigMap.get(WineTypeDao.class).clone();
        wineTypeDaoConfig.initIdentityScope(identityScope);

        wineryDaoConfig = daoConfigMap.get(WineryDao.class).clone();
        wineryDaoConfig.initIdentityScope(identityScope);

        wineryGroupDaoConfig = daoConfigMap.get(WineryGroupDao.class).clone();
        wineryGroupDaoConfig.initIdentityScope(identityScope);

        wineryReviewDaoConfig = daoConfigMap.get(WineryReviewDao.class).clone();
        wineryReviewDaoConfig.initIdentityScope(identityScope);

        // Last clone-and-scope pair; once it runs, all 87 config fields are assigned and scoped,
        // which the DAO pass below relies on.
        wineryStatisticsDaoConfig = daoConfigMap.get(WineryStatisticsDao.class).clone();
        wineryStatisticsDaoConfig.initIdentityScope(identityScope);

        // Starts the DAO pass. Each DAO receives the config prepared above and a reference to this
        // session. Moving this pass above the config pass would not compile, because Java forbids
        // reading a blank final field by its simple name before it is definitely assigned.
        activityDao = new ActivityDao(activityDaoConfig, this);
        activityStatisticsDao = new ActivityStatisticsDao(activityStatisticsDaoConfig, this);
        awardDao = new AwardDao(awardDaoConfig, this);
        badgesDao = new BadgesDao(badgesDaoConfig, this);
        cellarHistoryDao = new CellarHistoryDao(cellarHistoryDaoConfig, this);
        communityReviewDao = new CommunityReviewDao(communityReviewDaoConfig, this);
        competitionDao = new CompetitionDao(competitionDaoConfig, this);
        correctionCommentDao = new CorrectionCommentDao(correctionCommentDaoConfig, this);
        correctionsDao = new CorrectionsDao(correctionsDaoConfig, this);
        countryDao = new CountryDao(countryDaoConfig, this);
        dbCurrencyDao = new DbCurrencyDao(dbCurrencyDaoConfig, this);
        detectionRuleDao = new DetectionRuleDao(detectionRuleDaoConfig, this);
        drinkingWindowDao = new DrinkingWindowDao(drinkingWindowDaoConfig, this);
        expertReviewDao = new ExpertReviewDao(expertReviewDaoConfig, this);
        expertReviewerDao = new ExpertReviewerDao(expertReviewerDaoConfig, this);
        followingReviewDao = new FollowingReviewDao(followingReviewDaoConfig, this);
        foodDao = new FoodDao(foodDaoConfig, this);
        foodToWineDao = new FoodToWineDao(foodToWineDaoConfig, this);
        foodToWineStyleDao = new FoodToWineStyleDao(foodToWineStyleDaoConfig, this);
        grapeDao = new GrapeDao(grapeDaoConfig, this);
        // Every DAO gets its own config, so the identity cache it consults is separate from the
        // caches of all other DAOs in this session.
        grapeToCorrectionsDao = new GrapeToCorrectionsDao(grapeToCorrectionsDaoConfig, this);
        grapeToCountryDao = new GrapeToCountryDao(grapeToCountryDaoConfig, this);
        grapeToRegionDao = new GrapeToRegionDao(grapeToRegionDaoConfig, this);
        grapeToVintageDao = new GrapeToVintageDao(grapeToVintageDaoConfig, this);
        grapeToWineDao = new GrapeToWineDao(grapeToWineDaoConfig, this);
        grapeToWineStyleDao = new GrapeToWineStyleDao(grapeToWineStyleDaoConfig, this);
        helpfulReviewDao = new HelpfulReviewDao(helpfulReviewDaoConfig, this);
        itemCountDao = new ItemCountDao(itemCountDaoConfig, this);
        labelScanDao = new LabelScanDao(labelScanDaoConfig, this);
        lastActivityDao = new LastActivityDao(lastActivityDaoConfig, this);
        latestReviewDao = new LatestReviewDao(latestReviewDaoConfig, this);
        lightWineryDao = new LightWineryDao(lightWineryDaoConfig, this);
        marketPriceDao = new MarketPriceDao(marketPriceDaoConfig, this);
        marketSettingsDao = new MarketSettingsDao(marketSettingsDaoConfig, this);
        medianDao = new MedianDao(medianDaoConfig, this);
        merchantDao = new MerchantDao(merchantDaoConfig, this);
        notificationDao = new NotificationDao(notificationDaoConfig, this);
        notificationParametersDao = new NotificationParametersDao(notificationParametersDaoConfig, this);
        notificationStatusDao = new NotificationStatusDao(notificationStatusDaoConfig, this);
        otherFollowersDao = new OtherFollowersDao(otherFollowersDaoConfig, this);
        placeDao = new PlaceDao(placeDaoConfig, this);
        planDao = new PlanDao(planDaoConfig, this);
        premiumSubscriptionDao = new PremiumSubscriptionDao(premiumSubscriptionDaoConfig, this);
        priceDao = new PriceDao(priceDaoConfig, this);
        priceAvailabilityDao = new PriceAvailabilityDao(priceAvailabilityDaoConfig, this);
        quickCompareDao = new QuickCompareDao(quickCompareDaoConfig, this);
        rankingDao = new RankingDao(rankingDaoConfig, this);
        regionDao = new RegionDao(regionDaoConfig, this);
        reviewDao = new ReviewDao(reviewDaoConfig, this);
        storyDao = new StoryDao(storyDaoConfig, this);
        topListDao = new TopListDao(topListDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        userCellarDao = new UserCellarDao(userCellarDaoConfig, this);
        userContextDao = new UserContextDao(userContextDaoConfig, this);
        userNotificationDao = new UserNotificationDao(userNotificationDaoConfig, this);
        userPriceRangeDao = new UserPriceRangeDao(userPriceRangeDaoConfig, this);
        userRelationshipDao = new UserRelationshipDao(userRelationshipDaoConfig, this);
        userStatisticsDao = new UserStatisticsDao(userStatisticsDaoConfig, this);
        userVintageDao = new UserVintageDao(userVintageDaoConfig, this);
        userWineStyleDao = new UserWineStyleDao(userWineStyleDaoConfig, this);
        usersFbFriendsDao = new UsersFbFriendsDao(usersFbFriendsDaoConfig, this);
        viewToActivityDao = new ViewToActivityDao(viewToActivityDaoConfig, this);
        vintageDao = new VintageDao(vintageDaoConfig, this);
        vintageRankingDao = new VintageRankingDao(vintageRankingDaoConfig, this);
        vintageReviewDao = new VintageReviewDao(vintageReviewDaoConfig, this);
        vintageStatisticsDao = new VintageStatisticsDao(vintageStatisticsDaoConfig, this);
        vintageTopListRankingDao = new VintageTopListRankingDao(vintageTopListRankingDaoConfig, this);
        volumeDao = new VolumeDao(volumeDaoConfig, this);
        // wineDao is created from wineDaoConfig like the others; whatever cache it uses is the one
        // set up for that config in the first pass.
        wineDao = new WineDao(wineDaoConfig, this);
        wineCriticDao = new WineCriticDao(wineCriticDaoConfig, this);
        wineCriticReviewDao = new WineCriticReviewDao(wineCriticReviewDaoConfig, this);
        garvoDexSearchDao = new GarvoDexSearchDao(garvoDexSearchDaoConfig, this);
        wineFactsDao = new WineFactsDao(wineFactsDaoConfig, this);
        wineImageDao = new WineImageDao(wineImageDaoConfig, this);
        wineRankingDao = new WineRankingDao(wineRankingDaoConfig, this);
        wineSearchHistoryDao = new WineSearchHistoryDao(wineSearchHistoryDaoConfig, this);
        wineStatisticsDao = new WineStatisticsDao(wineStatisticsDaoConfig, this);
        wineStyleDao = new WineStyleDao(wineStyleDaoConfig, this);
        wineStyleFactsDao = new WineStyleFactsDao(wineStyleFactsDaoConfig, this);
        wineStyleLevelDao = new WineStyleLevelDao(wineStyleLevelDaoConfig, this);
        wineStyleLevelUpDao = new WineStyleLevelUpDao(wineStyleLevelUpDaoConfig, this);
        wineStyleRelatedDao = new WineStyleRelatedDao(wineStyleRelatedDaoConfig, this);
        wineTypeDao = new WineTypeDao(wineTypeDaoConfig, this);
        wineryDao = new WineryDao(wineryDaoConfig, this);
        wineryGroupDao = new WineryGroupDao(wineryGroupDaoConfig, this);
        wineryReviewDao = new WineryReviewDao(wineryReviewDaoConfig, this);
        // Last DAO construction; every DAO field is now assigned, so the registration pass can
        // pass non-null DAOs.
        wineryStatisticsDao = new WineryStatisticsDao(wineryStatisticsDaoConfig, this);

        // Starts the registration pass. registerDao stores each DAO in the base class's table,
        // keyed by entity class. The session's generic operations, such as inserting or loading by
        // entity class, use that table to find the right DAO. A lookup for a class that was never
        // registered fails with an exception from the base class.
        registerDao(Activity.class, activityDao);
        registerDao(ActivityStatistics.class, activityStatisticsDao);
        registerDao(Award.class, awardDao);
        registerDao(Badges.class, badgesDao);
        registerDao(CellarHistory.class, cellarHistoryDao);
        registerDao(CommunityReview.class, communityReviewDao);
        registerDao(Competition.class, competitionDao);
        registerDao(CorrectionComment.class, correctionCommentDao);
        registerDao(Corrections.class, correctionsDao);
        registerDao(Country.class, countryDao);
        registerDao(DbCurrency.class, dbCurrencyDao);
        registerDao(DetectionRule.class, detectionRuleDao);
        registerDao(DrinkingWindow.class, drinkingWindowDao);
        registerDao(ExpertReview.class, expertReviewDao);
        registerDao(ExpertReviewer.class, expertReviewerDao);
        registerDao(FollowingReview.class, followingReviewDao);
        registerDao(Food.class, foodDao);
        registerDao(FoodToWine.class, foodToWineDao);
        registerDao(FoodToWineStyle.class, foodToWineStyleDao);
        registerDao(Grape.class, grapeDao);
        registerDao(GrapeToCorrections.class, grapeToCorrectionsDao);
        registerDao(GrapeToCountry.class, grapeToCountryDao);
        registerDao(GrapeToRegion.class, grapeToRegionDao);
        registerDao(GrapeToVintage.class, grapeToVintageDao);
        registerDao(GrapeToWine.class, grapeToWineDao);
        registerDao(GrapeToWineStyle.class, grapeToWineStyleDao);
        registerDao(HelpfulReview.class, helpfulReviewDao);
        registerDao(ItemCount.class, itemCountDao);
        registerDao(LabelScan.class, labelScanDao);
        registerDao(LastActivity.class, lastActivityDao);
        registerDao(LatestReview.class, latestReviewDao);
        registerDao(LightWinery.class, lightWineryDao);
        registerDao(MarketPrice.class, marketPriceDao);
        registerDao(MarketSettings.class, marketSettingsDao);
        registerDao(Median.class, medianDao);
        registerDao(Merchant.class, merchantDao);
        registerDao(Notification.class, notificationDao);
        registerDao(NotificationParameters.class, notificationParametersDao);
        registerDao(NotificationStatus.class, notificationStatusDao);
        registerDao(OtherFollowers.class, otherFollowersDao);
        registerDao(Place.class, placeDao);
        registerDao(Plan.class, planDao);
        registerDao(PremiumSubscription.class, premiumSubscriptionDao);
        registerDao(Price.class, priceDao);
        registerDao(PriceAvailability.class, priceAvailabilityDao);
        registerDao(QuickCompare.class, quickCompareDao);
        registerDao(Ranking.class, rankingDao);
        registerDao(Region.class, regionDao);
        registerDao(Review.class, reviewDao);
        registerDao(Story.class, storyDao);
        registerDao(TopList.class, topListDao);
        // The signature of registerDao ties the entity class's type to the DAO's entity type.
        // Pairing User.class with a DAO for another entity would be rejected at compile time, not
        // at run time.
        registerDao(User.class, userDao);
        registerDao(UserCellar.class, userCellarDao);
        registerDao(UserContext.class, userContextDao);
        registerDao(UserNotification.class, userNotificationDao);
        registerDao(UserPriceRange.class, userPriceRangeDao);
        registerDao(UserRelationship.class, userRelationshipDao);
        registerDao(UserStatistics.class, userStatisticsDao);
        registerDao(UserVintage.class, userVintageDao);
        registerDao(UserWineStyle.class, userWineStyleDao);
        registerDao(UsersFbFriends.class, usersFbFriendsDao);
        registerDao(ViewToActivity.class, viewToActivityDao);
        registerDao(Vintage.class, vintageDao);
        registerDao(VintageRanking.class, vintageRankingDao);
        registerDao(VintageReview.class, vintageReviewDao);
        registerDao(VintageStatistics.class, vintageStatisticsDao);
        registerDao(VintageTopListRanking.class, vintageTopListRankingDao);
        registerDao(Volume.class, volumeDao);
        registerDao(Wine.class, wineDao);
        registerDao(WineCritic.class, wineCriticDao);
        registerDao(WineCriticReview.class, wineCriticReviewDao);
        // GarvoDexSearch entities passed to session-level operations are routed to
        // garvoDexSearchDao through this entry.
        registerDao(GarvoDexSearch.class, garvoDexSearchDao);
        registerDao(WineFacts.class, wineFactsDao);
        registerDao(WineImage.class, wineImageDao);
        registerDao(WineRanking.class, wineRankingDao);
        registerDao(WineSearchHistory.class, wineSearchHistoryDao);
        registerDao(WineStatistics.class, wineStatisticsDao);
        registerDao(WineStyle.class, wineStyleDao);
        registerDao(WineStyleFacts.class, wineStyleFactsDao);
        registerDao(WineStyleLevel.class, wineStyleLevelDao);
        registerDao(WineStyleLevelUp.class, wineStyleLevelUpDao);
        registerDao(WineStyleRelated.class, wineStyleRelatedDao);
        registerDao(WineType.class, wineTypeDao);
        registerDao(Winery.class, wineryDao);
        registerDao(WineryGroup.class, wineryGroupDao);
        registerDao(WineryReview.class, wineryReviewDao);
        // Last registration. From here on the session is fully usable, and no further DAOs are
        // added, since the registration table is filled only in this constructor.
        registerDao(WineryStatistics.class, wineryStatisticsDao);
    }
    
    /**
     * Empties the identity-scope cache of every config. Database rows are not touched, and DAOs
     * stay usable. Under Session scope, if a = load(1) runs, then clear(), then b = load(1), a and
     * b are different objects, because the second load reads the row again. Objects callers
     * already hold are no longer tracked by the cache.
     */
    public void clear() {
        // For a config whose scope was set up with IdentityScopeType.None there is no cache, and
        // greenDAO's clearIdentityScope does nothing. Because each cache is independent, the order
        // of these calls does not matter.
        activityDaoConfig.clearIdentityScope();
        activityStatisticsDaoConfig.clearIdentityScope();
        awardDaoConfig.clearIdentityScope();
        badgesDaoConfig.clearIdentityScope();
        cellarHistoryDaoConfig.clearIdentityScope();
        communityReviewDaoConfig.clearIdentityScope();
        competitionDaoConfig.clearIdentityScope();
        correctionCommentDaoConfig.clearIdentityScope();
        correctionsDaoConfig.clearIdentityScope();
        countryDaoConfig.clearIdentityScope();
        dbCurrencyDaoConfig.clearIdentityScope();
        detectionRuleDaoConfig.clearIdentityScope();
        drinkingWindowDaoConfig.clearIdentityScope();
        expertReviewDaoConfig.clearIdentityScope();
        expertReviewerDaoConfig.clearIdentityScope();
        followingReviewDaoConfig.clearIdentityScope();
        foodDaoConfig.clearIdentityScope();
        foodToWineDaoConfig.clearIdentityScope();
        foodToWineStyleDaoConfig.clearIdentityScope();
        grapeDaoConfig.clearIdentityScope();
        grapeToCorrectionsDaoConfig.clearIdentityScope();
        grapeToCountryDaoConfig.clearIdentityScope();
        grapeToRegionDaoConfig.clearIdentityScope();
        grapeToVintageDaoConfig.clearIdentityScope();
        grapeToWineDaoConfig.clearIdentityScope();
        grapeToWineStyleDaoConfig.clearIdentityScope();
        helpfulReviewDaoConfig.clearIdentityScope();
        itemCountDaoConfig.clearIdentityScope();
        labelScanDaoConfig.clearIdentityScope();
        lastActivityDaoConfig.clearIdentityScope();
        latestReviewDaoConfig.clearIdentityScope();
        lightWineryDaoConfig.clearIdentityScope();
        marketPriceDaoConfig.clearIdentityScope();
        marketSettingsDaoConfig.clearIdentityScope();
        medianDaoConfig.clearIdentityScope();
        merchantDaoConfig.clearIdentityScope();
        notificationDaoConfig.clearIdentityScope();
        notificationParametersDaoConfig.clearIdentityScope();
        notificationStatusDaoConfig.clearIdentityScope();
        otherFollowersDaoConfig.clearIdentityScope();
        placeDaoConfig.clearIdentityScope();
        planDaoConfig.clearIdentityScope();
        premiumSubscriptionDaoConfig.clearIdentityScope();
        priceDaoConfig.clearIdentityScope();
        priceAvailabilityDaoConfig.clearIdentityScope();
        quickCompareDaoConfig.clearIdentityScope();
        rankingDaoConfig.clearIdentityScope();
        regionDaoConfig.clearIdentityScope();
        reviewDaoConfig.clearIdentityScope();
        storyDaoConfig.clearIdentityScope();
        topListDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        userCellarDaoConfig.clearIdentityScope();
        userContextDaoConfig.clearIdentityScope();
        userNotificationDaoConfig.clearIdentityScope();
        userPriceRangeDaoConfig.clearIdentityScope();
        userRelationshipDaoConfig.clearIdentityScope();
        userStatisticsDaoConfig.clearIdentityScope();
        userVintageDaoConfig.clearIdentityScope();
        userWineStyleDaoConfig.clearIdentityScope();
        usersFbFriendsDaoConfig.clearIdentityScope();
        viewToActivityDaoConfig.clearIdentityScope();
        vintageDaoConfig.clearIdentityScope();
        vintageRankingDaoConfig.clearIdentityScope();
        vintageReviewDaoConfig.clearIdentityScope();
        vintageStatisticsDaoConfig.clearIdentityScope();
        vintageTopListRankingDaoConfig.clearIdentityScope();
        volumeDaoConfig.clearIdentityScope();
        wineDaoConfig.clearIdentityScope();
        wineCriticDaoConfig.clearIdentityScope();
        wineCriticReviewDaoConfig.clearIdentityScope();
        // Clears only the garvoDexSearch cache; like every other call here, it leaves the other
        // entities' caches to their own lines.
        garvoDexSearchDaoConfig.clearIdentityScope();
        wineFactsDaoConfig.clearIdentityScope();
        wineImageDaoConfig.clearIdentityScope();
        wineRankingDaoConfig.clearIdentityScope();
        wineSearchHistoryDaoConfig.clearIdentityScope();
        wineStatisticsDaoConfig.clearIdentityScope();
        wineStyleDaoConfig.clearIdentityScope();
        wineStyleFactsDaoConfig.clearIdentityScope();
        wineStyleLevelDaoConfig.clearIdentityScope();
        wineStyleLevelUpDaoConfig.clearIdentityScope();
        wineStyleRelatedDaoConfig.clearIdentityScope();
        wineTypeDaoConfig.clearIdentityScope();
        wineryDaoConfig.clearIdentityScope();
        wineryGroupDaoConfig.clearIdentityScope();
        wineryReviewDaoConfig.clearIdentityScope();
        // Last clear call. An entity added later needs its own line here, or its cache will
        // survive clear() and keep returning objects from before the call.
        wineryStatisticsDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor. Repeated calls never create a new DAO, so
     * every caller shares the DAO's identity cache.
     */
    public ActivityDao getActivityDao() {
        return activityDao;
    }

    public ActivityStatisticsDao getActivityStatisticsDao() {
        return activityStatisticsDao;
    }

    public AwardDao getAwardDao() {
        return awardDao;
    }

    public BadgesDao getBadgesDao() {
        return badgesDao;
    }

    public CellarHistoryDao getCellarHistoryDao() {
        return cellarHistoryDao;
    }

    public CommunityReviewDao getCommunityReviewDao() {
        return communityReviewDao;
    }

    public CompetitionDao getCompetitionDao() {
        return competitionDao;
    }

    public CorrectionCommentDao getCorrectionCommentDao() {
        return correctionCommentDao;
    }

    public CorrectionsDao getCorrectionsDao() {
        return correctionsDao;
    }

    public CountryDao getCountryDao() {
        return countryDao;
    }

    public DbCurrencyDao getDbCurrencyDao() {
        return dbCurrencyDao;
    }

    public DetectionRuleDao getDetectionRuleDao() {
        return detectionRuleDao;
    }

    public DrinkingWindowDao getDrinkingWindowDao() {
        return drinkingWindowDao;
    }

    public ExpertReviewDao getExpertReviewDao() {
        return expertReviewDao;
    }

    public ExpertReviewerDao getExpertReviewerDao() {
        return expertReviewerDao;
    }

    public FollowingReviewDao getFollowingReviewDao() {
        return followingReviewDao;
    }

    public FoodDao getFoodDao() {
        return foodDao;
    }

    public FoodToWineDao getFoodToWineDao() {
        return foodToWineDao;
    }

    public FoodToWineStyleDao getFoodToWineStyleDao() {
        return foodToWineStyleDao;
    }

    public GrapeDao getGrapeDao() {
        return grapeDao;
    }

    public GrapeToCorrectionsDao getGrapeToCorrectionsDao() {
        return grapeToCorrectionsDao;
    }

    public GrapeToCountryDao getGrapeToCountryDao() {
        return grapeToCountryDao;
    }

    public GrapeToRegionDao getGrapeToRegionDao() {
        return grapeToRegionDao;
    }

    public GrapeToVintageDao getGrapeToVintageDao() {
        return grapeToVintageDao;
    }

    public GrapeToWineDao getGrapeToWineDao() {
        return grapeToWineDao;
    }

    public GrapeToWineStyleDao getGrapeToWineStyleDao() {
        return grapeToWineStyleDao;
    }

    public HelpfulReviewDao getHelpfulReviewDao() {
        return helpfulReviewDao;
    }

    public ItemCountDao getItemCountDao() {
        return itemCountDao;
    }

    public LabelScanDao getLabelScanDao() {
        return labelScanDao;
    }

    public LastActivityDao getLastActivityDao() {
        return lastActivityDao;
    }

    public LatestReviewDao getLatestReviewDao() {
        return latestReviewDao;
    }

    public LightWineryDao getLightWineryDao() {
        return lightWineryDao;
    }

    public MarketPriceDao getMarketPriceDao() {
        return marketPriceDao;
    }

    public MarketSettingsDao getMarketSettingsDao() {
        return marketSettingsDao;
    }

    public MedianDao getMedianDao() {
        return medianDao;
    }

    public MerchantDao getMerchantDao() {
        return merchantDao;
    }

    public NotificationDao getNotificationDao() {
        return notificationDao;
    }

    public NotificationParametersDao getNotificationParametersDao() {
        return notificationParametersDao;
    }

    public NotificationStatusDao getNotificationStatusDao() {
        return notificationStatusDao;
    }

    public OtherFollowersDao getOtherFollowersDao() {
        return otherFollowersDao;
    }

    public PlaceDao getPlaceDao() {
        return placeDao;
    }

    public PlanDao getPlanDao() {
        return planDao;
    }

    public PremiumSubscriptionDao getPremiumSubscriptionDao() {
        return premiumSubscriptionDao;
    }

    /**
     * Getters are not in the same order as the fields, so getPriceAvailabilityDao comes before
     * getPriceDao here. The order has no effect, since each getter only reads its own final field.
     */
    public PriceAvailabilityDao getPriceAvailabilityDao() {
        return priceAvailabilityDao;
    }

    public PriceDao getPriceDao() {
        return priceDao;
    }

    public QuickCompareDao getQuickCompareDao() {
        return quickCompareDao;
    }

    public RankingDao getRankingDao() {
        return rankingDao;
    }

    public RegionDao getRegionDao() {
        return regionDao;
    }

    public ReviewDao getReviewDao() {
        return reviewDao;
    }

    public StoryDao getStoryDao() {
        return storyDao;
    }

    public TopListDao getTopListDao() {
        return topListDao;
    }

    /**
     * The user getters are ordered differently from the fields as well; each one still returns the
     * DAO built on the matching config.
     */
    public UserCellarDao getUserCellarDao() {
        return userCellarDao;
    }

    public UserContextDao getUserContextDao() {
        return userContextDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public UserNotificationDao getUserNotificationDao() {
        return userNotificationDao;
    }

    public UserPriceRangeDao getUserPriceRangeDao() {
        return userPriceRangeDao;
    }

    public UserRelationshipDao getUserRelationshipDao() {
        return userRelationshipDao;
    }

    public UserStatisticsDao getUserStatisticsDao() {
        return userStatisticsDao;
    }

    public UserVintageDao getUserVintageDao() {
        return userVintageDao;
    }

    public UserWineStyleDao getUserWineStyleDao() {
        return userWineStyleDao;
    }

    public UsersFbFriendsDao getUsersFbFriendsDao() {
        return usersFbFriendsDao;
    }

    public ViewToActivityDao getViewToActivityDao() {
        return viewToActivityDao;
    }

    public VintageDao getVintageDao() {
        return vintageDao;
    }

    public VintageRankingDao getVintageRankingDao() {
        return vintageRankingDao;
    }

    public VintageReviewDao getVintageReviewDao() {
        return vintageReviewDao;
    }

    public VintageStatisticsDao getVintageStatisticsDao() {
        return vintageStatisticsDao;
    }

    public VintageTopListRankingDao getVintageTopListRankingDao() {
        return vintageTopListRankingDao;
    }

    public VolumeDao getVolumeDao() {
        return volumeDao;
    }

    public WineCriticDao getWineCriticDao() {
        return wineCriticDao;
    }

    public WineCriticReviewDao getWineCriticReviewDao() {
        return wineCriticReviewDao;
    }

    /**
     * Returns the wine DAO built on wineDaoConfig. Entities it loads share that config's cache
     * with no other DAO.
     */
    public WineDao getWineDao() {
        return wineDao;
    }

    /**
     * Like every getter here, it does no work beyond returning the final field, so it is safe to
     * call as often as needed during the session's life.
     */
    public GarvoDexSearchDao getGarvoDexSearchDao() {
        return garvoDexSearchDao;
    }

    public WineFactsDao getWineFactsDao() {
        return wineFactsDao;
    }

    public WineImageDao getWineImageDao() {
        return wineImageDao;
    }

    public WineRankingDao getWineRankingDao() {
        return wineRankingDao;
    }

    public WineSearchHistoryDao getWineSearchHistoryDao() {
        return wineSearchHistoryDao;
    }

    public WineStatisticsDao getWineStatisticsDao() {
        return wineStatisticsDao;
    }

    public WineStyleDao getWineStyleDao() {
        return wineStyleDao;
    }

    public WineStyleFactsDao getWineStyleFactsDao() {
        return wineStyleFactsDao;
    }

    public WineStyleLevelDao getWineStyleLevelDao() {
        return wineStyleLevelDao;
    }

    public WineStyleLevelUpDao getWineStyleLevelUpDao() {
        return wineStyleLevelUpDao;
    }

    public WineStyleRelatedDao getWineStyleRelatedDao() {
        return wineStyleRelatedDao;
    }

    public WineTypeDao getWineTypeDao() {
        return wineTypeDao;
    }

    public WineryDao getWineryDao() {
        return wineryDao;
    }

    public WineryGroupDao getWineryGroupDao() {
        return wineryGroupDao;
    }

    public WineryReviewDao getWineryReviewDao() {
        return wineryReviewDao;
    }

    /**
     * Last getter. The class offers no method to swap or rebuild a DAO; a different identity-scope
     * choice needs a new session.
     */
    public WineryStatisticsDao getWineryStatisticsDao() {
        return wineryStatisticsDao;
    }

}
