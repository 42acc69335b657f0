/*
 * Tests CONNECT handling with MITM through the running proxy. A test profile creates a throwaway
 * CA and points the proxy's MITM settings at it, and a loopback HTTPS server acts as the upstream.
 * One test opens a CONNECT tunnel, runs TLS over the same socket trusting only that CA, and
 * fetches a file. It checks the served certificate, the body and a tracking line in
 * ProxyGetTest.standInOutput(). The other test turns MITM off through the injected config and
 * expects 405.
 */
package org.norlevik.indy.service.httprox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.norlevik.indy.service.httprox.ProxyClient.basic;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import io.quarkus.test.common.QuarkusTestResource;
import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import jakarta.inject.Inject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.norlevik.indy.service.httprox.config.ProxyConfiguration;

/**
 * HTTPS through CONNECT: TLS is terminated in the proxy with a certificate from the test's CA.
 */
@QuarkusTest
@QuarkusTestResource( StandInResource.class )
@TestProfile( MitmTest.MitmCa.class )
class MitmTest
{
    private static HttpsServer remote;

    @Inject
    ProxyConfiguration config;

    /**
     * Makes a CA in a temp folder: its certificate in PEM, its key in DER PKCS#8.
     */
    public static class MitmCa
            implements QuarkusTestProfile
    {
        /**
         * Runs before the application starts, so the files exist by the time the MITM
         * configuration is read; the temp folder is left in place.
         */
        @Override
        public Map<String, String> getConfigOverrides()
        {
            try
            {
                KeyPair ca = ProxyAuthTest.keyPair();
                Path folder = Files.createTempDirectory( "mitm-ca" );
                Path cert = folder.resolve( "ca.crt" );
                Path key = folder.resolve( "ca.der" );
                // The MIME encoder wraps the Base64 at 76 characters, a layout PEM readers accept.
                Files.writeString( cert, "-----BEGIN CERTIFICATE-----\n"
                        + Base64.getMimeEncoder().encodeToString( certificate( ca, "CN=Test CA", true ).getEncoded() )
                        + "\n-----END CERTIFICATE-----\n" );
                // getEncoded on an RSA private key gives PKCS#8 DER, which is written as is.
                Files.write( key, ca.getPrivate().getEncoded() );
                return Map.of( "MITM.enabled", "true", "MITM.ca.cert", cert.toString(), "MITM.ca.key", key.toString() );
            }
            catch ( Exception e )
            {
                // Wrapped as unchecked because getConfigOverrides cannot declare checked
                // exceptions.
                throw new IllegalStateException( e );
            }
        }
    }

    /**
     * Builds a self-signed certificate: issuer and subject are both dn, and it is signed with the
     * pair's own key. The serial is the current time in ms. It is valid from one minute ago, to
     * allow for clock skew, until one hour ahead. The basic-constraints extension is critical,
     * with the CA flag set by the caller.
     */
    static X509Certificate certificate( KeyPair keyPair, String dn, boolean ca ) throws Exception
    {
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(
                new X500Name( dn ), BigInteger.valueOf( now ), new Date( now - 60_000 ), new Date( now + 3_600_000 ),
                new X500Name( dn ), keyPair.getPublic() );
        builder.addExtension( Extension.basicConstraints, true, new BasicConstraints( ca ) );
        return new JcaX509CertificateConverter().getCertificate(
                builder.build( new JcaContentSignerBuilder( "SHA256withRSA" ).build( keyPair.getPrivate() ) ) );
    }

    @BeforeAll
    static void startHttpsRemote() throws Exception
    {
        KeyPair keyPair = ProxyAuthTest.keyPair();
        KeyStore keyStore = KeyStore.getInstance( "PKCS12" );
        // Loading with nulls initialises an empty in-memory store, which setKeyEntry requires.
        keyStore.load( null, null );
        keyStore.setKeyEntry( "remote", keyPair.getPrivate(), "pw".toCharArray(),
                              new Certificate[] { certificate( keyPair, "CN=localhost", false ) } );
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance( KeyManagerFactory.getDefaultAlgorithm() );
        keyManagers.init( keyStore, "pw".toCharArray() );
        SSLContext context = SSLContext.getInstance( "TLS" );
        context.init( keyManagers.getKeyManagers(), null, null );
        // Port 0 lets the system pick a free loopback port, which the tests read back from
        // getAddress.
        remote = HttpsServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
        remote.setHttpsConfigurator( new HttpsConfigurator( context ) );
        remote.createContext( "/secure.txt", exchange -> {
            byte[] body = "secret content".getBytes( StandardCharsets.UTF_8 );
            // An exact length avoids chunked encoding, so the raw reply ends with the body text
            // that the first test checks.
            exchange.sendResponseHeaders( 200, body.length );
            try ( OutputStream out = exchange.getResponseBody() )
            {
                out.write( body );
            }
        } );
        remote.start();
    }

