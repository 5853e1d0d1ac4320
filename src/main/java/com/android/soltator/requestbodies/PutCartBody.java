/*
 * Carries six cart settings, each set once by the constructor in parameter order. All six are
 * reference types, so any of them may be null. That includes ice_pack, which is a boxed Boolean
 * rather than a primitive.
 */
package com.android.soltator.requestbodies;

/**
 * Body of changing a cart's coupon and shipping details.
 */
public class PutCartBody {
    public String coupon_code;
    public String shipping_country;
    public String shipping_state;
    public Boolean ice_pack;
    public String shipping_zip;
    public String carrier_service_system_id;

    public PutCartBody(String coupon_code, String shipping_country, String shipping_state, Boolean ice_pack, String shipping_zip, String carrier_service_system_id) {
        this.coupon_code = coupon_code;
        this.shipping_country = shipping_country;
        this.shipping_state = shipping_state;
        this.ice_pack = ice_pack;
        this.shipping_zip = shipping_zip;
        this.carrier_service_system_id = carrier_service_system_id;
    }
}
