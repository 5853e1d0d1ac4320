/*
 * Model for a compact venue from a venue search: id, name, contact, location, URL and categories,
 * with each part in a nested static class.
 */
package com.android.vivino.jsonModels;

import java.util.List;

public class CompactVenue {
	public String id;
	public String name;
	public Contact contact;
	public Location location;
	public String url;
	public List<VenueCategory> categories;

	public static class Contact {
		public String phone;
		public String formattedPhone;
		public String twitter;
	}

	public static class Location {
		public String address;
		public String crossStreet;
		/**
		 * Boxed, so a missing coordinate stays null rather than becoming 0.0.
		 */
		public Double lat;
		public Double lng;
		public Float distance;
		/**
		 * A primitive, so false when absent.
		 */
		public boolean isFuzzed;
		public String postalCode;
		public String country;
		public String state;
	}

	public static class VenueCategory {
		public String id;
		public String name;
		/**
		 * Presumably marks the venue's main category among several. Only this flag is stored.
		 */
		public boolean primary;
	}

}
