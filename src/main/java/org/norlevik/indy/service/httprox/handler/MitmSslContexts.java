/*
 * Produces TLS server contexts for MITM tunnels. get looks the host up in an Infinispan cache and
 * builds a context on a miss. Building reads the CA certificate and PKCS#8 key from the configured
 * files and generates a fresh 2048-bit RSA key pair. It then issues a certificate for the host,
 * valid from a day back to a year ahead and signed by the CA. The key and chain go into an
 * in-memory PKCS12 store behind a KeyManagerFactory. The CA files are read again on every cache
 * miss.
 */
package org.norlevik.indy.service.httprox.handler;

import java.io.InputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.infinispan.Cache;
import org.norlevik.indy.service.httprox.config.ProxyConfiguration;
import org.norlevik.indy.service.httprox.util.CacheProducer;

/**
 * TLS server contexts for MITM tunnels, each with a certificate for its host signed by the
 * configured CA, kept per host.
 */
class MitmSslContexts
{
    private static final String CACHE = "httprox-mitm-certificates";

    /**
     * Protects the key entry only inside the in-memory key store, between setKeyEntry and
     * KeyManagerFactory.init.
     */
    private static final char[] PASSWORD = "httprox".toCharArray();

    private final ProxyConfiguration config;

    private final Cache<String, SSLContext> contexts;

    MitmSslContexts( ProxyConfiguration config, CacheProducer cacheProducer )
    {
        this.config = config;
        this.contexts = cacheProducer.getCache( CACHE );
    }

    SSLContext get( String host ) throws Exception
    {
        // The check and the put are separate steps. Two concurrent misses for one host both build
        // a context and the later put stays cached, but each caller still gets a working context.
        SSLContext context = contexts.get( host );
        if ( context == null )
        {
            context = create( host );
            contexts.put( host, context );
        }
        return context;
    }

    /**
     * Makes a key pair and a certificate for the host: subject from {@code MITM.dn.template}, DNS
     * subject-alternative name host, signed by the CA in {@code MITM.ca.cert} / {@code MITM.ca.key}.
     */
    private SSLContext create( String host ) throws Exception
    {
        X509Certificate caCert;
        try ( InputStream in = Files.newInputStream( Path.of( config.getMITMCACert() ) ) )
        {
            caCert = (X509Certificate) CertificateFactory.getInstance( "X.509" ).generateCertificate( in );
        }
        // The CA key's algorithm is taken from the CA certificate's public key, so the key file
        // must use the same algorithm, e.g. RSA for an RSA CA.
        String algorithm = caCert.getPublicKey().getAlgorithm();
        PrivateKey caKey = KeyFactory.getInstance( algorithm ).generatePrivate(
                new PKCS8EncodedKeySpec( Files.readAllBytes( Path.of( config.getMITMCAKey() ) ) ) );

        KeyPairGenerator generator = KeyPairGenerator.getInstance( "RSA" );
        generator.initialize( 2048 );
        KeyPair keyPair = generator.generateKeyPair();
        long now = System.currentTimeMillis();
        // The issuer is the CA certificate's subject and the serial is the current time in
        // milliseconds. Validity starts one day before now, so a client whose clock is slightly
        // behind still accepts the certificate.
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(
                caCert, BigInteger.valueOf( now ), new Date( now - TimeUnit.DAYS.toMillis( 1 ) ),
                new Date( now + TimeUnit.DAYS.toMillis( 365 ) ),
                new X500Principal( config.getMITMDNTemplate().replace( "<host>", host ) ), keyPair.getPublic() );
        // The host goes in a non-critical DNS subject alternative name, which clients check the
        // host name against.
        builder.addExtension( Extension.subjectAlternativeName, false,
                              new GeneralNames( new GeneralName( GeneralName.dNSName, host ) ) );
        // The signature algorithm follows the CA key: RSA gives "SHA256withRSA", EC gives
        // "SHA256withECDSA" and DSA gives "SHA256withDSA".
        String signature = "SHA256with" + ( "EC".equals( algorithm ) ? "ECDSA" : algorithm );
        X509Certificate cert = new JcaX509CertificateConverter().getCertificate(
                builder.build( new JcaContentSignerBuilder( signature ).build( caKey ) ) );

        KeyStore keyStore = KeyStore.getInstance( "PKCS12" );
        // load(null, null) initializes an empty key store, which must happen before setKeyEntry.
        keyStore.load( null, null );
        // The chain is the host certificate followed by the CA certificate, so a client that
        // trusts the CA can build the path.
        keyStore.setKeyEntry( host, keyPair.getPrivate(), PASSWORD, new Certificate[] { cert, caCert } );
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance( KeyManagerFactory.getDefaultAlgorithm() );
        keyManagers.init( keyStore, PASSWORD );
        SSLContext context = SSLContext.getInstance( "TLS" );
        // Null trust managers and random source select the defaults. No client certificate is
        // requested.
        context.init( keyManagers.getKeyManagers(), null, null );
        return context;
    }
}
