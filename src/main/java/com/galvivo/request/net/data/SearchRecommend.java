/*
 * Holds one Gson-mapped "list" string; fetch reads it from ConfigManager under the
 * search-recommend config key.
 */
package com.galvivo.request.net.data;

import com.google.gson.annotations.SerializedName;

public class SearchRecommend {

    @SerializedName("list")
    private String list;

    public String getList() {
        return list;
    }

    public static SearchRecommend fetch() {
        return config.ConfigManager.getInstance().getConfig("config.index.searchrecommend", SearchRecommend.class, null);
    }
}
