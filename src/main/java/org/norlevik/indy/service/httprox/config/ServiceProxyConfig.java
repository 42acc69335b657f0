/*
 * Reads the service_proxy.* keys when the bean is constructed: a read timeout, retry count and
 * interval, and indexed services[i] entries. load can be called again to read them afresh.
 * Services are kept in a LinkedHashSet in index order, and Classifier relies on that order for its
 * first-match choice.
 */
package org.norlevik.indy.service.httprox.config;

import io.quarkus.runtime.Startup;
import jakarta.annotation.PostConstruct;
import jakarta.enterprise.context.ApplicationScoped;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;

/**
 * The services that content is fetched from, read from the {@code service_proxy.*} keys.
 */
@Startup
@ApplicationScoped
public class ServiceProxyConfig
{
    private static final String PREFIX = "service_proxy.";

    private String readTimeout;

    private Retry retry;

    private Set<ServiceConfig> services;

    @PostConstruct
    public void init()
    {
        load();
    }

    /**
     * Reads the read timeout, the retry settings and every {@code services[i]} entry, in order.
     */
    public void load()
    {
        Config config = ConfigProvider.getConfig();
        // getValue throws when a key is missing. A missing read-timeout, retry.count or
        // retry.interval therefore fails construction of the bean.
        readTimeout = config.getValue( PREFIX + "read-timeout", String.class );
        retry = new Retry( config.getValue( PREFIX + "retry.count", Integer.class ),
                           config.getValue( PREFIX + "retry.interval", Long.class ) );
        Set<ServiceConfig> loaded = new LinkedHashSet<>();
        // Indices are read from 0 upward and stop at the first missing host. With services[0] and
        // services[2] set but no services[1], only services[0] is loaded.
        for ( int i = 0; ; i++ )
        {
            String key = PREFIX + "services[" + i + "].";
            Optional<String> host = config.getOptionalValue( key + "host", String.class );
            if ( host.isEmpty() )
            {
                break;
            }
            // Once a host is present, port and path-pattern are required, and ssl defaults to
            // false.
            loaded.add( new ServiceConfig( host.get(), config.getValue( key + "port", Integer.class ),
                                           config.getOptionalValue( key + "ssl", Boolean.class ).orElse( false ),
                                           config.getValue( key + "path-pattern", String.class ) ) );
        }
        // The set is built locally and assigned only after every entry is read. A reload that
        // fails on a service entry therefore keeps the previous services.
        services = loaded;
    }

    public String getReadTimeout()
    {
        return readTimeout;
    }

    public Retry getRetry()
    {
        return retry;
    }

    public Set<ServiceConfig> getServices()
    {
        return services;
    }

    /**
     * How often, and how many milliseconds apart, a failed service call is tried again.
     */
    public static class Retry
    {
        private final int count;

        private final long interval;

        public Retry( int count, long interval )
        {
            this.count = count;
            this.interval = interval;
        }

        public int getCount()
        {
            return count;
        }

        public long getInterval()
        {
            return interval;
        }
    }
}
