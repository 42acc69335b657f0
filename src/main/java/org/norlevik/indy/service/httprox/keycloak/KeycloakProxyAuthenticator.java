/*
 * Decides whether a proxy request may go on by treating the password from the Basic credentials as
 * a JWT and checking it against the realm's configured RSA public key. authenticate is the entry
 * point. It lets the request through when Keycloak is disabled and pushes the Keycloak settings
 * into system properties on first use. It then calls authenticateToken and, if that fails, writes
 * a 407 challenge through the given HttpWrapper. authenticateToken reports its verdict and the
 * user name in an AuthResult.
 */
package org.norlevik.indy.service.httprox.keycloak;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import org.norlevik.indy.service.httprox.config.KeycloakConfig;
import org.norlevik.indy.service.httprox.config.ProxyConfiguration;
import org.norlevik.indy.service.httprox.util.ApplicationHeader;
import org.norlevik.indy.service.httprox.util.ApplicationStatus;
import org.norlevik.indy.service.httprox.util.HttpWrapper;
import org.norlevik.indy.service.httprox.util.UserPass;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checks proxy credentials: with auth enabled the password is a bearer token of the realm.
 */
@ApplicationScoped
public class KeycloakProxyAuthenticator
{
    /**
     * Shared by all calls and only used for readTree, which Jackson's ObjectMapper supports from
     * many threads once it is configured.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Logger logger = LoggerFactory.getLogger( getClass() );

    @Inject
    ProxyConfiguration httproxConfig;

    @Inject
    KeycloakConfig keycloakConfig;

    /**
     * Volatile so that a thread which set the flag is seen by the others; it is not taken under a
     * lock.
     */
    private volatile boolean propertiesSet;

    /**
     * Returns true when the request may go on; otherwise the challenge has been written.
     */
    public boolean authenticate( UserPass up, HttpWrapper http ) throws IOException
    {
        // With Keycloak off every request passes, even one without credentials, and up is never
        // read on this path.
        if ( !keycloakConfig.isEnabled() )
        {
            return true;
        }
        if ( !propertiesSet )
        {
            keycloakConfig.setSystemProperties();
            propertiesSet = true;
        }
        // Only the password is checked, as the token; the user name in up plays no part, and the
        // logged user comes from the token's claims.
        AuthResult result = authenticateToken( http, up.getPassword() );
        if ( result.isSuccess() )
        {
            logger.debug( "Proxy user {} authenticated", result.getUser() );
            return true;
        }
        // Once this returns false the 407 status and header have already been written, so the
        // caller must not start another status line.
        sendChallengeResponse( http, keycloakConfig.getRealm(), keycloakConfig.getUrl() );
        return false;
    }

    /**
     * Verifies an RS256 token against the realm's public key and its expiry.
     */
    public AuthResult authenticateToken( HttpWrapper http, String token ) throws IOException
    {
        // A JWT has exactly three dot-separated segments: header, claims and signature. A null
        // token gives zero parts, and split drops trailing empty strings, so "a.b." gives two
        // parts and is rejected.
        String[] parts = token == null ? new String[0] : token.split( "\\." );
        if ( parts.length != 3 )
        {
            return new AuthResult( false, null );
        }
        try
        {
            // The URL-safe decoder accepts the unpadded segments JWTs use; malformed Base64 throws
            // IllegalArgumentException, which is caught below.
            Base64.Decoder decoder = Base64.getUrlDecoder();
            JsonNode header = MAPPER.readTree( decoder.decode( parts[0] ) );
            JsonNode claims = MAPPER.readTree( decoder.decode( parts[1] ) );
            // The key is parsed on every call from the configured text; the MIME decoder tolerates
            // line breaks in it, and the bytes must be an X.509 SubjectPublicKeyInfo.
            PublicKey key = KeyFactory.getInstance( "RSA" ).generatePublic(
                    new X509EncodedKeySpec( Base64.getMimeDecoder().decode( keycloakConfig.getRealmPublicKey() ) ) );
            Signature signature = Signature.getInstance( "SHA256withRSA" );
            signature.initVerify( key );
            // The signature covers the raw encoded header and claims joined by a dot, not the
            // decoded JSON, so the original segments are fed in.
            signature.update( ( parts[0] + "." + parts[1] ).getBytes( StandardCharsets.US_ASCII ) );
            // The checks short-circuit in order: alg must be RS256, then the signature, then
            // expiry. exp is in seconds, so exp 100 becomes 100000 ms and is compared with the
            // current time in ms. A missing exp gives 0 and counts as expired.
            boolean valid = "RS256".equals( header.path( "alg" ).asText() )
                    && signature.verify( decoder.decode( parts[2] ) )
                    && claims.path( "exp" ).asLong( 0 ) * 1000 > System.currentTimeMillis();
            // The name comes from preferred_username when present, otherwise from sub, and is null
            // if neither exists.
            String user = claims.hasNonNull( "preferred_username" ) ? claims.get( "preferred_username" ).asText()
                                                                    : claims.path( "sub" ).asText( null );
            // A user name is reported only for a valid token, so the user is null whenever success
            // is false.
            return new AuthResult( valid, valid ? user : null );
        }
        catch ( GeneralSecurityException | IllegalArgumentException | IOException e )
        {
            // Decoding, JSON and crypto failures all become a plain rejection, logged only at
            // debug, after which authenticate sends the challenge.
            logger.debug( "Token rejected: {}", e.getMessage() );
            return new AuthResult( false, null );
        }
    }

    /**
     * Answers 407 with a Basic challenge for the realm, naming the realm's address where there is one.
     */
    public void sendChallengeResponse( HttpWrapper http, String realm, String authUrl ) throws IOException
    {
        http.writeStatus( ApplicationStatus.PROXY_AUTHENTICATION_REQUIRED );
        String challenge = "Basic realm=\"" + realm + "\"";
        // authorization_uri is added only when an address is configured; otherwise the challenge
        // names just the realm.
        if ( authUrl != null )
        {
            challenge += ", authorization_uri=\"" + authUrl + "\"";
        }
        // Only the status line and this header are written here; ending the header block is left
        // to the HttpWrapper.
        http.writeHeader( ApplicationHeader.PROXY_AUTHENTICATE, challenge );
    }

    /**
     * Whether a token passed the check, and for which user.
     */
    public static class AuthResult
    {
        /**
         * Always false when user is null, as authenticateToken builds it.
         */
        private final boolean success;

        private final String user;

        public AuthResult( boolean success, String user )
        {
            this.success = success;
            this.user = user;
        }

        public boolean isSuccess()
        {
            return success;
        }

        public String getUser()
        {
            return user;
        }
    }
}
