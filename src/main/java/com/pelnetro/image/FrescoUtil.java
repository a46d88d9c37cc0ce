/*
 * Sets up the Fresco image pipeline once per process, with a disk cache in a chosen directory,
 * RGB_565 bitmaps, no-op trim registries and network loading through OkHttp. The OkHttp client is
 * not captured at setup. Both the call factory and the executor ask ClientFactory for a client on
 * each use, so the client can be provided or replaced later. The clear helpers rely on Fresco
 * having been initialized.
 */
package com.pelnetro.image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.disk.NoOpDiskTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import java.io.File;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class FrescoUtil {
    public static void init(Context context, File cacheDir, String folderName, FrescoUtil.ClientFactory factory) {
        // A repeat call returns here, so the first context, directory and factory stay in effect
        // and later arguments are ignored.
        if (Fresco.hasBeenInitialized()) {
            return;
        }

        // The application context is used because the pipeline lives for the whole process.
        ImagePipelineConfig config = getDefaultImagePipelineConfig(context.getApplicationContext(), factory, cacheDir.getAbsolutePath(), folderName);
        Fresco.initialize(context.getApplicationContext(), config);
    }

    public static ImagePipelineConfig getDefaultImagePipelineConfig(Context context, FrescoUtil.ClientFactory factory, String cacheDirPath, String folderName) {
        // The cache goes in cacheDirPath/folderName. The no-op registry means low-disk signals
        // never trim it.
        DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(context).setBaseDirectoryPath(new File(cacheDirPath)).setBaseDirectoryName(folderName).setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance()).build();
        // RGB_565 takes 2 bytes per pixel and drops alpha, so a 1000x1000 bitmap takes about 2 MB
        // instead of 4 MB with ARGB_8888.
        return ImagePipelineConfig.newBuilder(context)
                .setNetworkFetcher(new OkHttpNetworkFetcher(new FrescoUtil.LazyCallFactory(factory), new FrescoUtil.LazyExecutor(factory)))
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setMainDiskCacheConfig(mainDiskCacheConfig).setMemoryTrimmableRegistry(NoOpMemoryTrimmableRegistry.getInstance())
                .setResizeAndRotateEnabledForNetwork(true).build();
    }

    public static void clearDiskCaches() {
        Fresco.getImagePipeline().clearDiskCaches();
    }

    public static void clearMemoryCaches() {
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    public interface ClientFactory {
        OkHttpClient get();
    }

    private static class LazyCallFactory implements Call.Factory {
        private FrescoUtil.ClientFactory factory;

        public LazyCallFactory(FrescoUtil.ClientFactory factory) {
            this.factory = factory;
        }

        @Override
        public Call newCall(Request request) {
            // get() runs on each request, so every call uses whatever client the factory returns
            // at that moment.
            return this.factory.get().newCall(request);
        }
    }

    private static class LazyExecutor implements Executor {
        private FrescoUtil.ClientFactory factory;

        public LazyExecutor(FrescoUtil.ClientFactory factory) {
            this.factory = factory;
        }

        @Override
        public void execute(@NonNull Runnable command) {
            // Fetch work runs on the current client's dispatcher thread pool, not a separate one.
            this.factory.get().dispatcher().executorService().execute(command);
        }
    }
}
