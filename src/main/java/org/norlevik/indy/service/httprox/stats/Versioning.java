package org.norlevik.indy.service.httprox.stats;

/**
 * The service's version and the time it was built.
 */
public class Versioning
{
    /**
     * Either field is null when the build's properties file lacks that key.
     */
    private final String version;

    private final String timestamp;

    public Versioning( String version, String timestamp )
    {
        this.version = version;
        this.timestamp = timestamp;
    }

    public String getVersion()
    {
        return version;
    }

    public String getTimestamp()
    {
        return timestamp;
    }
}
