/*
 * Sets a bearer Authorization header on outgoing REST client requests, using tokens from the OIDC
 * client. The tokens are cached, and new ones are fetched only when none are held or the access
 * token has expired.
 */
package org.norlevik.indy.service.httprox.util;

import io.quarkus.oidc.client.OidcClient;
import io.quarkus.oidc.client.Tokens;
import jakarta.annotation.Priority;
import jakarta.inject.Inject;
import jakarta.ws.rs.Priorities;
import jakarta.ws.rs.client.ClientRequestContext;
import jakarta.ws.rs.client.ClientRequestFilter;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.ext.Provider;

/**
 * Adds the OIDC client's bearer token to each call of the repository service.
 */
@Provider
@Priority( Priorities.AUTHENTICATION )
public class CustomClientRequestFilter
        implements ClientRequestFilter
{
    @Inject
    OidcClient client;

    private volatile Tokens tokens;

    @Override
    public void filter( ClientRequestContext requestContext )
    {
        // Read once into a local so the expiry check and the header use the same tokens; two
        // threads may both fetch, and the last write wins.
        Tokens current = tokens;
        if ( current == null || current.isAccessTokenExpired() )
        {
            // Blocks the calling thread until the OIDC client returns tokens, with no timeout.
            current = client.getTokens().await().indefinitely();
            tokens = current;
        }
        requestContext.getHeaders().putSingle( HttpHeaders.AUTHORIZATION, "Bearer " + current.getAccessToken() );
    }
}
