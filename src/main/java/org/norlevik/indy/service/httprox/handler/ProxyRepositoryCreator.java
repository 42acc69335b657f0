/*
 * Declares how proxy repositories are handled: formatId builds an identifier from package type,
 * ports, host and type, and create returns a ProxyCreationResult.
 */
package org.norlevik.indy.service.httprox.handler;

import org.norlevik.indy.service.httprox.util.UrlInfo;
import org.norlevik.indy.service.httprox.util.UserPass;
import org.slf4j.Logger;

public interface ProxyRepositoryCreator
{
    String formatId( String packageType, int port, int targetPort, String targetHost, String type );

    ProxyCreationResult create( String packageType, final String host, final String repoName,
                                final UrlInfo info, final UserPass proxyUserPass, final Logger logger );
}