    @AfterAll
    static void stopHttpsRemote()
    {
        remote.stop( 0 );
    }

    /**
     * Sends the CONNECT request and reads the reply head one byte at a time until the blank line.
     * A buffered reader could swallow the first bytes of the TLS handshake that follows. The user
     * name matches the "tracked build-3" line the first test expects.
     */
    private static String connect( Socket socket ) throws Exception
    {
        String target = "localhost:" + remote.getAddress().getPort();
        socket.getOutputStream().write( ( "CONNECT " + target + " HTTP/1.1\r\nHost: " + target + "\r\n"
                + basic( "build-3+tracking", "pw" ) + "\r\n" ).getBytes( StandardCharsets.ISO_8859_1 ) );
        InputStream in = socket.getInputStream();
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        while ( !head.toString( StandardCharsets.ISO_8859_1 ).endsWith( "\r\n\r\n" ) )
        {
            int b = in.read();
            // At EOF the loop stops and returns whatever head was read, so the assertion shows the
            // partial reply.
            if ( b < 0 )
            {
                break;
            }
            head.write( b );
        }
        return head.toString( StandardCharsets.ISO_8859_1 );
    }

    @Test
    void httpsGetIsServedInsideTlsWithTheCaCertificate() throws Exception
    {
        // Trusts only the CA named in the proxy's config, so the handshake succeeds only if the
        // served certificate chains to that CA, not to the upstream's own self-signed one.
        KeyStore trusted = KeyStore.getInstance( "PKCS12" );
        trusted.load( null, null );
        try ( InputStream in = Files.newInputStream( Path.of( config.getMITMCACert() ) ) )
        {
            trusted.setCertificateEntry( "ca", java.security.cert.CertificateFactory.getInstance( "X.509" )
                                                                                    .generateCertificate( in ) );
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
        trust.init( trusted );
        SSLContext client = SSLContext.getInstance( "TLS" );
        client.init( null, trust.getTrustManagers(), null );

        try ( Socket socket = ProxyClient.connect() )
        {
            String established = connect( socket );
            assertTrue( established.startsWith( "HTTP/1.1 200 Connection established" ), established );
            // Layers TLS over the open tunnel; the host and port serve name checks, and autoClose
            // true closes the tunnel along with tls.
            SSLSocket tls = (SSLSocket) client.getSocketFactory()
                                              .createSocket( socket, "localhost", remote.getAddress().getPort(), true );
            SSLParameters parameters = tls.getSSLParameters();
            // Turns on hostname checking, so the served certificate must match "localhost".
            parameters.setEndpointIdentificationAlgorithm( "HTTPS" );
            tls.setSSLParameters( parameters );
            tls.startHandshake();
            X509Certificate served = (X509Certificate) tls.getSession().getPeerCertificates()[0];
            // The expected subject differs from the upstream's own "CN=localhost", which shows TLS
            // was ended in the proxy with a certificate it issued.
            assertEquals( "CN=localhost,O=Test Org", served.getSubjectX500Principal().getName() );

            tls.getOutputStream().write( "GET /secure.txt HTTP/1.1\r\nHost: localhost\r\n\r\n"
                                                 .getBytes( StandardCharsets.ISO_8859_1 ) );
            String answer = ProxyClient.readAll( tls.getInputStream() );
            assertTrue( answer.startsWith( "HTTP/1.1 200 " ), answer );
            assertTrue( answer.endsWith( "secret content" ), answer );
        }
        // Checked after the try block, so the connection is already closed when the tracking
        // output is read.
        assertTrue( ProxyGetTest.standInOutput().stream()
                                .anyMatch( line -> line.startsWith( "tracked build-3 generic-http/remote/https-localhost-" ) ) );
    }

    @Test
    void connectWithMitmOffIsNotAllowed() throws Exception
    {
        // config is the injected bean the running proxy uses; the finally block restores MITM so
        // the other test is unaffected, whichever order they run in.
        config.setMITMEnabled( false );
        try ( Socket socket = ProxyClient.connect() )
        {
            // 405 is ApplicationStatus.METHOD_NOT_ALLOWED, the answer expected for CONNECT while
            // MITM is off.
            assertTrue( connect( socket ).startsWith( "HTTP/1.1 405 " ) );
        }
        finally
        {
            config.setMITMEnabled( true );
        }
    }
}
