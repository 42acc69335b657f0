/*
 * Holds the auth.* settings, injected from configuration when the bean is created at startup.
 * setSystemProperties copies the realm, URL, public key, server credential secret, server resource
 * and UI resource to keycloak.* system properties. It skips null values and returns the bean so
 * calls can be chained. The other members are plain accessors, except isEnabled, which reads a
 * null flag as false.
 */
package org.norlevik.indy.service.httprox.config;

import io.quarkus.runtime.Startup;
import jakarta.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.config.inject.ConfigProperty;

/**
 * Settings of the sign-in realm that proxy passwords are checked against.
 */
@Startup
@ApplicationScoped
public class KeycloakConfig
{
    @ConfigProperty( name = "auth.enabled" )
    Boolean enabled;

    @ConfigProperty( name = "auth.realm" )
    String realm;

    @ConfigProperty( name = "auth.url" )
    String url;

    @ConfigProperty( name = "auth.public-key" )
    String realmPublicKey;

    @ConfigProperty( name = "auth.server.credential.secret" )
    String serverCredentialSecret;

    @ConfigProperty( name = "auth.server.resource" )
    String serverResource;

    @ConfigProperty( name = "auth.ui.resource" )
    String uiResource;

    @ConfigProperty( name = "auth.keycloak-json" )
    String keycloakJson;

    @ConfigProperty( name = "auth.keycloak-ui-json" )
    String keycloakUiJson;

    @ConfigProperty( name = "auth.security-bindings-json" )
    String securityBindingsJson;

    /**
     * Publishes the realm settings under the system property names their defaults refer to.
     */
    public KeycloakConfig setSystemProperties()
    {
        // Only these six settings are published. The enabled flag and the three JSON settings stay
        // reachable only through their getters.
        setProperty( "keycloak.realm", realm );
        setProperty( "keycloak.url", url );
        setProperty( "keycloak.realmPublicKey", realmPublicKey );
        setProperty( "keycloak.serverCredentialSecret", serverCredentialSecret );
        setProperty( "keycloak.serverResource", serverResource );
        setProperty( "keycloak.uiResource", uiResource );
        return this;
    }

    private static void setProperty( String name, String value )
    {
        // System.setProperty rejects a null value, so a null setting leaves any existing property
        // of that name unchanged rather than clearing it.
        if ( value != null )
        {
            System.setProperty( name, value );
        }
    }

    public boolean isEnabled()
    {
        // Boolean.TRUE.equals gives false for null, so an unset flag turns authentication off
        // instead of failing on unboxing.
        return Boolean.TRUE.equals( enabled );
    }

    public void setEnabled( Boolean value )
    {
        enabled = value;
    }

    public String getRealm()
    {
        return realm;
    }

    public void setRealm( String value )
    {
        realm = value;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl( String value )
    {
        url = value;
    }

    public String getRealmPublicKey()
    {
        return realmPublicKey;
    }

    public void setRealmPublicKey( String value )
    {
        realmPublicKey = value;
    }

    public String getServerCredentialSecret()
    {
        return serverCredentialSecret;
    }

    public void setServerCredentialSecret( String value )
    {
        serverCredentialSecret = value;
    }

    public String getServerResource()
    {
        return serverResource;
    }

    public void setServerResource( String value )
    {
        serverResource = value;
    }

    public String getUiResource()
    {
        return uiResource;
    }

    public void setUiResource( String value )
    {
        uiResource = value;
    }

    public String getKeycloakJson()
    {
        return keycloakJson;
    }

    public void setKeycloakJson( String value )
    {
        keycloakJson = value;
    }

    public String getKeycloakUiJson()
    {
        return keycloakUiJson;
    }

    public void setKeycloakUiJson( String value )
    {
        keycloakUiJson = value;
    }

    public String getSecurityBindingsJson()
    {
        return securityBindingsJson;
    }

    public void setSecurityBindingsJson( String value )
    {
        securityBindingsJson = value;
    }
}
