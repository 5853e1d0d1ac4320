/*
 * Binds the rows of a cart band in a fixed order: the cart's valid items first, then its invalid
 * items, then one row per extra vintage id loaded from the local database. getItemCount adds the
 * cart items and the vintage ids, and load fails the band when that sum is zero. onBindViewHolder
 * maps each position to a cart item or a vintage before filling the row through ModelConverter,
 * and it flags the row right after the valid items as unavailable. Remove actions created at bind
 * time call removeItem, which only notifies the outer adapter. updateBackend swaps in a new cart
 * and redraws everything.
 */
package j.v.b.f.cart.upselling;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CartItemBackend;
import com.soltator.android.marketsection.R;

import app.util.ModelConverter;
import app.helpers.CommonHelpers;
import app.db.WineDatabaseHelper;
import app.filter2.QuantityPickerSheet;
import app.account.helpers.CartResultListener;
import app.account.helpers.IdCallback;
import app.account.helpers.VintageClickListener;
import app.account.helpers.VintageUtils;
import app.account.helpers.WineCartViewHolder;
import com.squareup.picasso.Transformation;
import com.squareup.picasso.RequestCreator;
import app.cart.fragments.LoadListener;
import app.market.bands.MarketBandAdapter;
import app.ui.scroll.ImageUtils;
import ui.sections.BaseContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CartItemsBinder extends MarketBandAdapter {
    public final FragmentActivity fragmentActivity;
    public CartBackend cartBackend;
    public final IdCallback clickCallback;
    public androidx.fragment.app.FragmentManager cartFragmentManager;
    public CartResultListener itemListener;
    /**
     * Built once in the constructor and shared by every row's remove button.
     */
    public androidx.appcompat.app.AlertDialog removeDialog;
    /**
     * The same map is passed to every bindQuantity call, so all rows share it.
     */
    public HashMap<Long, Integer> vintagePositions = new HashMap<>();
    /**
     * Ids of the vintages shown after the cart items. This may be null, in which case no vintage
     * rows are counted.
     */
    public List<Long> vintageIds;
    public QuantityPickerSheet.QuantityPickerListener wineListener;

    public CartItemsBinder(BaseContext baseContext, FragmentActivity fragmentActivity, CartBackend cartBackend, androidx.fragment.app.FragmentManager fragmentManager, CartResultListener itemListener, QuantityPickerSheet.QuantityPickerListener wineListener, List<Long> vintageIds, IdCallback clickCallback) {
        super(baseContext);
        this.fragmentActivity = fragmentActivity;
        this.cartBackend = cartBackend;
        this.cartFragmentManager = fragmentManager;
        this.itemListener = itemListener;
        this.wineListener = wineListener;
        this.vintageIds = vintageIds;
        this.clickCallback = clickCallback;
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(fragmentActivity);
        dialogBuilder.setMessage(R.string.remove_wine_question_mark);
        this.removeDialog = dialogBuilder.create();
    }

    @Override
    public void load(LoadListener loadListener) {
        this.canceled = false;
        this.callback = loadListener;
        // A zero count, which includes a cart whose items list is null, reports an error. Any
        // positive count reports success.
        if (getItemCount() == 0) {
            notifyError();
        } else {
            notifySuccess();
        }
    }

    @Override
    public int getItemCount() {
        // When items is null the count is 0 even if vintage ids exist. For example, 3 items and 2
        // vintage ids give 5 rows.
        ArrayList<CartItemBackend> arrayList = this.cartBackend.items;
        int count = 0;
        if (arrayList != null) {
            if (this.vintageIds != null) {
                count = arrayList.size() + this.vintageIds.size();
            } else {
                count = arrayList.size();
            }
        }
        return count;
    }

    public void updateBackend(CartBackend cartBackend) {
        this.cartBackend = cartBackend;
        // notifyDataSetChanged redraws every row of the shared adapter, not only this band's rows.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new WineCartViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cart_item_binder, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CartItemBackend itemForPosition;
        WineCartViewHolder wineCartViewHolder = (WineCartViewHolder) viewHolder;
        ArrayList<CartItemBackend> arrayList = this.cartBackend.items;
        boolean isFirst = false;
        if (arrayList != null) {
            // valid items take the first positions, invalid items follow
            int index = 0;
            Iterator<CartItemBackend> validIterator = arrayList.iterator();
            // Example: items A (valid), B (invalid) and C (valid) give rows A, C, B. For position
            // 2, the valid pass moves past A and C to index 2 and runs out, and the invalid pass
            // then returns B at index 2.
            while (true) {
                if (!validIterator.hasNext()) {
                    Iterator<CartItemBackend> invalidIterator = this.cartBackend.items.iterator();
                    while (true) {
                        // A position beyond every cart item leaves itemForPosition null, which
                        // sends the bind to the vintage branch below.
                        if (!invalidIterator.hasNext()) {
                            itemForPosition = null;
                            break;
                        }
                        itemForPosition = invalidIterator.next();
                        if (!itemForPosition.valid) {
                            if (index == position) {
                                break;
                            }
                            index++;
                        }
                    }
                    break;
                } else {
                    itemForPosition = validIterator.next();
                    if (itemForPosition.valid) {
                        if (index == position) {
                            break;
                        }
                        index++;
                    }
                }
            }
        } else {
            itemForPosition = null;
        }
        if (itemForPosition != null) {
            FragmentActivity activity = this.fragmentActivity;
            androidx.fragment.app.FragmentManager fragmentManager = this.cartFragmentManager;
            androidx.appcompat.app.AlertDialog dialog = this.removeDialog;
            QuantityPickerSheet.QuantityPickerListener quantityListener = this.wineListener;
            CartResultListener resultListener = this.itemListener;
            CartBackend backend = this.cartBackend;
            if (position == 0) {
                isFirst = true;
            }
            // ModelConverter receives whether this is position 0, the number of valid items, and
            // whether this row is the first one after them.
            ModelConverter.bindCartItem(activity, fragmentManager, dialog, quantityListener, resultListener, backend, itemForPosition, wineCartViewHolder, isFirst, ImageUtils.roundedCorners, countValidItems(), isUnavailablePosition(position));
            ModelConverter.bindQuantity(this.fragmentActivity, wineCartViewHolder, itemForPosition, this.vintagePositions, new CartItemRemoveAction(this, position));
            return;
        }
        // positions after the cart items show the extra vintages
        int vintageIndex = (position - (this.cartBackend.items.size() - 1)) - 1;
        Vintage vintage = WineDatabaseHelper.getVintageDao().load(this.vintageIds.get(vintageIndex));
        // A vintage missing from the local database leaves the row unbound.
        if (vintage != null) {
            FragmentActivity activity = this.fragmentActivity;
            androidx.appcompat.app.AlertDialog dialog = this.removeDialog;
            IdCallback idCallback = this.clickCallback;
            Transformation transformation = ImageUtils.roundedCorners;
            boolean unavailable = isUnavailablePosition(position);
            // The unavailable text shows only on the row at the valid-item count. For example,
            // that is position 2 when the cart holds 2 valid items.
            wineCartViewHolder.wineCount.setVisibility(View.GONE);
            if (unavailable) {
                wineCartViewHolder.wineCount.setText(com.soltator.android.views.R.string.unavailable_from_merchant);
                wineCartViewHolder.wineCount.setVisibility(View.VISIBLE);
            }
            // The text fields are cleared first because the holder may be recycled from another
            // row, and the code below sets text only when data exists.
            wineCartViewHolder.wineryName.setText((CharSequence) null);
            wineCartViewHolder.wineName.setText((CharSequence) null);
            wineCartViewHolder.bottleType.setText((CharSequence) null);
            wineCartViewHolder.itemTotal.setText((CharSequence) null);
            wineCartViewHolder.bottleCountButton.setText((CharSequence) null);
            wineCartViewHolder.promoMessage.setText((CharSequence) null);
            wineCartViewHolder.removeButton.setVisibility(View.VISIBLE);
            long id = vintage.getId();
            // This row has no cart item, so removal goes through the id callback with the vintage
            // id.
            ModelConverter.bindRemoveAction(activity, null, dialog, wineCartViewHolder, null, null, id, idCallback);
            // The image is requested only when a URI exists. Picasso fits it with rounded corners
            // and shows the placeholder while loading and on error.
            if (VintageUtils.getVintageImageUri(vintage) != null) {
                RequestCreator imageRequest = com.squareup.picasso.Picasso.get().load(VintageUtils.getVintageImageUri(vintage));
                imageRequest.transform(transformation);
                imageRequest.fit();
                imageRequest.placeholder(com.soltator.android.views.R.drawable.thumbnail_placeholder);
                imageRequest.error(com.soltator.android.views.R.drawable.thumbnail_placeholder);
                imageRequest.into(wineCartViewHolder.wineImage, null);
            }
            if (vintage.getLocal_wine() != null) {
                if (vintage.getLocal_wine().getLocal_winery() != null) {
                    wineCartViewHolder.wineryName.setText(vintage.getLocal_wine().getLocal_winery().getName());
                }
                if (!TextUtils.isEmpty(vintage.getLocal_wine().getName())) {
                    wineCartViewHolder.wineName.setText(vintage.getLocal_wine().getName());
                    String year = vintage.getYear();
                    // For the year suffix, "U.V." adds nothing, "N.V." adds the n_v string, and
                    // any other value is appended as it is, e.g. "Merlot 2015".
                    if (!"U.V.".equalsIgnoreCase(year)) {
                        if ("N.V.".equalsIgnoreCase(year)) {
                            wineCartViewHolder.wineName.append(CommonHelpers.startBuilder(" ").append(activity.getString(com.soltator.android.views.R.string.n_v)).toString());
                        } else {
                            wineCartViewHolder.wineName.append(" " + year);
                        }
                    }
                }
            }
            // Vintage rows show the not-available and invalid markers and hide the price, promo,
            // discount and bottle-count views.
            wineCartViewHolder.discountFromPrice.setVisibility(View.GONE);
            wineCartViewHolder.promoMessage.setVisibility(View.GONE);
            wineCartViewHolder.invalidImage.setVisibility(View.VISIBLE);
            wineCartViewHolder.itemTotal.setVisibility(View.GONE);
            wineCartViewHolder.bottleCountButton.setVisibility(View.GONE);
            wineCartViewHolder.notAvailable.setVisibility(View.VISIBLE);
            wineCartViewHolder.contentContainer.setOnClickListener(new VintageClickListener(activity, vintage));
            ModelConverter.bindQuantity(this.fragmentActivity, wineCartViewHolder, vintage, this.vintagePositions, new VintageRemoveAction(this, position));
        }
    }

    /** Takes the row at this position of the band off the list. */
    public void removeItem(int position) {
        // getPosition turns this band's local position into the position in the shared adapter.
        int adapterPosition = adapter.getPosition(this, position);
        RecyclerView.Adapter<?> recyclerAdapter = (RecyclerView.Adapter<?>) adapter;
        // This only notifies and changes neither cartBackend nor vintageIds. RecyclerView expects
        // the backing count to already be one lower when notifyItemRemoved runs.
        recyclerAdapter.notifyItemRemoved(adapterPosition);
        // Later rows are rebound so their remove actions hold their new positions.
        recyclerAdapter.notifyItemRangeChanged(adapterPosition, recyclerAdapter.getItemCount() - adapterPosition);
    }

    /**
     * True only for the first row after the valid items: the first invalid item, or the first
     * vintage row if there are no invalid items.
     */
    public final boolean isUnavailablePosition(int position) {
        return position == countValidItems();
    }

    public final int countValidItems() {
        // Requires a non-null items list. It counts the entries whose valid flag is set, e.g. 2
        // for valid, invalid, valid.
        Iterator<CartItemBackend> iterator = this.cartBackend.items.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            if (iterator.next().valid) {
                count++;
            }
        }
        return count;
    }
}
