/*
 * Keeps FAQs in memory under a key made of the category id, a slash and the FAQ key. For example,
 * category "c1" with key "f2" is stored as "c1/f2". removeFaq builds the same key and does nothing
 * if that key is absent.
 */
package app.push;

import java.util.HashMap;
import java.util.Map;

/**
 * FAQs kept on the device, by category and FAQ key.
 */
public class DefaultFaqDao {
    public final FaqDatabase faqDatabase = new FaqDatabase();

    public static class FaqDatabase {
        public final Map<String, Object> faqs = new HashMap<>();

        public synchronized void removeFaq(String categoryId, String faqKey) {
            faqs.remove(categoryId + "/" + faqKey);
        }
    }
}
