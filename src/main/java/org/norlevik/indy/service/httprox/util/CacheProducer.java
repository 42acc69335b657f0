/*
 * Runs one embedded, non-clustered Infinispan cache manager for the application's lifetime. The
 * manager is started after injection and stopped at shutdown, and named caches are created with a
 * default configuration the first time they are asked for.
 */
package org.norlevik.indy.service.httprox.util;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.ApplicationScoped;

import org.infinispan.Cache;
import org.infinispan.configuration.cache.ConfigurationBuilder;
import org.infinispan.configuration.global.GlobalConfigurationBuilder;
import org.infinispan.manager.DefaultCacheManager;

/**
 * An embedded, local cache manager whose named caches are defined on first use.
 */
@ApplicationScoped
public class CacheProducer
{
    private DefaultCacheManager cacheManager;

    @PostConstruct
    public void start()
    {
        cacheManager = new DefaultCacheManager( new GlobalConfigurationBuilder().nonClusteredDefault().build() );
    }

    public <K, V> Cache<K, V> getCache( String name )
    {
        // A second call with the same name returns the existing cache. VOLATILE keeps the
        // definition out of persisted configuration, and K and V are not checked against what the
        // cache holds.
        return cacheManager.administration()
                           .withFlags( org.infinispan.commons.api.CacheContainerAdmin.AdminFlag.VOLATILE )
                           .getOrCreateCache( name, new ConfigurationBuilder().build() );
    }

    @PreDestroy
    void stop()
    {
        cacheManager.stop();
    }
}
