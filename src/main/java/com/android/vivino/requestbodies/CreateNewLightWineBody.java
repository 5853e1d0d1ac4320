/*
 * Holds the new wine's fields, each stored as passed to the constructor.
 */
package com.android.vivino.requestbodies;

import java.util.List;

/**
 * Body of creating a wine the catalogue does not hold yet.
 */
public class CreateNewLightWineBody {
    public String name;
    public String winery_name;
    public String region_name;
    public String image_url;
    public String country_code;
    /**
     * A primitive long, so it is always present in the body, unlike the string fields, which may
     * be null.
     */
    public long wine_type_id;
    /**
     * The list is kept as passed, not copied, so later changes to it show in the body.
     */
    public List<Long> grape_ids;

    public CreateNewLightWineBody(String name, String winery_name, String region_name, String image_url, String country_code, long wine_type_id, List<Long> grape_ids) {
        this.name = name;
        this.winery_name = winery_name;
        this.region_name = region_name;
        this.image_url = image_url;
        this.country_code = country_code;
        this.wine_type_id = wine_type_id;
        this.grape_ids = grape_ids;
    }
}
