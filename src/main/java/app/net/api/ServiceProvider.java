package app.net.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches service proxies by the interface's simple name, and in getServiceForUrl by the base URL
 * too. Interfaces in different packages with the same simple name would share one entry.
 */
public class ServiceProvider {
    public static Map<String, Object> serviceCache = new HashMap<>();

    public static LocationService getLocationService() {
        if (serviceCache.containsKey(LocationService.class.getSimpleName())) {
            return (LocationService) serviceCache.get(LocationService.class.getSimpleName());
        }
        LocationService apiService = RetrofitProvider.createDefault().create(LocationService.class);
        serviceCache.put(LocationService.class.getSimpleName(), apiService);
        return apiService;
    }

    public static <T> T getService(Class<T> serviceClass) {
        if (serviceCache.containsKey(serviceClass.getSimpleName())) {
            return (T) serviceCache.get(serviceClass.getSimpleName());
        }
        // Proxies from getService always use the default base URL.
        T apiService = RetrofitProvider.createDefault().create(serviceClass);
        serviceCache.put(serviceClass.getSimpleName(), apiService);
        return apiService;
    }

    public static <T> T getServiceForUrl(Class<T> serviceClass, String baseUrl) {
        // The cache key holds baseUrl, so each URL gets its own proxy of the service type.
        String key = serviceClass.getSimpleName() + baseUrl;
        if (serviceCache.containsKey(key)) {
            return (T) serviceCache.get(key);
        }
        T apiService = RetrofitProvider.getOrCreate(baseUrl).create(serviceClass);
        serviceCache.put(key, apiService);
        return apiService;
    }
}
