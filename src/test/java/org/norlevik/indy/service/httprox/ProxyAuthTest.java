/*
 * Runs the proxy with authentication switched on and a freshly generated RSA realm key, then sends
 * raw requests through ProxyClient to the StandInResource remote. The profile puts the public key
 * into auth.public-key and the private key into config under test.realm-private-key. realmKey
 * reads the private key back from config so that token can sign RS256 JWTs with it. The tests
 * expect a 200 for a valid token sent as the Basic password, and a 407 challenge for no
 * credentials, an expired token, a token signed by another key, or a password that is no JWT at
 * all.
 */
package org.norlevik.indy.service.httprox;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.norlevik.indy.service.httprox.ProxyClient.basic;
import static org.norlevik.indy.service.httprox.ProxyClient.remoteUrl;
import static org.norlevik.indy.service.httprox.ProxyClient.send;

import io.quarkus.test.common.QuarkusTestResource;
import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Map;

import org.eclipse.microprofile.config.ConfigProvider;
import org.junit.jupiter.api.Test;

/**
 * Proxy authentication: the 407 challenge, and bearer tokens checked against the realm's key.
 */
@QuarkusTest
@QuarkusTestResource( StandInResource.class )
@TestProfile( ProxyAuthTest.AuthEnabled.class )
class ProxyAuthTest
{
    /**
     * Both halves of the pair come from a single keyPair call inside one map, so the public key
     * the proxy checks against matches the private key the tests sign with.
     */
    public static class AuthEnabled
            implements QuarkusTestProfile
    {
        @Override
        public Map<String, String> getConfigOverrides()
        {
            KeyPair realm = keyPair();
            Base64.Encoder encoder = Base64.getEncoder();
            // getEncoded gives X.509 bytes for the public key and PKCS#8 bytes for the private
            // key, and realmKey decodes the latter with PKCS8EncodedKeySpec.
            return Map.of( "auth.enabled", "true",
                           "auth.realm", "builds",
                           "auth.public-key", encoder.encodeToString( realm.getPublic().getEncoded() ),
                           "test.realm-private-key", encoder.encodeToString( realm.getPrivate().getEncoded() ) );
        }
    }

    /**
     * A checked GeneralSecurityException is wrapped unchecked so this can be called from
     * getConfigOverrides, which declares none.
     */
    static KeyPair keyPair()
    {
        try
        {
            KeyPairGenerator generator = KeyPairGenerator.getInstance( "RSA" );
            generator.initialize( 2048 );
            return generator.generateKeyPair();
        }
        catch ( GeneralSecurityException e )
        {
            throw new IllegalStateException( e );
        }
    }

    /**
     * Builds a compact JWT: header and claims are base64url without padding, joined by a dot, and
     * SHA256withRSA signs the ASCII bytes of that "header.claims" text. exp is the current epoch
     * second plus expiresInSeconds, so -60 gives a token that expired a minute ago.
     */
    static String token( PrivateKey key, long expiresInSeconds ) throws GeneralSecurityException
    {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String header = encoder.encodeToString( "{\"alg\":\"RS256\",\"typ\":\"JWT\"}".getBytes( StandardCharsets.UTF_8 ) );
        String claims = encoder.encodeToString( ( "{\"sub\":\"s-1\",\"preferred_username\":\"builder\",\"exp\":"
                + ( System.currentTimeMillis() / 1000 + expiresInSeconds ) + "}" ).getBytes( StandardCharsets.UTF_8 ) );
        Signature signature = Signature.getInstance( "SHA256withRSA" );
        signature.initSign( key );
        signature.update( ( header + "." + claims ).getBytes( StandardCharsets.US_ASCII ) );
        return header + "." + claims + "." + encoder.encodeToString( signature.sign() );
    }

    private static PrivateKey realmKey() throws GeneralSecurityException
    {
        byte[] encoded = Base64.getDecoder()
                               .decode( ConfigProvider.getConfig().getValue( "test.realm-private-key", String.class ) );
        return KeyFactory.getInstance( "RSA" ).generatePrivate( new PKCS8EncodedKeySpec( encoded ) );
    }

    @Test
    void securedProxyChallengesRequestsWithoutCredentials() throws Exception
    {
        String answer = send( "GET", remoteUrl( "/file.txt" ), "" );
        // With no credentials the challenge names realm httprox, whereas the rejected-token test
        // below expects the configured realm builds.
        assertTrue( answer.startsWith( "HTTP/1.1 407 " ), answer );
        assertTrue( answer.contains( "Proxy-Authenticate: Basic realm=\"httprox\"" ), answer );
    }

    @Test
    void validTokenIsServed() throws Exception
    {
        // The token rides as the password in the Basic Proxy-Authorization header for user
        // builder, valid for 300 seconds.
        String answer = send( "GET", remoteUrl( "/file.txt" ), basic( "builder", token( realmKey(), 300 ) ) );
        assertTrue( answer.startsWith( "HTTP/1.1 200 " ), answer );
        assertTrue( answer.endsWith( StandInResource.CONTENT ), answer );
    }

    @Test
    void expiredOrForeignTokensAreChallenged() throws Exception
    {
        // The three cases are a realm-signed token that expired 60 seconds ago, a token signed by
        // an unrelated new key, and a password with no JWT structure.
        for ( String token : new String[] { token( realmKey(), -60 ), token( keyPair().getPrivate(), 300 ), "not-a-jwt" } )
        {
            String answer = send( "GET", remoteUrl( "/file.txt" ), basic( "builder", token ) );
            assertTrue( answer.startsWith( "HTTP/1.1 407 " ), answer );
            assertTrue( answer.contains( "Proxy-Authenticate: Basic realm=\"builds\"" ), answer );
        }
    }
}
