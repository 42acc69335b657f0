// Stand-in for the artifact repository service and its sign-in (OIDC) service.
// Used only for local runs and tests: it keeps stores in memory and really fetches content.
// Run: java stubs/upstream/RepoServiceStandIn.java PORT

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedTrustManager;

/** In-memory stand-in for the repository service (stores, content, tracking) and its OIDC sign-in. */
public final class RepoServiceStandIn
{
    private static final Pattern WELL_KNOWN = Pattern.compile( "^/realms/([^/]+)/\\.well-known/openid-configuration$" );
    private static final Pattern TOKEN = Pattern.compile( "^/realms/([^/]+)/protocol/openid-connect/token$" );
    private static final Pattern CERTS = Pattern.compile( "^/realms/([^/]+)/protocol/openid-connect/certs$" );
    private static final Pattern STORE = Pattern.compile( "^/api/admin/stores/([^/]+)/([^/]+)/([^/]+)$" );
    private static final Pattern STORES = Pattern.compile( "^/api/admin/stores/([^/]+)/([^/]+)$" );
    private static final Pattern CONTENT = Pattern.compile( "^/api/content/([^/]+)/([^/]+)/([^/]+)/(.*)$" );
    private static final Pattern TRACK = Pattern.compile( "^/api/folo/track/([^/]+)/([^/]+)/([^/]+)/([^/]+)/(.*)$" );

    private final Map<String, String> stores = new ConcurrentHashMap<>();
    /**
     * Tokens are only ever added here and never removed, so a token stays accepted for as long as
     * the server runs, even though the token response claims it expires in 300 seconds, unlike a
     * real OIDC provider.
     */
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final HttpClient client;

    private RepoServiceStandIn() throws Exception
    {
        SSLContext ssl = SSLContext.getInstance( "TLS" );
        ssl.init( null, new TrustManager[] { new TrustAll() }, null );
        client = HttpClient.newBuilder().followRedirects( HttpClient.Redirect.NORMAL )
                .connectTimeout( Duration.ofSeconds( 10 ) ).sslContext( ssl ).build();
    }

    /** Creates, starts and returns the server on 127.0.0.1:port (0 picks a free port). */
    public static HttpServer start( int port ) throws IOException
    {
        System.setProperty( "jdk.internal.httpclient.disableHostnameVerification", "true" );
        RepoServiceStandIn service;
        try
        {
            service = new RepoServiceStandIn();
        }
        catch ( Exception e )
        {
            throw new IOException( "cannot set up TLS client", e );
        }
        HttpServer server = HttpServer.create( new InetSocketAddress( "127.0.0.1", port ), 0 );
        server.createContext( "/", service::handle );
        server.setExecutor( Executors.newCachedThreadPool() );
        server.start();
        return server;
    }

    /** Starts the stand-in on the port given as first argument. */
    public static void main( String[] args ) throws IOException
    {
        HttpServer server = start( Integer.parseInt( args[0] ) );
        System.out.println( "RepoServiceStandIn listening on 127.0.0.1:" + server.getAddress().getPort() );
        System.out.flush();
    }

    private void handle( HttpExchange ex ) throws IOException
    {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        String traceparent = ex.getRequestHeaders().getFirst( "traceparent" );
        System.out.println( method + " " + path + " traceparent=" + ( traceparent == null ? "-" : traceparent ) );
        System.out.flush();
        try
        {
            route( ex, method, path );
        }
        catch ( Exception e )
        {
            send( ex, 500, "text/plain", String.valueOf( e ).getBytes( StandardCharsets.UTF_8 ) );
        }
        finally
        {
            ex.close();
        }
    }

