/*
 * Glide's app module for this app, with manifest module parsing turned off.
 */
package com.alvatix.mamiaomiao;

import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }


}
