/*
 * Forwards Glide's configuration hooks to one ImageLoader built in the constructor: options,
 * component registration and the manifest-parsing flag all come from it. No module classes are
 * excluded, and request managers come from a new GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.snail.DoSimCard.manager.ImageLoader;

import java.util.Collections;
import java.util.Set;

/**
 * Found by Glide.getAnnotationGeneratedGlideModules (by name, through its no-argument
 * constructor). It hands the app's module, ImageLoader, to Glide and makes Glide build
 * GlideRequests as its request managers, which GlideApp.with relies on.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once per instance, and each delegating method below goes to this same object.
     */
    private final ImageLoader appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new ImageLoader();
        // Logs only when the Glide tag is enabled at DEBUG level, so builds without that setting
        // stay quiet.
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: com.snail.DoSimCard.manager.ImageLoader");
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so this module asks Glide to leave out no other module class.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // The factory has no fields, so a new instance on each call behaves the same as a shared
        // one.
        return new GeneratedRequestManagerFactory();
    }
}
