/*
 * Checks that SearchRecommend and VipRecommend read their lists from the test settings, and that a
 * missing key gives back the very default object passed in.
 */
package com.galvivo.request.net.data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import config.ConfigManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
    @Test
    public void fetchReadsSettingsAndMissingKeyGivesDefault() {
        assertEquals("drama,movie,anime", SearchRecommend.fetch().getList());
        assertEquals("vip_drama,vip_movie", VipRecommend.fetch().getList());
        VipRecommend fallback = new VipRecommend();
        // assertSame rather than assertEquals: the default must come back as the same instance,
        // not a copy or a parsed value.
        assertSame(fallback, ConfigManager.getInstance().getConfig("config.index.missing", VipRecommend.class, fallback));
    }
}
