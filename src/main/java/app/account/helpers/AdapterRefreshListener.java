/*
 * Turns the SimpleCallback change signal into notifyDataSetChanged on the wrapped cart adapter, so
 * every row is rebound.
 */
package app.account.helpers;

public class AdapterRefreshListener implements SimpleCallback {

        public final CartAdapter adapter;

        public AdapterRefreshListener(CartAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            adapter.notifyDataSetChanged();
        }
    }
