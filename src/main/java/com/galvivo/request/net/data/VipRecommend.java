/*
 * Holds one Gson-mapped "list" string; fetch reads it from ConfigManager under the vip-recommend
 * config key.
 */
package com.galvivo.request.net.data;

import com.google.gson.annotations.SerializedName;

public class VipRecommend {

    @SerializedName("list")
    private String list;

    public String getList() {
        return list;
    }

    public static VipRecommend fetch() {
        return config.ConfigManager.getInstance().getConfig("config.index.viprecommend", VipRecommend.class, null);
    }
}
