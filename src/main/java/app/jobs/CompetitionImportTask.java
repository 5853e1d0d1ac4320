/*
 * Downloads the full competition list and writes it into the local database in a single
 * transaction, replacing any rows with matching keys.
 */
package app.jobs;

import com.android.vivino.restmanager.vivinomodels.CompetitionBackend;

import app.db.WineDatabaseHelper;
import app.api.ApiClient;
import retrofit2.Response;

import java.util.List;

public class CompetitionImportTask extends AppJob {
   
	public CompetitionImportTask() {
       super(CompetitionImportTask.class.getSimpleName(), 11);
	}

	@Override
	public void onRun() throws Throwable {
	    Response<List<CompetitionBackend>> response = ApiClient.getInstance().getGoRestInterface().getCompetitions().execute();
	    if (response.isSuccessful()) {
	        List<CompetitionBackend> competitions = response.body();
	        if (competitions != null) {
	            WineDatabaseHelper.beginTransaction();
	            try {
	                for (CompetitionBackend competition : competitions) {
	                    WineDatabaseHelper.daoSession.getCompetitionDao().insertOrReplace(competition);
	                    // Detaching each entity after the write keeps the session's identity cache
	                    // from holding every imported competition.
	                    WineDatabaseHelper.daoSession.getCompetitionDao().detach(competition);
	                }
	                WineDatabaseHelper.markTransactionSuccessful();
	            } finally {
	                // Runs even when a write throws; the transaction then ends without having been
	                // marked successful, so the batch is not committed.
	                WineDatabaseHelper.endTransaction();
	            }
	        }
	    }
	}
}
