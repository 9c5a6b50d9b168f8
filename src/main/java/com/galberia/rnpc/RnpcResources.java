package com.galberia.rnpc;

/**
 * Plug-in resources.
 */
public final class RnpcResources {
    /**
     * Raw resource Ids.
     */
    public static final class Raw {
        public static final int config = R.raw.config;
    }
}
