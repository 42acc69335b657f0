/*
 * Handles connections accepted on the proxy port. handleEvent accepts a connection and passes it
 * to the mitm-transfers executor. There, handle wraps the channel as blocking streams, serves one
 * request and closes the connection. serve parses the request line and headers, checks
 * Proxy-Authorization through KeycloakProxyAuthenticator, then dispatches by method. GET and HEAD
 * go to doGet, which ensures a remote repository exists for the target, remembers it in an
 * Infinispan cache, and streams the content fetched through ContentRetrievalService. CONNECT with
 * MITM enabled goes to doConnect, which terminates TLS on a loopback server with a per-host
 * certificate and re-enters serve for the inner request. Other methods get 405.
 */
package org.norlevik.indy.service.httprox.handler;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.inject.Named;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLServerSocket;

import okhttp3.Response;
import okhttp3.ResponseBody;
import org.eclipse.microprofile.context.ManagedExecutor;
import org.eclipse.microprofile.rest.client.inject.RestClient;
import org.infinispan.Cache;
import org.norlevik.indy.service.httprox.client.content.ContentRetrievalService;
import org.norlevik.indy.service.httprox.client.repository.RepositoryService;
import org.norlevik.indy.service.httprox.config.ProxyConfiguration;
import org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator;
import org.norlevik.indy.service.httprox.util.ApplicationHeader;
import org.norlevik.indy.service.httprox.util.ApplicationStatus;
import org.norlevik.indy.service.httprox.util.CacheProducer;
import org.norlevik.indy.service.httprox.util.OtelAdapter;
import org.norlevik.indy.service.httprox.util.StreamHttpWrapper;
import org.norlevik.indy.service.httprox.util.UrlInfo;
import org.norlevik.indy.service.httprox.util.UserPass;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xnio.ChannelListener;
import org.xnio.IoUtils;
import org.xnio.StreamConnection;
import org.xnio.channels.AcceptingChannel;
import org.xnio.streams.ChannelInputStream;
import org.xnio.streams.ChannelOutputStream;

/**
 * Serves each connection accepted on the proxy port: one request, answered through the repository
 * service, then the connection is closed.
 */
