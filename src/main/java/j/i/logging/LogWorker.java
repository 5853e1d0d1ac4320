/*
 * Formats one LogEntry and writes it as a LogMessage to log storage, running on the logger's pool.
 * It caps the message length, serializes the extras to a JSON array string, and formats the
 * timestamp with the shared date format.
 */
package j.i.logging;

import android.text.TextUtils;
import android.util.Log;

import j.i.logging.extra.LogExtra;
import j.i.logging.model.LogMessage;
import j.i.logging.storage.LogStorage;
import j.i.logging.storage.PersistentLogStorage;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogWorker implements Runnable {

    public LogEntry entry;

    public LogStorage store;

    public SimpleDateFormat dateFormat;

    public LogWorker(LogEntry entry, LogStorage store, SimpleDateFormat dateFormat) {
        this.entry = entry;
        this.store = store;
        this.dateFormat = dateFormat;

    }

    @Override
    public void run() {
        try {
            if (entry == null) {
                return;
            }

            String date = dateFormat.format(new Date(entry.timestamp));

            // Messages longer than 5000 characters are cut to their first 5000.
            if (!TextUtils.isEmpty(entry.message) && entry.message.length() > 5000) {
                entry.message = entry.message.substring(0, 5000);
            }
            String source = entry.source;
            String message = entry.message;
            String category = entry.category;
            LogExtra[] extras = entry.details;
            // Serialize the extras, skipping oversized ones and stopping once the array is full
            JSONArray detailsArray = new JSONArray();
            if (extras != null && extras.length != 0) {
                for (LogExtra extra : extras) {
                    if (extra != null) {
                        // The check runs before each add, so up to 21 extras are kept: at length
                        // 20 one more is added, and at 21 the loop stops.
                        if (detailsArray.length() > 20) {
                            break;
                        }
                        JSONObject object = (JSONObject) extra.toJson();
                        // An oversized extra is dropped rather than truncated, and it does not
                        // count toward the limit.
                        if (object.toString().length() <= 5000) {
                            detailsArray.put(object);
                        }
                    }
                }
            }
            String details = detailsArray.toString();
            String appKey = entry.appKey;

            LogMessage logMessage = new LogMessage(date, source, message, category, details, appKey);
            ((PersistentLogStorage) store).addLog(logMessage);
        } catch (Exception e) {
            Log.e("LogWorkerThread", "Exception in log messages worker : ", e);
        }
    }
}
