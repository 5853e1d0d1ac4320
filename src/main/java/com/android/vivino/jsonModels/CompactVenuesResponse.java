/*
 * Wrapper that mirrors a venue-search JSON envelope, holding response.venues.
 */
package com.android.vivino.jsonModels;

import java.util.List;

public class CompactVenuesResponse {
	public MyResponse response;

	public static class MyResponse {
		public List<CompactVenue> venues;
	}
}
