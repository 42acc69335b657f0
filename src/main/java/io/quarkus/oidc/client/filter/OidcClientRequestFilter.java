/*
 * Registers a singleton JAX-RS client request filter at authentication priority whose OIDC client
 * name comes from injected filter configuration.
 */
package io.quarkus.oidc.client.filter;

import io.quarkus.oidc.client.filter.runtime.AbstractOidcClientRequestFilter;
import io.quarkus.oidc.client.filter.runtime.OidcClientFilterConfig;

import jakarta.annotation.Priority;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;
import jakarta.ws.rs.Priorities;
import jakarta.ws.rs.ext.Provider;

import java.util.Optional;

@Provider
@Singleton
@Priority(Priorities.AUTHENTICATION)
public class OidcClientRequestFilter extends AbstractOidcClientRequestFilter {

    @Inject
    OidcClientFilterConfig oidcClientFilterConfig;

    @Override
    protected Optional<String> clientId() {
        // Returns the configured name unchanged, so an unset name reaches the base class as an
        // empty Optional.
        return oidcClientFilterConfig.clientName;
    }
}