    private void route( HttpExchange ex, String method, String path ) throws IOException
    {
        boolean get = method.equals( "GET" ) || method.equals( "HEAD" );
        Matcher m;
        if ( get && ( m = WELL_KNOWN.matcher( path ) ).matches() )
        {
            String host = ex.getRequestHeaders().getFirst( "Host" );
            if ( host == null )
            {
                host = "127.0.0.1:" + ex.getLocalAddress().getPort();
            }
            // The issuer URL is always built with the http scheme, whatever scheme the caller
            // actually used.
            String issuer = "http://" + host + "/realms/" + m.group( 1 );
            json( ex, 200, "{\"issuer\":\"" + issuer + "\",\"token_endpoint\":\"" + issuer
                    + "/protocol/openid-connect/token\",\"jwks_uri\":\"" + issuer
                    + "/protocol/openid-connect/certs\",\"grant_types_supported\":[\"client_credentials\"]}" );
        }
        else if ( get && CERTS.matcher( path ).matches() )
        {
            // The key set is always empty, so no signing key is published; the tokens handed out
            // are random hex strings that only this server's in-memory set recognises, not JWTs
            // that a client could verify as a real OIDC provider's would be.
            json( ex, 200, "{\"keys\":[]}" );
        }
        else if ( method.equals( "POST" ) && TOKEN.matcher( path ).matches() )
        {
            String form = new String( ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8 );
            // Only grant_type is checked and no client id or secret is read, so any caller gets a
            // token, whereas OAuth 2.0 requires the client to authenticate for the
            // client_credentials grant.
            if ( !"client_credentials".equals( formField( form, "grant_type" ) ) )
            {
                json( ex, 400, "{\"error\":\"unsupported_grant_type\"}" );
                return;
            }
            String token = UUID.randomUUID().toString().replace( "-", "" ) + UUID.randomUUID().toString().replace( "-", "" );
            tokens.add( token );
            json( ex, 200, "{\"access_token\":\"" + token + "\",\"token_type\":\"Bearer\",\"expires_in\":300}" );
        }
        else if ( path.equals( "/api/admin" ) || path.startsWith( "/api/admin/" ) )
        {
            String auth = ex.getRequestHeaders().getFirst( "Authorization" );
            if ( auth == null || !auth.startsWith( "Bearer " ) || !tokens.contains( auth.substring( 7 ).trim() ) )
            {
                send( ex, 401, "text/plain", "not signed in".getBytes( StandardCharsets.UTF_8 ) );
            }
            else if ( get && ( m = STORE.matcher( path ) ).matches() )
            {
                String store = stores.get( m.group( 1 ) + "/" + m.group( 2 ) + "/" + m.group( 3 ) );
                send( ex, store == null ? 404 : 200, store == null ? "text/plain" : "application/json",
                      ( store == null ? "no such store" : store ).getBytes( StandardCharsets.UTF_8 ) );
            }
            else if ( method.equals( "POST" ) && ( m = STORES.matcher( path ) ).matches() )
            {
                String body = new String( ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8 );
                String name = jsonField( body, "name" );
                if ( name == null || name.isEmpty() )
                {
                    send( ex, 400, "text/plain", "store JSON needs a name".getBytes( StandardCharsets.UTF_8 ) );
                }
                else if ( stores.putIfAbsent( m.group( 1 ) + "/" + m.group( 2 ) + "/" + name, body ) != null )
                {
                    send( ex, 409, "text/plain", "store exists".getBytes( StandardCharsets.UTF_8 ) );
                }
                else
                {
                    json( ex, 201, body );
                }
            }
            else
            {
                send( ex, 404, "text/plain", "not found".getBytes( StandardCharsets.UTF_8 ) );
            }
        }
        else if ( get && ( m = CONTENT.matcher( path ) ).matches() )
        {
            relay( ex, m.group( 1 ) + "/" + m.group( 2 ) + "/" + m.group( 3 ), m.group( 4 ) );
        }
        else if ( get && ( m = TRACK.matcher( path ) ).matches() )
        {
            String key = m.group( 2 ) + "/" + m.group( 3 ) + "/" + m.group( 4 );
            System.out.println( "tracked " + m.group( 1 ) + " " + key + " " + m.group( 5 ) );
            System.out.flush();
            relay( ex, key, m.group( 5 ) );
        }
        else
        {
            send( ex, 404, "text/plain", "not found".getBytes( StandardCharsets.UTF_8 ) );
        }
    }

