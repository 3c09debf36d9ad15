/*
 * Builds one preload manager from a config. init stores the first config, and getInstance lazily
 * constructs the instance from it. The constructor fills any missing executor, cache, downloader
 * or user agent with defaults, then wires them into a TaskDispatcher. preload turns an accepted
 * URL into a NORMAL-priority CacheRequest for the dispatcher, and getSource reads a cached entry
 * back by the same UrlKey. Both first check preloadAvailable and the scheme and host rules in
 * isSupportedUri.
 */
package com.bytedance.news.cache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.bytedance.frameworks.service.core.ServiceManager;
import com.bytedance.news.cache.api.DataCleaner;
import com.bytedance.news.cache.api.ISourceData;
import com.bytedance.services.storagemanager.api.IStorageModule;
import com.bytedance.services.storagemanager.api.ITTStorageManagerService;
import com.ss.logging.core.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class PreloadManager {

    /**
     * Both fields are volatile so the double-checked creation in getInstance publishes a fully
     * built instance.
     */
    private static volatile PreloadManager instance;
    private static volatile PreloadConfig config;

    private EnabledChecker enabledChecker;
    private Context context;
    private ExecutorService executor;
    private CacheStore cache;
    private Downloader downloader;
    private TaskDispatcher dispatcher;
    private DataCleaner dataCleaner;
    private IStorageModule storageModule;
    private volatile String userAgent;
    /**
     * Read from EnabledChecker once, in the constructor; later changes in the checker's answer are
     * not seen by preload or getSource.
     */
    private boolean preloadAvailable;
    private boolean cacheOnly;
    private List<String> hostWhitelist;
    /**
     * Static, and set by each constructor run; other classes in the package read it to decide
     * whether to log.
     */
    static boolean debug;

    /**
     * Matched by substring in containsAny, so any scheme containing one of these entries passes.
     */
    private List<String> supportedSchemes = Arrays.asList("http", "https");

    PreloadManager() {

    }

    /**
     * context must be non-null, since getApplicationContext is called on it. Defaults are filled
     * in before the TaskDispatcher is built, so it gets the final executor, cache and downloader.
     */
    private PreloadManager(PreloadConfig builder) {
        context = builder.getContext();
        executor = builder.getExecutor();
        cache = builder.getCache();
        downloader = builder.getDownloader();
        userAgent = builder.getUserAgent();
        enabledChecker = builder.getEnabledChecker();
        debug = builder.isDebugMode();
        cacheOnly = builder.isCacheOnly();
        File cacheDirectory = CacheFiles.getCacheDirectory(context.getApplicationContext());
        if (cache == null) {
            // The same directory is also passed to StorageModule as its path further down.
            cache = DiskCacheStore.create(cacheDirectory, CacheFiles.getMaxCacheSize());
        }
        if (executor == null) {
            // Used only when the config supplies no executor; its throwables are logged in debug.
            executor = new PreloadExecutorService();
            ((PreloadExecutorService) executor).setErrorHandler(new LoggingErrorHandler());
        }
        // Provider values are read once here and not refreshed later.
        if (builder.getHostProvider() == null) {
            hostWhitelist = new EmptyListProvider().getValues();
        } else {
            hostWhitelist = builder.getHostProvider().getValues();
        }
        if (downloader == null) {
            downloader = new DefaultDownloader();
        }
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "Mozilla/5.0 (Linux; Android 9; MIX 3 Build/PKQ1.180729.001; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/68.0.3440.91 Mobile Safari/537.36 JsSdk/2 NewsArticle/7.0.4 NetType/wifi";
        }
        if (enabledChecker == null) {
            // With no checker, preload and getSource stay disabled for the whole life of this
            // instance.
            preloadAvailable = false;
        } else {
            preloadAvailable = enabledChecker.isEnabled();
        }
        dispatcher = new TaskDispatcher(
                executor,
                cache,
                downloader,
                this,
                cacheOnly);
        storageModule = new StorageModule(cache,
                cacheDirectory == null ? null : cacheDirectory.getAbsolutePath());
        ITTStorageManagerService storageService = ServiceManager.get(ITTStorageManagerService.class);
        // The storage module is registered only when the service lookup returns a service.
        if (storageService != null) {
            storageService.registerModule(storageModule);
        }
        dataCleaner = new DefaultDataCleaner(dispatcher, cache);
        // Submitted as the last step, after the dispatcher and data cleaner exist, once per
        // constructed instance.
        dispatcher.dispatchSubmit(
                RequestAction.newActionBuilder()
                        .setRequest(new StringKey("clean_database"))
                        .build());
    }

    /** Sets the config the instance is built from; only the first call counts. */
    public static synchronized void init(PreloadConfig preloadConfig) {
        // getInstance builds only from the first config, so calling init after the instance exists
        // changes nothing.
        if (config == null) {
            config = preloadConfig;
        }
    }

    public static PreloadManager getInstance() {
        // Without a config this throws when debug is set; otherwise it falls through and returns
        // null.
        if (config == null && debug) {
            throw new IllegalStateException("TTPreloadConfig is null");
        }
        if (instance == null) {
            synchronized (PreloadManager.class) {
                // config is checked again under the lock so no instance is built without one.
                if (instance == null && config != null) {
                    instance = new PreloadManager(config);
                }
            }
        }
        return instance;
    }


    /**
     * A substring test, not equality. Value "https" contains entry "http", and host "img.foo"
     * contains entry "foo". An empty or null value never matches.
     */
    private boolean containsAny(List<String> list, String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        for (String entry : list) {
            if (value.contains(entry)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queues the URL for download into the cache, where it stays for cacheTime ms (-1: never
     * expires). A URL already cached and fresh is not fetched again.
     */
    public void preload(String url, long cacheTime) {
        // Returns quietly when preloading is off, the URL is empty, or its scheme or host is
        // rejected; nothing is queued.
        if (!preloadAvailable || TextUtils.isEmpty(url) || !isSupportedUrl(url)) {
            return;
        }
        // The URL serves both as the request URL and, wrapped in UrlKey, as the cache key that
        // getSource looks up later.
        dispatcher.dispatchSubmit(CacheRequest.newBuilder().setKey(new UrlKey(url)).setUrl(url)
                .setCacheTime(cacheTime).setPriority(Priority.NORMAL).build());
    }

    public WebResourceResponse getWebResourceResponse(ISourceData iSourceData) {
        return PreloadUtils.toWebResourceResponse(iSourceData);
    }

    // An empty or missing host whitelist accepts every host
    boolean isSupportedUri(Uri uri) {
        // A relative path such as "a/b" has a null scheme and is rejected here.
        if (!containsAny(supportedSchemes, uri.getScheme())) {
            return false;
        }
        if (hostWhitelist == null || hostWhitelist.isEmpty() ||
                containsAny(hostWhitelist, uri.getHost())) {
            return true;
        }
        return false;
    }

    boolean isSupportedUrl(String url) {
        // Uri.parse does not validate, so malformed strings are caught only by the scheme and host
        // checks.
        return isSupportedUri(Uri.parse(url));
    }

    Context getContext() {
        return context;
    }

    public PreloadSource getSource(String url) {
        // Gives null for an empty URL, when preloading is off, or when the URL is rejected.
        // Otherwise it returns whatever loadSource finds under the URL's key.
        if (TextUtils.isEmpty(url)) {
            Logger.warn("TTPreload", "getSource empty url");
            return null;
        } else if (!preloadAvailable) {
            return null;
        } else {
            if (debug) {
                Logger.debug("TTPreload", "请求preload_cache===" + url);
            }
            if (isSupportedUrl(url)) {
                UrlKey urlKey = new UrlKey(url);
                return PreloadUtils.loadSource(cache, urlKey);
            }
            return null;
        }
    }

    public interface EnabledChecker {
        boolean isEnabled();
    }

    /**
     * A fluent config whose setters return this. Any part left null makes the manager use its own
     * default.
     */
    public static class PreloadConfig {

        private Context context;
        private HostProvider hostProvider = null;
        private ExecutorService executor = null;
        private CacheStore cache = null;
        private Downloader downloader = null;
        private String userAgent;
        private boolean debugMode = false;
        private boolean cacheOnly = false;
        private EnabledChecker enabledChecker = null;

        public ExecutorService getExecutor() {
            return executor;
        }

        public CacheStore getCache() {
            return cache;
        }

        public HostProvider getHostProvider() {
            return hostProvider;
        }

        public Downloader getDownloader() {
            return downloader;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public Context getContext() {
            return context;
        }

        public boolean isCacheOnly() {
            return cacheOnly;
        }

        public boolean isDebugMode() {
            return debugMode;
        }

        public EnabledChecker getEnabledChecker() {
            return enabledChecker;
        }

        public PreloadConfig setContext(Context context) {
            this.context = context;
            return this;
        }

        public PreloadConfig setExecutor(ExecutorService executor) {
            this.executor = executor;
            return this;
        }

        public PreloadConfig setEnabledChecker(EnabledChecker enabledChecker) {
            this.enabledChecker = enabledChecker;
            return this;
        }

        public PreloadConfig setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

    }

}
