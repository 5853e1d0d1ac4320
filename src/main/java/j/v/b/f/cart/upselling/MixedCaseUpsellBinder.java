/*
 * Decides whether to offer a mixed-case upsell for the cart and renders it as a banner. load
 * checks the platform version and a remote flag, and requires a single cart item whose wine is
 * stored locally with a style id. It then calls the mixed-cases endpoint on the calling thread and
 * keeps the first case returned. MixedCaseBannerHelper creates and fills the banner view from that
 * case.
 */
package j.v.b.f.cart.upselling;

import android.os.Build;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.soltator.restmanager.jsonModels.MixedCase;
import com.android.soltator.restmanager.jsonModels.MixedCases;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CartItemBackend;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.android.CoreApplication;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.cart.fragments.LoadListener;
import app.market.bands.MarketBandAdapter;
import app.market.merchant.holders.BottleViewHolder;
import app.orders.MixedCaseBannerHelper;
import ui.sections.BaseContext;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Response;

public class MixedCaseUpsellBinder extends MarketBandAdapter {
    public CartBackend cartBackend;
    public MixedCaseBannerHelper mixedCaseHelper = new MixedCaseBannerHelper();
    public MixedCase mixedCase;
    /**
     * Set to true only on a successful load and never set back to false in this class.
     */
    public boolean upsellAvailable;
    /**
     * Set to true whenever load reaches notifySuccess or notifyError, but not when execute throws.
     */
    public boolean upsellLoaded;
    public boolean singleItemInCart;

    public MixedCaseUpsellBinder(BaseContext baseContext, FragmentActivity fragmentActivity, CartBackend cartBackend) {
        super(baseContext);
        this.activity = fragmentActivity;
        this.cartBackend = cartBackend;
    }

    @Override
    public void load(LoadListener loadListener) throws IOException {
        this.canceled = false;
        this.callback = loadListener;
        // the upsell is only offered for carts holding a single item
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.mixed_case_upselling) == 1L) {
            CartBackend backend = this.cartBackend;
            if (backend != null) {
                java.util.List<CartItemBackend> items = backend.items;
                if (items != null && items.size() == 1) {
                    CartItemBackend cartItemBackend = this.cartBackend.items.get(0);
                    if (cartItemBackend != null) {
                        VintageBackend vintageBackend = cartItemBackend.vintage;
                        if (vintageBackend != null && vintageBackend.wine != null) {
                            // The style id comes from the locally stored Wine, so a wine absent
                            // from the database ends the upsell.
                            Wine wine = WineDatabaseHelper.getWineDao().load(cartItemBackend.vintage.wine.getId());
                            if (wine != null && wine.getStyle_id() != null) {
                                // execute() is Retrofit's blocking call. An IOException from it
                                // propagates out of load.
                                Response<MixedCases> response = ApiClient.getInstance().getGoRestInterface().getUserMixedCases(CoreApplication.getCurrentUserId(), wine.getStyle_id(), null, cartItemBackend.price_id, null, null, ApiClient.getStateCode()).execute();
                                // A null response, an unsuccessful status, or no first case all
                                // lead to the error path.
                                if (response != null && response.isSuccessful()) {
                                    MixedCase firstCase = MixedCaseBannerHelper.extractFirstCase(response.body());
                                    if (firstCase != null) {
                                        this.mixedCase = firstCase;
                                        this.upsellLoaded = true;
                                        this.upsellAvailable = true;
                                        notifySuccess();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // upsellLoaded is set on failure too, while upsellAvailable keeps its earlier value.
        this.upsellLoaded = true;
        notifyError();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        this.mixedCaseHelper.setAnimate(true);
        return this.mixedCaseHelper.createViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast requires the helper's holder to be a BottleViewHolder.
        this.mixedCaseHelper.bindBanner(this.activity, (BottleViewHolder) viewHolder, this.mixedCase, "mixed_case_upselling");
    }
}
