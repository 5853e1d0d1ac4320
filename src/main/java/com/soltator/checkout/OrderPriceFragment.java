/*
 * Builds the checkout panel for one shopping cart: delivery instructions, shipping carrier
 * options, promo code entry, the ice pack switch and payment method tabs. Every method reads the
 * cart from CartStore by shoppingCartId, so bindShoppingCart must run after onViewCreated has
 * looked up the views and before the other update methods. Payment tabs are built in steps:
 * requestPaymentTabs may wait for a remote PayPal flag, buildPaymentTabs may wait for a
 * country-specific flag, and showPaymentTabs finally sorts and installs the tabs. Tab selections,
 * shipping results and delivery choices go out through PaymentCallbacks, CartResultListener and
 * IcePackListener, which the host must set.
 */
package com.soltator.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.requestbodies.PutCartBody;
import com.android.vivino.restmanager.vivinomodels.CarrierService;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.IcePacksBackend;
import com.android.vivino.restmanager.vivinomodels.OptionBackend;
import com.android.vivino.views.TextUtils;
import com.google.android.material.tabs.TabLayout;
import com.soltator.android.CoreApplication;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.api.ApiClient;
import app.account.helpers.CartResultListener;
import app.account.helpers.CartStore;
import app.account.helpers.IcePackListener;
import app.wine.model.CheckoutCountry;
import app.config.RemoteConfigManager;
import app.tracking.EventTracker.AnalyticsEvent;
import app.checkout2.CouponApplyCallback;
import app.checkout2.DeliveryInstructionsDialog;
import app.checkout2.ErrorDisplay;
import app.checkout.shipping.LegacyShippingOptionsAdapter;
import app.checkout.wallet.TokenCallback;
import app.sdk.utils.NetworkUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class OrderPriceFragment extends Fragment
        implements TokenCallback {

  /**
   * Orders payment tabs by the sortOrder of the PaymentMethod in each tab's tag, lowest first;
   * tabs with no PaymentMethod tag come before all others. For example, PAYPAL(4), CREDIT_CARD(2)
   * and GOOGLE_PAY(1) sort to GOOGLE_PAY, CREDIT_CARD, PAYPAL.
   */
  public static final Comparator<TabLayout.Tab> tabOrderComparator = new Comparator<TabLayout.Tab>() {
    // Returns null for a null tab or a tag that is not a PaymentMethod, which compare treats as
    // lowest.
    public final Integer getSortOrder(TabLayout.Tab tab) {
      PaymentMethod paymentMethod;
      if (tab != null) {
        Object tag = tab.getTag();
        if (tag != null && tag instanceof PaymentMethod) {
          paymentMethod = (PaymentMethod) tag;
          return paymentMethod.sortOrder;
        }
      }
      return null;
    }

    @Override
    public int compare(TabLayout.Tab tab1, TabLayout.Tab tab2) {
      Integer sortOrder1 = getSortOrder(tab1);
      Integer sortOrder2 = getSortOrder(tab2);
      // Two untagged tabs are equal. IDEAL and GIROPAY share sortOrder 3 and also compare equal,
      // so Collections.sort, which is stable, keeps their insertion order.
      if (sortOrder1 == null && sortOrder2 == null) {
        return 0;
      }
      if (sortOrder1 == null) {
        return -1;
      }
      if (sortOrder2 == null) {
        return 1;
      }
      return sortOrder1.compareTo(sortOrder2);
    }
  };

  public static final String TAG = OrderPriceFragment.class.getSimpleName();

  public View deliveryInstructionsContainer;

  public TextView deliveryInstructionsValue;

  public TextView chooseDeliveryInstructionText;

  public View substitutionWrapper;

  public View paymentMethodContainer;

  public TabLayout paymentTabs;

  public View promoFrame;

  public ViewGroup enterPromoCodeFrame;

  public View addPromoCodeButton;

  public EditText promoCodeInput;

  public View applyPromoCodeButton;

  /**
   * Non-cancelable dialog built in onViewCreated whose only button, OK, dismisses it.
   */
  public AlertDialog alertDialog;

  public View icePackContainer;

  public TextView icePackAmountText;

  public SwitchCompat icePackSwitch;

  public PaymentCallbacks paymentCallbacks;

  public CartResultListener cartListener;

  public IcePackListener icePackListener;

  public View shippingOptionsContainer;

  public RecyclerView shippingOptionsRecyclerView;

  public TextView additionalShippingOptionsText;

  public LegacyShippingOptionsAdapter shippingOptionsAdapter;

  public PaymentMethod paymentMethod;

  /**
   * Read only when buildPaymentTabs runs, so enableGooglePay has to be called before the tabs are
   * built for a Google Pay tab to appear.
   */
  public boolean googlePayEnabled = false;

  /**
   * Key into CartStore for every cart lookup in this fragment; set by bindShoppingCart.
   */
  public long shoppingCartId;

  public Group additionalShippingOptionsGroup;

  /**
   * Set in onAttach; receives the string passed to onResult.
   */
  public ErrorDisplay activityCallbacks;

  /**
   * Stores the cart id, refreshes the ice pack row, then configures the delivery instructions and
   * shipping options sections from the cached cart. The cart is dereferenced without a null check,
   * so CartStore must already hold it, and the views from onViewCreated must exist.
   */
  public void bindShoppingCart(long shoppingCartId) {
    this.shoppingCartId = shoppingCartId;
    updateIcePackOption();

    CartBackend cartBackend = CartStore.getCart(this.shoppingCartId);

    // A missing link anywhere in merchant, shipping options, instructions or support hides the
    // whole substitution section.
    if (cartBackend.merchant == null || cartBackend.merchant.shipping_options == null
            || cartBackend.merchant.shipping_options.instructions == null
            || cartBackend.merchant.shipping_options.instructions.support == null) {
      substitutionWrapper.setVisibility(View.GONE);
    } else {
      // Opens DeliveryInstructionsActivity for this cart and passes the option chosen earlier,
      // which is kept as the tag of deliveryInstructionsValue. The result comes back to
      // onActivityResult under request code 563.
      View.OnClickListener substitutionClickListener = (v) -> {
        Intent serviceIntent = new Intent(getActivity(), DeliveryInstructionsActivity.class);
        serviceIntent.putExtra("ARG_SHOPPING_CART_ID", cartBackend.id);
        if (deliveryInstructionsValue.getTag() != null) {
          serviceIntent.putExtra("selected_option", (OptionBackend) deliveryInstructionsValue.getTag());
        }
        startActivityForResult(serviceIntent, 563);
      };
      // Support 1 means free text, edited in a dialog, with an add label in dark text. Support 2
      // and 3 both open the option activity, and 3 also darkens the label. Any other value hides
      // the section.
      switch (cartBackend.merchant.shipping_options.instructions.support) {
        case 1:
          // free text
          deliveryInstructionsContainer.setVisibility(View.VISIBLE);
          deliveryInstructionsContainer.setOnClickListener((v) -> showDeliveryInstructionsDialog());
          chooseDeliveryInstructionText.setText(R.string.add);
          chooseDeliveryInstructionText.setTextColor(getResources().getColor(R.color.dark_text));
          break;
        case 2:
          deliveryInstructionsContainer.setVisibility(View.VISIBLE);
          deliveryInstructionsContainer.setOnClickListener(substitutionClickListener);
          break;
        case 3:
          deliveryInstructionsContainer.setVisibility(View.VISIBLE);
          deliveryInstructionsContainer.setOnClickListener(substitutionClickListener);
          chooseDeliveryInstructionText.setTextColor(getResources().getColor(R.color.dark_text));
          break;
        default:
          substitutionWrapper.setVisibility(View.GONE);
          break;
      }
    }

    // The shipping section appears only when the cart lists at least one carrier service; the
    // adapter is created only in that case.
    ArrayList<CarrierService> services = CartStore.getCart(this.shoppingCartId).carrier_service_details;
    if (services == null || services.isEmpty()) {
      shippingOptionsContainer.setVisibility(View.GONE);
    } else {
      shippingOptionsContainer.setVisibility(View.VISIBLE);
      shippingOptionsAdapter =
              new LegacyShippingOptionsAdapter(getActivity(), this.shoppingCartId, this);
      // Orientation 1 is DividerItemDecoration.VERTICAL, so dividers are drawn between rows.
      DividerItemDecoration divider = new DividerItemDecoration(
              getActivity(),
              1);
      divider.setDrawable(
              AppCompatResources.getDrawable(getActivity(), R.drawable.divider_left_margin));
      shippingOptionsRecyclerView.addItemDecoration(divider);

      shippingOptionsRecyclerView.setAdapter(shippingOptionsAdapter);
    }
  }

  /**
   * Hides the promo entry once the cart carries a coupon with a non-empty code, and shows it
   * otherwise, including when coupon_discount is null.
   */
  public void updateCouponVisibility(CartBackend cartBackend) {
    if (cartBackend.coupon_discount != null
            && !android.text.TextUtils.isEmpty(cartBackend.coupon_discount.code)) {
      promoFrame.setVisibility(View.GONE);
    } else {
      promoFrame.setVisibility(View.VISIBLE);
    }
  }

  /**
   * A shipping_country that fromCode cannot parse leaves country null, so this returns true; it
   * returns false only when the code parses to BRAZIL.
   */
  public boolean isShippingCountryNotBrazil() {
    CheckoutCountry country = null;
    try {
      country = CheckoutCountry.fromCode(CartStore.getCart(shoppingCartId).shipping_country);
    } catch (Exception e) {
    }
    return !CheckoutCountry.BRAZIL.equals(country);
  }

  /**
   * Entry point for building payment tabs. If the cart supports PayPal, the remote PayPal flag is
   * read once and tabs are built in its callback, with PayPal only when the flag equals 1. A
   * missing value, any other value or a cancelled read builds tabs without it. Carts without
   * PayPal support build at once.
   */
  public void requestPaymentTabs(final PaymentMethod paymentMethod) {
    final CartBackend cart = CartStore.getCart(shoppingCartId);
    if (NetworkUtils.supportsPaypal(cart)) {
      DatabaseReference reference = RemoteConfigManager.getInstance()
              .getReference("feature_flip_config/paypal_payment");

      if (reference != null) {
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
          @Override
          public void onDataChange(DataSnapshot snapshot) {
            final Integer isEnabled = RemoteConfigManager.getInstance().fromValue(snapshot, Integer.class);
            if (Integer.valueOf(1).equals(isEnabled)) {
              forwardBuildPaymentTabs(OrderPriceFragment.this, paymentMethod, true);
            } else {
              forwardBuildPaymentTabs(OrderPriceFragment.this, paymentMethod, false);
            }
          }

          @Override
          public void onCancelled(DatabaseError error) {
            forwardBuildPaymentTabs(OrderPriceFragment.this, paymentMethod, false);
          }
        });
      }
    } else {
      buildPaymentTabs(paymentMethod, false);
    }
  }

  /**
   * Collects tabs in a local list: PayPal when the flag allows it, then credit card and, if
   * enabled, Google Pay, both only when the cart supports credit cards. If the cart has no credit
   * card support, only the PayPal tab, or no tab at all, is shown.
   */
  public final void buildPaymentTabs(final PaymentMethod paymentMethod, final boolean paypalFlipEnabled) {
    final CartBackend cart = CartStore.getCart(shoppingCartId);
    final List<TabLayout.Tab> tabs = new ArrayList<>(4);

    if (paypalFlipEnabled) {
      final TabLayout.Tab paypalTab = paymentTabs.newTab();
      paypalTab.setCustomView(R.layout.payment_tab_layout_paypal);
      paypalTab.setTag(PaymentMethod.PAYPAL);
      tabs.add(paypalTab);
    }

    if (NetworkUtils.supportsCreditCard(cart)) {

      final TabLayout.Tab creditCardTab = paymentTabs.newTab();
      creditCardTab.setCustomView(R.layout.payment_tab_layout_credit_card);
      creditCardTab.setTag(PaymentMethod.CREDIT_CARD);
      tabs.add(creditCardTab);

      if (googlePayEnabled) {
        final TabLayout.Tab googlePayTab = paymentTabs.newTab();
        googlePayTab.setCustomView(R.layout.payment_tab_layout_android_pay);
        googlePayTab.setTag(PaymentMethod.GOOGLE_PAY);
        tabs.add(googlePayTab);
      }

      // The country comes from ApiClient, not from the cart's shipping country; a failed lookup
      // leaves it null and no extra method is checked.
      CheckoutCountry country = null;
      try {
        country = CheckoutCountry.fromCode(ApiClient.getCountry());
      } catch (Exception e) {
      }

      if (country != null) {
        // some countries get an extra payment method behind a feature flip
        switch (country.ordinal()) {
          case 2:
            DatabaseReference giropayReference = RemoteConfigManager.getInstance()
                    .getReference("feature_flip_config/giropay_payment");

            if (giropayReference != null) {
              giropayReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                  final Integer isEnabled = RemoteConfigManager.getInstance().fromValue(snapshot, Integer.class);
                  if (Integer.valueOf(1).equals(isEnabled)) {
                    final TabLayout.Tab tab = OrderPriceFragment.this.paymentTabs.newTab();
                    tab.setCustomView(R.layout.payment_tab_layout_giropay);
                    tab.setTag(PaymentMethod.GIROPAY);
                    tabs.add(tab);
                  }
                  forwardShowPaymentTabs(OrderPriceFragment.this, tabs, paymentMethod);
                }

                @Override
                public void onCancelled(DatabaseError error) {
                  forwardShowPaymentTabs(OrderPriceFragment.this, tabs, paymentMethod);
                }
              });
            }
            break;
          case 7:
            DatabaseReference idealReference = RemoteConfigManager.getInstance()
                    .getReference("feature_flip_config/ideal_payment");

            if (idealReference != null) {
              idealReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                  final Integer isEnabled = RemoteConfigManager.getInstance().fromValue(snapshot, Integer.class);
                  if (Integer.valueOf(1).equals(isEnabled)) {
                    final TabLayout.Tab tab = OrderPriceFragment.this.paymentTabs.newTab();
                    tab.setCustomView(R.layout.payment_tab_layout_ideal);
                    tab.setTag(PaymentMethod.IDEAL);
                    tabs.add(tab);
                  }
                  forwardShowPaymentTabs(OrderPriceFragment.this, tabs, paymentMethod);
                }

                @Override
                public void onCancelled(DatabaseError error) {
                  forwardShowPaymentTabs(OrderPriceFragment.this, tabs, paymentMethod);
                }
              });
            }
            break;

          default:
            showPaymentTabs(tabs, paymentMethod);
            break;
        }
      } else {
        showPaymentTabs(tabs, paymentMethod);
      }
    } else {
      showPaymentTabs(tabs, paymentMethod);
    }
  }

  /**
   * Shows the payment container only when there is at least one tab, sorts the list with
   * tabOrderComparator, replaces all existing tabs and selects the tab whose method equals
   * paymentMethod. For example, [PAYPAL, CREDIT_CARD] with CREDIT_CARD sorts to [CREDIT_CARD,
   * PAYPAL] and selects the first. Selecting runs the listener set in onViewCreated, which calls
   * paymentCallbacks, so that has to be set before tabs are shown.
   */
  public final synchronized void showPaymentTabs(List<TabLayout.Tab> tabs, PaymentMethod paymentMethod) {
    paymentMethodContainer.setVisibility(tabs.size() > 0 ? View.VISIBLE : View.GONE);
    Collections.sort(tabs, tabOrderComparator);

    paymentTabs.removeAllTabs();
    for (int i = 0; i < tabs.size(); ++i) {
      final TabLayout.Tab tab = tabs.get(i);
      final PaymentMethod paymentMethod1 = (PaymentMethod) tab.getTag();
      paymentTabs.addTab(tab);

      if (paymentMethod.equals(paymentMethod1)) {
        String logMessage = "pre select tab: " + paymentMethod1;
        tab.select();
      }
    }
  }

  /**
   * Static forwarder that the anonymous Firebase listeners call to reach buildPaymentTabs on this
   * fragment.
   */
  public static void forwardBuildPaymentTabs(final OrderPriceFragment orderPriceFragment, final PaymentMethod paymentMethod, final boolean paypalFlipEnabled) {
    orderPriceFragment.buildPaymentTabs(paymentMethod, paypalFlipEnabled);
  }

  /**
   * Static forwarder that the flag callbacks call to reach showPaymentTabs with the list they
   * extended.
   */
  public static void forwardShowPaymentTabs(final OrderPriceFragment orderPriceFragment, final List<TabLayout.Tab> tabs, final PaymentMethod paymentMethod) {
    orderPriceFragment.showPaymentTabs(tabs, paymentMethod);
  }

  /**
   * Has effect only on tabs built after this call; tabs already shown are not rebuilt.
   */
  public void enableGooglePay() {
    googlePayEnabled = true;
  }

  public boolean isGooglePayEnabled() {
    return googlePayEnabled;
  }

  /**
   * Also updates the shipping adapter's listener, but only if bindShoppingCart has already created
   * the adapter.
   */
  public void setPaymentCallbacks(PaymentCallbacks paymentCallbacks) {
    this.paymentCallbacks = paymentCallbacks;
    if (shippingOptionsAdapter != null) {
      shippingOptionsAdapter.listener = paymentCallbacks;
    }
  }

  public void setIcePackListener(IcePackListener icePackListener) {
    this.icePackListener = icePackListener;
  }

  /**
   * The listener also serves as the progress controller of an existing shipping adapter, and the
   * promo apply button calls its showProgress.
   */
  public void setCartListener(CartResultListener cartListener) {
    this.cartListener = cartListener;
    if (shippingOptionsAdapter != null) {
      shippingOptionsAdapter.progressController = cartListener;
    }
  }

  /**
   * The host activity must implement ErrorDisplay; any other host fails with ClassCastException at
   * attach time.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof ErrorDisplay) {
      activityCallbacks = (ErrorDisplay) context;
    } else {
      throw new ClassCastException("activity must implement callbacks");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.order_price_fragment, container, false);
  }

  /**
   * Keeps the paymentMethod field across recreation; onViewCreated reads it back under the same
   * key.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable("ARG_PAYMENT_METHOD", paymentMethod);
  }

  /**
   * Syncs the adapter with the cart's selected carrier service and rebuilds its lists unless the
   * adapter's updated flag was set. The adapter's services hold the selected service plus the
   * first by DELIVERY_ORDER, and displayedServices hold every other service. For example, services
   * A, B, C with B selected and delivery order C, A, B give services [B, C] and displayed [A]. The
   * summary text then counts the displayed services.
   */
  public void updateShippingOptions() {
    CartBackend cartBackend = CartStore.getCart(shoppingCartId);
    if (shippingOptionsAdapter != null) {
      shippingOptionsAdapter.selectedServiceId = cartBackend.carrier_service_system_id;
      // a pending flag on the adapter suppresses exactly one refresh
      if (!shippingOptionsAdapter.updated.getAndSet(false)) {
        CartBackend adapterCart = CartStore.getCart(shippingOptionsAdapter.cartId);
        NetworkUtils.prepareCart(shippingOptionsAdapter.cartId);
        List<CarrierService> allServices = adapterCart.carrier_service_details;
        String selectedServiceId = shippingOptionsAdapter.selectedServiceId;
        List<CarrierService> services;
        if (allServices != null && !allServices.isEmpty()) {
          ArrayList<CarrierService> selectedServices = new ArrayList<>();
          services = selectedServices;
          for (CarrierService carrierService : allServices) {
            // With no carrier_service_system_id on the cart, no service matches here.
            if (selectedServiceId != null && selectedServiceId.equals(carrierService.carrier_service_system_id)) {
              selectedServices.add(carrierService);
              break;
            }
          }
          // Sorts the cart's own list in place, so the later loop over the same list sees it in
          // delivery order.
          Collections.sort(allServices, LegacyShippingOptionsAdapter.DELIVERY_ORDER);
          // the first service after sorting is always listed too
          if (selectedServices.isEmpty() || !allServices.get(0).equals(selectedServices.get(0))) {
            selectedServices.add(allServices.get(0));
          }
        } else {
          services = Collections.emptyList();
        }
        shippingOptionsAdapter.services = services;
        List<CarrierService> candidateServices = adapterCart.carrier_service_details;
        List<CarrierService> listedServices = shippingOptionsAdapter.services;
        List<CarrierService> remainingServices;
        if (candidateServices == null) {
          remainingServices = Collections.emptyList();
        } else {
          ArrayList<CarrierService> notListed = new ArrayList<>();
          for (CarrierService carrierService : candidateServices) {
            // Uses equals, so a service is hidden from displayedServices when an equal one is
            // already in services.
            if (!listedServices.contains(carrierService)) {
              notListed.add(carrierService);
            }
          }
          remainingServices = notListed;
        }
        shippingOptionsAdapter.displayedServices = remainingServices;
        shippingOptionsAdapter.notifyDataSetChanged();
      }
      if (shippingOptionsAdapter != null) {
        List<CarrierService> carrierServices = shippingOptionsAdapter.displayedServices;
        if (carrierServices.isEmpty()) {
          additionalShippingOptionsGroup.setVisibility(View.GONE);
        } else {
          // LinkedHashSet removes duplicate carrier names and keeps them in first-seen order. For
          // example, names X, Y, X, Z become X, Y, Z; Z is split off as the last name and the text
          // gets count 4, "X, Y" and "Z". The count is the number of services, not carriers.
          Set<String> carriersNames = new LinkedHashSet<>();
          for (CarrierService carrierService : carrierServices) {
            carriersNames.add(carrierService.carrier_display_name);
          }
          List<String> carrierNameList = new ArrayList<>(carriersNames);
          if (carrierNameList.size() > 1) {
            String last = carrierNameList.get(carrierNameList.size() - 1);
            carrierNameList.remove(last);
            additionalShippingOptionsText.setText(getString(R.string.shipping_extra_options_multiple_carriers, carrierServices.size(), android.text.TextUtils.join(", ", carrierNameList), last));
          } else {
            // With one distinct carrier, the plural form is chosen by the number of services, so
            // two services from carrier X read as two options from X.
            additionalShippingOptionsText.setText(getResources().getQuantityString(R.plurals.shipping_extra_options_single_carrier, carrierServices.size(), carrierServices.size(), carrierNameList.get(0)));
          }
          additionalShippingOptionsGroup.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  /**
   * Looks up every view used by the other methods and wires the promo, payment tab and shipping
   * click handlers. It also restores the saved payment method. The ice pack row starts hidden and
   * becomes visible only through updateIcePackOption.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    paymentTabs = view.findViewById(R.id.tabs);
    substitutionWrapper = view.findViewById(R.id.substitution_wrapper);
    deliveryInstructionsContainer = view.findViewById(R.id.delivery_instructions);
    deliveryInstructionsValue = view.findViewById(R.id.delivery_instructions_value);
    chooseDeliveryInstructionText = view.findViewById(R.id.choose_delivery_instruction);

    promoFrame = view.findViewById(R.id.promo_frame);
    addPromoCodeButton = view.findViewById(R.id.add_promo_code);
    applyPromoCodeButton = view.findViewById(R.id.apply_promo_code);
    promoCodeInput = view.findViewById(R.id.promo_code);
    enterPromoCodeFrame = view.findViewById(R.id.enter_promo_code_frame);

    icePackContainer = view.findViewById(R.id.ship_with_ice_pack_container);
    icePackContainer.setVisibility(View.GONE);

    icePackAmountText = view.findViewById(R.id.ice_pack_amount);
    icePackSwitch = view.findViewById(R.id.ice_pack_switch_compat);

    paymentMethodContainer = view.findViewById(R.id.payment_method_container);

    shippingOptionsContainer = view.findViewById(R.id.shipping_options_container);
    shippingOptionsRecyclerView = view.findViewById(R.id.shipping_options_recyclerview);
    additionalShippingOptionsText = view.findViewById(R.id.additional_shipping_options_available);
    additionalShippingOptionsGroup = view.findViewById(R.id.additional_shipping_options_group);

    if (savedInstanceState != null) {
      paymentMethod = (PaymentMethod) savedInstanceState.getSerializable("ARG_PAYMENT_METHOD");
    }

    // Records the add-coupon event, swaps the add button for the entry frame, forces the soft
    // keyboard open and focuses the code field.
    addPromoCodeButton.setOnClickListener((v) -> {
      CoreApplication.instance.trackEvent(AnalyticsEvent.CHECKOUT_FLOW_BUTTON_ADD_COUPON, new Serializable[0]);
      addPromoCodeButton.setVisibility(View.GONE);
      enterPromoCodeFrame.setVisibility(View.VISIBLE);
      final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.toggleSoftInputFromWindow(promoCodeInput.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
      promoCodeInput.requestFocus();
    });

    // The keyboard's Done action runs the same path as tapping apply; other actions fall through
    // to default handling.
    promoCodeInput.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        applyPromoCodeButton.performClick();
        return true;
      }
      return false;
    });

    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
    alertBuilder.setCancelable(false);
    alertBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    alertDialog = alertBuilder.create();

    // An empty code does nothing. Otherwise progress is shown and the cart is updated with the
    // code plus its current country, state, ice pack, zip and carrier service, so those values are
    // sent back as they are. CouponApplyCallback handles the response, and the keyboard is hidden
    // right after the request is queued.
    applyPromoCodeButton.setOnClickListener((v) -> {
      String promoCode = promoCodeInput.getText().toString();
      String logMessage = "code: " + promoCode;
      if (android.text.TextUtils.isEmpty(promoCode)) {
        return;
      }
      cartListener.showProgress();

      CartBackend cart = CartStore.getCart(shoppingCartId);
      PutCartBody body = new PutCartBody(promoCode, cart.shipping_country, cart.shipping_state, cart.ice_pack, cart.shipping_zip, cart.carrier_service_system_id);

      ApiClient.getInstance().getGoRestInterface().updateCart(shoppingCartId, body).enqueue(new CouponApplyCallback(this, promoCode));

      InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(promoCodeInput.getWindowToken(), 0);
    });

    // Reports each newly selected method. Google Pay hides the credit card section and shows
    // shipping; every other method does the reverse. Reselecting the same tab does nothing.
    paymentTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        OrderPriceFragment.this.paymentCallbacks.onPaymentMethodChanged((PaymentMethod) tab.getTag());

        switch ((PaymentMethod) tab.getTag()) {
          case GOOGLE_PAY:
            OrderPriceFragment.this.paymentCallbacks.setCreditCardVisibility(View.GONE);
            OrderPriceFragment.this.paymentCallbacks.setShippingVisibility(View.VISIBLE);
            break;

          default:
            OrderPriceFragment.this.paymentCallbacks.setCreditCardVisibility(View.VISIBLE);
            OrderPriceFragment.this.paymentCallbacks.setShippingVisibility(View.GONE);
            break;
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });

    // Opens the full shipping options screen for this cart; an OK result under 564 makes
    // onActivityResult pass the cached cart to onCartChanged.
    additionalShippingOptionsText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getActivity(), ShippingOptionsActivity.class);
        intent.putExtra("ARG_SHOPPING_CART_ID", shoppingCartId);
        startActivityForResult(intent, 564);
      }
    });
  }

  /**
   * Null or whitespace-only text clears the value and shows the choose prompt. Otherwise the
   * trimmed text is shown and the prompt hidden, so "  ring twice " becomes "ring twice".
   */
  public void setDeliveryInstructions(String text) {
    if (text == null || android.text.TextUtils.isEmpty(text.trim())) {
      deliveryInstructionsValue.setText("");
      chooseDeliveryInstructionText.setVisibility(View.VISIBLE);
    } else {
      deliveryInstructionsValue.setText(text.trim());
      chooseDeliveryInstructionText.setVisibility(View.GONE);
    }
  }

  /**
   * Acts only when the cart supports ice packs; otherwise the row keeps its earlier visibility.
   * FREE shows the free label, and PAID shows "+ " and the formatted price when the amount is
   * above zero. A PAID amount that is null or zero leaves the label blank.
   */
  public void updateIcePackOption() {
    CartBackend currentCart = CartStore.getCart(shoppingCartId);
    if (currentCart.supportsIcePack()) {
      icePackContainer.setVisibility(View.VISIBLE);
      icePackAmountText.setText("");
      if (IcePacksBackend.Support.FREE.equals(currentCart.getIcePackSupportValue())) {
        icePackAmountText.setText(R.string.free);
      } else if (IcePacksBackend.Support.PAID.equals(currentCart.getIcePackSupportValue())) {
        if (currentCart.ice_pack_option_amount != null && currentCart.ice_pack_option_amount.doubleValue() > 0) {
          icePackAmountText.setText(new StringBuilder("+ ")
                  .append(TextUtils.avgPriceFormatterWithZeroes(
                          currentCart.ice_pack_option_amount.doubleValue(),
                          currentCart.currency,
                          MainApplication.defaultLocale))
                  .toString());
        }
      }
      // The listener is removed before setChecked so that syncing from the cart does not report a
      // user change; it is attached again afterwards.
      icePackSwitch.setOnCheckedChangeListener(null);
      icePackSwitch.setChecked(currentCart.ice_pack);
      icePackSwitch.setOnCheckedChangeListener((v, checked) -> icePackListener.onIcePackChanged(checked));
    }
  }

  /**
   * With no selected tab, getSelectedTabPosition returns -1 and getTabAt returns null, so the
   * exception path returns CREDIT_CARD.
   */
  public PaymentMethod getSelectedPaymentMethod() {
    try {
      return (PaymentMethod) paymentTabs.getTabAt(paymentTabs.getSelectedTabPosition()).getTag();
    } catch (Exception e) {
      return PaymentMethod.CREDIT_CARD;
    }
  }

  /**
   * Returns the shown instructions trimmed; when nothing is set, that is an empty string.
   */
  public String getDeliveryInstructionsText() {
    String currentText = deliveryInstructionsValue.getText().toString();
    return currentText != null ? currentText.trim() : null;
  }

  /**
   * Keeps the option as the value view's tag so the next launch of the instructions activity
   * preselects it. An option whose id is Integer.MAX_VALUE opens the free-text dialog instead of
   * showing its name. A null option is ignored.
   */
  public void onDeliveryOptionSelected(OptionBackend option) {
    if (option != null) {
      deliveryInstructionsValue.setTag(option);
      if (option.id == Integer.MAX_VALUE) {
        showDeliveryInstructionsDialog();
      } else {
        setDeliveryInstructions(option.name);
      }
    }
  }

  /**
   * Removes any dialog already shown under the same tag in the same transaction and adds it to the
   * back stack. The dialog gets the current text and this fragment as target with request code
   * 563, the code onActivityResult handles for delivery instructions.
   */
  public final void showDeliveryInstructionsDialog() {
    FragmentTransaction ft = getFragmentManager().beginTransaction();
    Fragment prev = getFragmentManager().findFragmentByTag(DeliveryInstructionsDialog.class.getSimpleName());
    if (prev != null) {
      ft.remove(prev);
    }
    ft.addToBackStack((String) null);

    String text = deliveryInstructionsValue.getText().toString();
    DeliveryInstructionsDialog dialogFragment = new DeliveryInstructionsDialog();
    Bundle arguments = new Bundle();
    arguments.putString("delivery_instructions_text", text);
    dialogFragment.setArguments(arguments);
    dialogFragment.setTargetFragment(this, 563);

    dialogFragment.show(ft, DeliveryInstructionsDialog.class.getSimpleName());
  }

  /**
   * Only RESULT_OK is handled; results with any other code, including unknown request codes, are
   * dropped without reaching super. For 563, extras with free text set the text and clear the
   * stored option, and extras without it are read as a selected option.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    String logMessage = "onActivityResult: " + requestCode;
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 564:
          paymentCallbacks.onCartChanged(CartStore.getCart(shoppingCartId));
          break;
        case 563:
          Bundle bundle = data.getExtras();
          if (bundle.containsKey("delivery_instructions_text")) {
            setDeliveryInstructions(bundle.getString("delivery_instructions_text"));
            deliveryInstructionsValue.setTag(null);
          } else {
            onDeliveryOptionSelected((OptionBackend) bundle.getSerializable("selected_option"));
          }
          break;
        default:
          super.onActivityResult(requestCode, resultCode, data);
          break;
      }
    }
  }

  /**
   * Posted to the frame's queue so the scroll runs after pending layout has given
   * substitutionWrapper its position; the frame then scrolls vertically to that top offset.
   */
  public void scrollToSubstitution(final FrameLayout frame) {
    frame.post(new Runnable() {
      @Override
      public void run() {
        int top = OrderPriceFragment.this.substitutionWrapper.getTop();
        frame.scrollTo(0, top);
      }
    });
  }

  /**
   * TokenCallback result: the received string goes to the host's showError.
   */
  @Override
  public void onResult(String token) {
    activityCallbacks.showError(token);
  }

  /**
   * Implemented by the host: the tab listener drives the visibility calls and
   * onPaymentMethodChanged, and onActivityResult drives onCartChanged.
   */
  public interface PaymentCallbacks {
    void setCreditCardVisibility(int visibility);

    void setShippingVisibility(int visibility);

    void onPaymentMethodChanged(PaymentMethod paymentMethod);

    void onCartChanged(CartBackend cartBackend);
  }

  /**
   * The sortOrder values decide tab order in tabOrderComparator. IDEAL and GIROPAY share 3, and
   * PaymentMethod is Serializable as an enum, which onSaveInstanceState relies on.
   */
  public enum PaymentMethod {
    GOOGLE_PAY(1), CREDIT_CARD(2), IDEAL(3), GIROPAY(3), PAYPAL(4);

    PaymentMethod(int sortOrder) {
      this.sortOrder = sortOrder;
    }

    public final int sortOrder;
  }

}
