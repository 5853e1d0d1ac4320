/*
 * Immutable event that carries the link to open together with its title, category, merchant id and
 * name, and a source string. All of these are plain strings stored without checks, so any of them
 * may be null.
 */
package app.model.holder;

/**
 * Posted when a retailer's link is opened; the host opens the url.
 */
public class MerchantClickEvent {
    public final String url;
    public final String title;
    public final String category;
    public final String merchantId;
    public final String merchantName;
    public final String source;

    public MerchantClickEvent(String url, String title, String category, String merchantId, String merchantName, String source) {
        this.url = url;
        this.title = title;
        this.category = category;
        this.merchantId = merchantId;
        this.merchantName = merchantName;
        this.source = source;
    }
}
