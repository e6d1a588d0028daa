/*
 * Stand-in for the maker's megosegment module (not in this project, served by no registry): keeps
 * the store id it is built with.
 */
package com.syrofen.megosegment;

import android.content.Context;

public class MegoSegmentConfig {

    static String storeId;

    public static class Builder {
        private String storeId;

        public Builder(Context context) {
        }

        public Builder setStoreId(String storeId) {
            this.storeId = storeId;
            return this;
        }

        public MegoSegmentConfig build() {
            MegoSegmentConfig.storeId = storeId;
            return new MegoSegmentConfig();
        }
    }
}
