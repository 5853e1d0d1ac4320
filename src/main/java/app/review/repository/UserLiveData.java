/*
 * Persists the given backend user on the LiveQuery executor, then posts the stored User so
 * observers receive it once the write completes.
 */
package app.review.repository;

import androidx.lifecycle.LiveData;

import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.vivino.restmanager.vivinomodels.UserBackend;

import app.database.cache.LiveQuery;

import model.convert.ModelConverter;

public class UserLiveData extends LiveData<User> {
    public UserLiveData(UserBackend userBackend) {
        LiveQuery.executor.execute(() -> postValue(ModelConverter.persistUser(userBackend)));
    }
}
