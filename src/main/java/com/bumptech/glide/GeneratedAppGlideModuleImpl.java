/*
 * Sets up Glide for the app by building one ConnectionTimeGlideModule at construction and sending
 * every later Glide callback to it. registerComponents runs the OkHttp library module's
 * registrations first and the app module's second, so the app's entries are added to a registry
 * that already holds OkHttp's. No module classes are excluded, and whether the manifest is parsed
 * depends only on what the app module returns. getRequestManagerFactory returns a new factory on
 * each call.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.braraNia.utils.ConnectionTimeGlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Glide's generated entry point: Glide loads it by name and runs the app's
 * {@link ConnectionTimeGlideModule} after the OkHttp library module.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once in the constructor and shared by applyOptions, registerComponents and
     * isManifestParsingEnabled, so all three work on the same module object.
     */
    private final ConnectionTimeGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new ConnectionTimeGlideModule();
        // The two discovery messages are written only when the Glide tag is loggable at DEBUG, so
        // in normal runs they cost nothing beyond this check.
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: com.braraNia.utils.ConnectionTimeGlideModule");
            Log.d("Glide", "Discovered LibraryGlideModule from annotation: com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule");
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry) {
        new OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