@ApplicationScoped
public class ProxyAcceptHandler
        implements ChannelListener<AcceptingChannel<StreamConnection>>
{
    /**
     * Package type of every repository this handler creates and fetches from.
     */
    static final String PACKAGE_TYPE = "generic-http";

    /**
     * Marks a tracked user name when tracking.type is SUFFIX.
     */
    static final String TRACKING_SUFFIX = "+tracking";

    private static final String REPOSITORY_CACHE = "httprox-remote-repositories";

    private final Logger logger = LoggerFactory.getLogger( getClass() );

    @Inject
    CacheProducer cacheProducer;

    @Inject
    ProxyConfiguration config;

    @Inject
    ContentRetrievalService contentRetrievalService;

    @Inject
    OtelAdapter otel;

    @Inject
    KeycloakProxyAuthenticator proxyAuthenticator;

    @Inject
    @Named( "mitm-transfers" )
    ManagedExecutor proxyExecutor;

    @Inject
    @RestClient
    RepositoryService repositoryService;

    /**
     * Maps repository name to store JSON. Only key presence is read, to skip the lookup for
     * repositories already seen.
     */
    private Cache<String, String> knownRepositories;

    private ProxyRepositoryCreator repositoryCreator;

    private MitmSslContexts sslContexts;

    /**
     * The helpers are built here, after injection, because they need cacheProducer, config and
     * repositoryService.
     */
    @PostConstruct
    public void post()
    {
        knownRepositories = cacheProducer.getCache( REPOSITORY_CACHE );
        repositoryCreator = new DefaultProxyRepositoryCreator( repositoryService, config.getStoragePathStyle() );
        sslContexts = new MitmSslContexts( config, cacheProducer );
    }

    @Override
    public void handleEvent( AcceptingChannel<StreamConnection> channel )
    {
        StreamConnection connection;
        try
        {
            // accept returns null when no connection is pending, and that case is skipped below.
            connection = channel.accept();
        }
        catch ( IOException e )
        {
            logger.warn( "Cannot accept a proxy connection", e );
            return;
        }
        if ( connection != null )
        {
            // Serving blocks on stream reads and writes, so it runs on the executor instead of the
            // XNIO I/O thread that delivered the event.
            proxyExecutor.execute( () -> handle( connection ) );
        }
    }

    private void handle( StreamConnection connection )
    {
        // ChannelInputStream and ChannelOutputStream give blocking views of the channel. Both are
        // closed by the try before the connection is closed in finally.
        try ( InputStream in = new ChannelInputStream( connection.getSourceChannel() );
              OutputStream out = new ChannelOutputStream( connection.getSinkChannel() ) )
        {
            serve( in, out, null, null );
        }
        catch ( IOException e )
        {
            // I/O errors end the connection with only a debug log, and no answer is attempted.
            logger.debug( "Proxy connection ended: {}", e.getMessage() );
        }
        finally
        {
            IoUtils.safeClose( connection );
        }
    }

    /**
     * Serves one request read from {@code in}. Inside a CONNECT tunnel, {@code tunnelTarget} is its
     * host:port and {@code tunnelUserPass} the credentials given to CONNECT; both are null otherwise.
     */
    private void serve( InputStream in, OutputStream out, String tunnelTarget, UserPass tunnelUserPass )
            throws IOException
    {
        String requestLine = readLine( in );
        // No request line, or an empty one, ends the connection without an answer.
        if ( requestLine == null || requestLine.isEmpty() )
        {
            return;
        }
        // Header names are compared case-insensitively, so "proxy-authorization" and
        // "Proxy-Authorization" land in one entry. Repeated headers keep their values in arrival
        // order.
        Map<String, List<String>> headers = new TreeMap<>( String.CASE_INSENSITIVE_ORDER );
        for ( String line = readLine( in ); line != null && !line.isEmpty(); line = readLine( in ) )
        {
            int colon = line.indexOf( ':' );
            // Lines with no colon, or a colon at position 0, are skipped.
            if ( colon > 0 )
            {
                headers.computeIfAbsent( line.substring( 0, colon ).trim(), k -> new ArrayList<>() )
                       .add( line.substring( colon + 1 ).trim() );
            }
        }
        String[] parts = requestLine.split( " " );
        String method = parts[0].toUpperCase();
        String target = parts.length > 1 ? parts[1] : "";
        logger.debug( "Proxy request: {} {}", method, tunnelTarget == null ? target : tunnelTarget + target );

        StreamHttpWrapper http = new StreamHttpWrapper( out, headers );
        boolean tunneled = false;
        try
        {
            // Inside a tunnel the credentials given to CONNECT are reused, and the inner request
            // is not checked again.
            UserPass userPass = tunnelUserPass;
            if ( tunnelTarget == null )
            {
                userPass = UserPass.parse( ApplicationHeader.PROXY_AUTHORIZATION, http );
                // Missing credentials are challenged only when secured is TRUE; otherwise the
                // request goes on anonymously. Credentials that are present are always checked,
                // and a failed check returns without writing anything here.
                if ( userPass == null && Boolean.TRUE.equals( config.isSecured() ) )
                {
                    proxyAuthenticator.sendChallengeResponse( http, config.getProxyRealm(), null );
                    return;
                }
                if ( userPass != null && !proxyAuthenticator.authenticate( userPass, http ) )
                {
                    return;
                }
            }
            if ( "GET".equals( method ) || "HEAD".equals( method ) )
            {
                doGet( http, "HEAD".equals( method ), tunnelTarget == null ? target : "https://" + tunnelTarget + target,
                       userPass );
            }
            else if ( "CONNECT".equals( method ) && tunnelTarget == null && Boolean.TRUE.equals( config.isMITMEnabled() ) )
            {
                // Set before doConnect, so finally leaves the wrapper open; the tunnel relay keeps
                // writing to the same out. A CONNECT inside a tunnel falls through to 405 because
                // tunnelTarget is not null.
                tunneled = true;
                doConnect( in, out, target, userPass );
            }
            else
            {
                http.writeStatus( ApplicationStatus.METHOD_NOT_ALLOWED );
            }
        }
        finally
        {
            if ( !tunneled )
            {
                // Closes the wrapper on every path that is not a tunnel, including the early
                // returns after a challenge or a failed check.
                http.close();
            }
        }
    }

    /**
     * Fetches the URL through the remote repository of its host and writes the answer back.
     */
    private void doGet( StreamHttpWrapper http, boolean head, String url, UserPass userPass )
            throws IOException
    {
        Response response;
        try
        {
            UrlInfo info = new UrlInfo( url );
            // The name comes from the URL's protocol, host and port. The listener port is also
            // passed, but the default creator ignores it.
            String repoName = repositoryCreator.formatId( PACKAGE_TYPE, config.getPort(), info.getPort(),
                                                          info.getHost(), info.getProtocol() );
            // On a miss, create finds or makes the repository. Only a successful result is cached,
            // so a failure is retried on the next request for that target.
            if ( !knownRepositories.containsKey( repoName ) )
            {
                ProxyCreationResult result = repositoryCreator.create( PACKAGE_TYPE, info.getHost(), repoName, info,
                                                                       userPass, logger );
                if ( result.getRemote() == null )
                {
                    http.writeError( result.getError() );
                    return;
                }
                knownRepositories.put( repoName, result.getRemote() );
            }
            // Blocks this executor thread until the response arrives. await().indefinitely adds no
            // timeout of its own.
            response = contentRetrievalService.doGet( PACKAGE_TYPE, repoName, info.getPath(),
                                                      getTrackingId( userPass ) )
                                              .await()
                                              .indefinitely();
        }
        catch ( Exception e )
        {
            logger.warn( "Cannot fetch {}", url, e );
            http.writeError( e );
            return;
        }
        // try-with-resources closes the upstream response, and its body, once it has been copied.
        try ( response )
        {
            http.writeStatus( response.code(), response.message() );
            // Only Content-Type and Content-Length are passed to the client; other upstream
            // headers are not.
            for ( ApplicationHeader header : new ApplicationHeader[] { ApplicationHeader.CONTENT_TYPE,
                                                                       ApplicationHeader.CONTENT_LENGTH } )
            {
                String value = response.header( header.key() );
                if ( value != null )
                {
                    http.writeHeader( header, value );
                }
            }
            ResponseBody body = response.body();
            // HEAD gets the status and headers only.
            if ( !head && body != null )
            {
                http.writeBody( body.byteStream() );
            }
        }
    }

    /**
     * The tracking id of the credentials by {@code tracking.type}, or null when the request is not tracked.
     */
    String getTrackingId( UserPass userPass )
    {
        if ( userPass == null || userPass.getUser() == null )
        {
            return null;
        }
        String user = userPass.getUser();
        // For example, with user "build+tracking", SUFFIX gives "build" and ALWAYS gives
        // "build+tracking". With user "build", SUFFIX gives null.
        switch ( config.getTrackingType() )
        {
            case ALWAYS:
                return user;
            case SUFFIX:
                return user.endsWith( TRACKING_SUFFIX ) ? user.substring( 0, user.length() - TRACKING_SUFFIX.length() )
                                                        : null;
            default:
                return null;
        }
    }

    /**
     * Answers CONNECT, then relays the tunnel to a local TLS server with a certificate for the host,
     * where the request inside the tunnel is served.
     */
    private void doConnect( InputStream in, OutputStream out, String target, UserPass userPass )
            throws IOException
    {
        // The host is cut at the last colon: "repo.example.org:443" gives "repo.example.org", and
        // a target without a colon is used whole.
        String host = target.substring( 0, target.lastIndexOf( ':' ) < 0 ? target.length() : target.lastIndexOf( ':' ) );
        // For example, 5 minutes gives 300000 ms, used for both accept and read timeouts.
        int timeout = (int) TimeUnit.MINUTES.toMillis( config.getMITMSoTimeoutMinutes() );
        SSLServerSocket server;
        try
        {
            // Port 0 takes a free ephemeral port. The backlog is 1 and the socket is bound to
            // loopback, so only local connections reach it.
            server = (SSLServerSocket) sslContexts.get( host ).getServerSocketFactory()
                                                  .createServerSocket( 0, 1, InetAddress.getLoopbackAddress() );
        }
        catch ( Exception e )
        {
            logger.warn( "Cannot make a certificate for {}", host, e );
            // A certificate failure is answered before any 200 is sent, so the client sees an
            // error instead of a tunnel.
            new StreamHttpWrapper( out, Map.of() ).writeError( e );
            return;
        }
        // 200 is sent only once the TLS server is listening. Bytes the client sends next are
        // relayed to it.
        out.write( "HTTP/1.1 200 Connection established\r\n\r\n".getBytes( StandardCharsets.ISO_8859_1 ) );
        out.flush();
        // Bounds how long accept waits for the relay connection below.
        server.setSoTimeout( timeout );
        // The inner side accepts one TLS connection, serves one request, then closes both the
        // socket and the server.
        proxyExecutor.execute( () -> {
            try ( server; Socket tls = server.accept() )
            {
                tls.setSoTimeout( timeout );
                serve( tls.getInputStream(), tls.getOutputStream(), target, userPass );
            }
            catch ( IOException e )
            {
                logger.debug( "MITM tunnel to {} ended: {}", target, e.getMessage() );
            }
        } );
        // The relay is plain TCP carrying the client's TLS records unchanged, so the handshake
        // happens between the client and the local TLS server.
        try ( Socket relay = new Socket( InetAddress.getLoopbackAddress(), server.getLocalPort() ) )
        {
            relay.setSoTimeout( timeout );
            // Client-to-server bytes are copied on another executor thread while this thread
            // copies the other way. shutdownOutput tells the TLS side the client has finished
            // sending.
            proxyExecutor.execute( () -> {
                try
                {
                    in.transferTo( relay.getOutputStream() );
                    relay.shutdownOutput();
                }
                catch ( IOException e )
                {
                    logger.debug( "MITM tunnel input ended: {}", e.getMessage() );
                }
            } );
            // Returns when the inner side closes, after its one request. The relay is then closed,
            // and handle closes the client connection.
            relay.getInputStream().transferTo( out );
            out.flush();
        }
    }

    /**
     * Reads bytes up to LF and drops every CR. ISO-8859-1 maps each byte to one char.
     */
    private static String readLine( InputStream in ) throws IOException
    {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ( ( b = in.read() ) != -1 && b != '\n' )
        {
            if ( b != '\r' )
            {
                line.write( b );
            }
        }
        // Returns null only at end of stream before any byte was read; a final line without LF is
        // still returned.
        return b == -1 && line.size() == 0 ? null : line.toString( StandardCharsets.ISO_8859_1 );
    }
}
