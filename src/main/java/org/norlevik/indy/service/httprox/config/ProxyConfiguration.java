/*
 * Holds the listener, worker, MITM, tracking and storage settings, injected when the bean is
 * created at startup, with plain getters and setters. HttpProxy reads the port and worker sizes.
 * ProxyAcceptHandler reads the security, realm, MITM, tracking and path-style settings.
 * MitmSslContexts reads the CA files and the DN template. Values are boxed and may be null, so
 * callers test flags with Boolean.TRUE.equals, which treats null as off.
 */
package org.norlevik.indy.service.httprox.config;

import io.quarkus.runtime.Startup;
import jakarta.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.norlevik.indy.service.httprox.model.TrackingType;

/**
 * Settings of the proxy listener, its MITM side and the remote repositories it creates.
 */
@Startup
@ApplicationScoped
public class ProxyConfiguration
{
    /**
     * Port the proxy listens on. It is also passed to formatId, which the default creator ignores.
     */
    @ConfigProperty( name = "proxy.port" )
    Integer port;

    /**
     * When TRUE, a request without Proxy-Authorization gets a challenge. Null or false lets such
     * requests through without credentials.
     */
    @ConfigProperty( name = "proxy.secured" )
    Boolean secured;

    /**
     * Realm named in the authentication challenge sent to clients without credentials.
     */
    @ConfigProperty( name = "proxy.realm" )
    String proxyRealm;

    /**
     * Number of XNIO I/O threads in the proxy worker.
     */
    @ConfigProperty( name = "proxy.worker.io.threads" )
    Integer ioThreads;

    /**
     * Used as both the core and the maximum size of the worker task pool.
     */
    @ConfigProperty( name = "proxy.worker.task.threads" )
    Integer taskThreads;

    /**
     * Count of open connections at which the server stops accepting new ones.
     */
    @ConfigProperty( name = "proxy.worker.connection.high-water" )
    Integer highWater;

    /**
     * Only TRUE lets CONNECT open a tunnel. Otherwise CONNECT is answered with 405.
     */
    @ConfigProperty( name = "MITM.enabled" )
    Boolean MITMEnabled;

    /**
     * Path of the CA certificate file, read with the X.509 CertificateFactory.
     */
    @ConfigProperty( name = "MITM.ca.cert" )
    String MITMCACert;

    /**
     * Path of the CA private key file. Its bytes go straight into PKCS8EncodedKeySpec, so it must
     * hold DER-encoded PKCS#8.
     */
    @ConfigProperty( name = "MITM.ca.key" )
    String MITMCAKey;

    /**
     * Subject DN of each host certificate, with every "<host>" replaced by the tunnel host.
     */
    @ConfigProperty( name = "MITM.dn.template" )
    String MITMDNTemplate;

    /**
     * Read timeout of the tunnel sockets, in minutes. It is turned into milliseconds and cast to
     * int, so values up to 35791 fit.
     */
    @ConfigProperty( name = "MITM.so.timeout.minutes" )
    Integer MITMSoTimeoutMinutes;

    @ConfigProperty( name = "executor.mitm-transfers.max-async" )
    Integer mitmMaxAsync;

    @ConfigProperty( name = "executor.mitm-transfers.max-queued" )
    Integer mitmMaxQueued;

    /**
     * ALWAYS tracks every authenticated user, and SUFFIX tracks only users ending in "+tracking".
     * Any other value disables tracking.
     */
    @ConfigProperty( name = "tracking.type" )
    TrackingType trackingType;

    /**
     * Written as path_style into each remote repository the proxy creates.
     */
    @ConfigProperty( name = "storage.path.style" )
    String storagePathStyle;

    public Integer getPort()
    {
        return port;
    }

    public void setPort( Integer value )
    {
        port = value;
    }

    /**
     * Returns the same value as getSecured; isMITMEnabled and getMITMEnabled pair up the same way.
     */
    public Boolean isSecured()
    {
        return secured;
    }

    public Boolean getSecured()
    {
        return secured;
    }

    public void setSecured( Boolean value )
    {
        secured = value;
    }

    public String getProxyRealm()
    {
        return proxyRealm;
    }

    public void setProxyRealm( String value )
    {
        proxyRealm = value;
    }

    public Integer getIoThreads()
    {
        return ioThreads;
    }

    public void setIoThreads( Integer value )
    {
        ioThreads = value;
    }

    public Integer getTaskThreads()
    {
        return taskThreads;
    }

    public void setTaskThreads( Integer value )
    {
        taskThreads = value;
    }

    public Integer getHighWater()
    {
        return highWater;
    }

    public void setHighWater( Integer value )
    {
        highWater = value;
    }

    public Boolean isMITMEnabled()
    {
        return MITMEnabled;
    }

    public Boolean getMITMEnabled()
    {
        return MITMEnabled;
    }

    public void setMITMEnabled( Boolean value )
    {
        MITMEnabled = value;
    }

    public String getMITMCACert()
    {
        return MITMCACert;
    }

    public void setMITMCACert( String value )
    {
        MITMCACert = value;
    }

    public String getMITMCAKey()
    {
        return MITMCAKey;
    }

    public void setMITMCAKey( String value )
    {
        MITMCAKey = value;
    }

    public String getMITMDNTemplate()
    {
        return MITMDNTemplate;
    }

    public void setMITMDNTemplate( String value )
    {
        MITMDNTemplate = value;
    }

    public Integer getMITMSoTimeoutMinutes()
    {
        return MITMSoTimeoutMinutes;
    }

    public void setMITMSoTimeoutMinutes( Integer value )
    {
        MITMSoTimeoutMinutes = value;
    }

    public Integer getMitmMaxAsync()
    {
        return mitmMaxAsync;
    }

    public void setMitmMaxAsync( Integer value )
    {
        mitmMaxAsync = value;
    }

    public Integer getMitmMaxQueued()
    {
        return mitmMaxQueued;
    }

    public void setMitmMaxQueued( Integer value )
    {
        mitmMaxQueued = value;
    }

    public TrackingType getTrackingType()
    {
        return trackingType;
    }

    public void setTrackingType( TrackingType type )
    {
        trackingType = type;
    }

    public String getStoragePathStyle()
    {
        return storagePathStyle;
    }

    public void setStoragePathStyle( String value )
    {
        storagePathStyle = value;
    }
}
