/*
 * Creates one instance of each store at construction, and every getter returns that same instance,
 * so all callers share its state. getStore returns the MessageStore, which implements
 * app.push.http.StoreAccessor. getStoreAccessor returns the separate DefaultStoreAccessor. The
 * MessageDao and the response reader come from StorageContext's default methods.
 */
package app.push;

import j.i.v.j.s.StoreAccessor;

/**
 * The Android platform context: holds the SDK's stores.
 */
public class DefaultStorageContext implements StorageContext, AndroidPlatform {
    public ConfigStore configStore = new ConfigStore();
    public final DefaultStoreAccessor storeAccessor = new DefaultStoreAccessor();
    public final DefaultFaqDao faqDao = new DefaultFaqDao();
    public final EtagDao etagDao = new EtagDao();

    public final MessageStore messageStore = new MessageStore();

    @Override
    public app.push.http.StoreAccessor getStore() {
        return messageStore;
    }

    public StoreAccessor getStoreAccessor() {
        return storeAccessor;
    }

    public Object getFaqDao() {
        return faqDao;
    }

    public EtagDao getEtagDao() {
        return etagDao;
    }
}