    /** Fetches the store's url + path from the remote and relays status, type, length and body. */
    private void relay( HttpExchange ex, String key, String path ) throws IOException
    {
        String store = stores.get( key );
        String url = store == null ? null : jsonField( store, "url" );
        if ( url == null )
        {
            send( ex, 404, "text/plain", ( "no such store " + key ).getBytes( StandardCharsets.UTF_8 ) );
            return;
        }
        String query = ex.getRequestURI().getRawQuery();
        String target = url.replaceAll( "/+$", "" ) + "/" + path.replaceAll( "^/+", "" ) + ( query == null ? "" : "?" + query );
        boolean head = ex.getRequestMethod().equals( "HEAD" );
        HttpResponse<byte[]> rsp;
        try
        {
            HttpRequest.Builder req = HttpRequest.newBuilder( URI.create( target ) ).timeout( Duration.ofSeconds( 60 ) )
                    .method( head ? "HEAD" : "GET", HttpRequest.BodyPublishers.noBody() );
            String user = jsonField( store, "user" );
            String password = jsonField( store, "password" );
            if ( user != null && password != null )
            {
                String basic = Base64.getEncoder().encodeToString( ( user + ":" + password ).getBytes( StandardCharsets.UTF_8 ) );
                req.header( "Authorization", "Basic " + basic );
            }
            rsp = client.send( req.build(), HttpResponse.BodyHandlers.ofByteArray() );
        }
        catch ( IOException | IllegalArgumentException e )
        {
            send( ex, 502, "text/plain", String.valueOf( e ).getBytes( StandardCharsets.UTF_8 ) );
            return;
        }
        catch ( InterruptedException e )
        {
            Thread.currentThread().interrupt();
            throw new IOException( e );
        }
        rsp.headers().firstValue( "Content-Length" ).ifPresent( v -> ex.getResponseHeaders().set( "Content-Length", v ) );
        send( ex, rsp.statusCode(), rsp.headers().firstValue( "Content-Type" ).orElse( null ), rsp.body() );
    }

    private static void json( HttpExchange ex, int status, String body ) throws IOException
    {
        send( ex, status, "application/json", body.getBytes( StandardCharsets.UTF_8 ) );
    }

    private static void send( HttpExchange ex, int status, String type, byte[] body ) throws IOException
    {
        if ( type != null )
        {
            ex.getResponseHeaders().set( "Content-Type", type );
        }
        boolean none = body.length == 0 || ex.getRequestMethod().equals( "HEAD" );
        ex.sendResponseHeaders( status, none ? -1 : body.length );
        if ( !none )
        {
            ex.getResponseBody().write( body );
        }
    }

    /** Reads a string field from flat JSON with a regex; null when absent. */
    private static String jsonField( String json, String field )
    {
        Matcher m = Pattern.compile( "\"" + field + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"" ).matcher( json );
        return m.find() ? m.group( 1 ).replaceAll( "\\\\(.)", "$1" ) : null;
    }

    private static String formField( String form, String field )
    {
        for ( String pair : form.split( "&" ) )
        {
            String[] kv = pair.split( "=", 2 );
            if ( URLDecoder.decode( kv[0], StandardCharsets.UTF_8 ).equals( field ) )
            {
                return kv.length > 1 ? URLDecoder.decode( kv[1], StandardCharsets.UTF_8 ) : "";
            }
        }
        return null;
    }

    /** Trusts every certificate; extended so the JDK adds no hostname or constraint checks of its own. */
    private static final class TrustAll extends X509ExtendedTrustManager
    {
        public void checkClientTrusted( X509Certificate[] chain, String auth ) { }
        public void checkServerTrusted( X509Certificate[] chain, String auth ) { }
        public void checkClientTrusted( X509Certificate[] chain, String auth, Socket s ) { }
        public void checkServerTrusted( X509Certificate[] chain, String auth, Socket s ) { }
        public void checkClientTrusted( X509Certificate[] chain, String auth, SSLEngine e ) { }
        public void checkServerTrusted( X509Certificate[] chain, String auth, SSLEngine e ) { }
        public X509Certificate[] getAcceptedIssuers()
        {
            return new X509Certificate[0];
        }
    }
}
