package org.norlevik.indy.service.httprox;

import com.sun.net.httpserver.HttpServer;
import io.quarkus.test.common.QuarkusTestResourceLifecycleManager;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * Starts the repository-service stand-in as its own process and a plain HTTP remote serving
 * {@code /file.txt}, and points the service at them.
 */
public class StandInResource
        implements QuarkusTestResourceLifecycleManager
{
    /**
     * Plain ASCII, so CONTENT.length() equals the byte count the tests compare with
     * Content-Length.
     */
    static final String CONTENT = "hello from remote";

    private Process standIn;

    private HttpServer remote;

    @Override
    public Map<String, String> start()
    {
        try
        {
            int port = freePort();
            Path log = Files.createTempFile( "stand-in", ".log" );
            // The source path is resolved against the working directory, the port is passed as the
            // only argument, and stderr is merged into the log that tests read.
            standIn = new ProcessBuilder( Path.of( System.getProperty( "java.home" ), "bin", "java" ).toString(),
                                          "stubs/upstream/RepoServiceStandIn.java", String.valueOf( port ) )
                    .redirectErrorStream( true )
                    .redirectOutput( log.toFile() )
                    .start();
            // Port 0 lets the system choose a port on loopback; a backlog of 0 means the system
            // default.
            remote = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
            remote.createContext( "/", exchange -> {
                byte[] body = CONTENT.getBytes( StandardCharsets.UTF_8 );
                boolean found = "/file.txt".equals( exchange.getRequestURI().getPath() );
                exchange.getResponseHeaders().add( "Content-Type", "text/plain" );
                // A length of -1 sends no body for the 404; the 200 declares the exact body
                // length.
                exchange.sendResponseHeaders( found ? 200 : 404, found ? body.length : -1 );
                try ( OutputStream out = exchange.getResponseBody() )
                {
                    if ( found )
                    {
                        out.write( body );
                    }
                }
            } );
            remote.start();
            waitFor( port );
            String standInUrl = "http://localhost:" + port;
            return Map.of( "repo-service-api/mp-rest/uri", standInUrl,
                           "service_proxy.services[0].port", String.valueOf( port ),
                           "quarkus.oidc-client.auth-server-url", standInUrl + "/realms/httprox",
                           "proxy.port", String.valueOf( freePort() ),
                           "org.norlevik.indy.service.httprox.client.repository.RepositoryService/getStore/Retry/delay", "0",
                           "test.remote-port", String.valueOf( remote.getAddress().getPort() ),
                           "test.stand-in-log", log.toString() );
        }
        catch ( IOException e )
        {
            throw new UncheckedIOException( e );
        }
    }

    @Override
    public void stop()
    {
        standIn.destroy();
        remote.stop( 0 );
    }

    /**
     * Binds port 0 and closes at once, so the returned port was free a moment ago but is not held.
     */
    static int freePort() throws IOException
    {
        try ( ServerSocket socket = new ServerSocket( 0 ) )
        {
            return socket.getLocalPort();
        }
    }

    /**
     * Tries to connect up to 600 times, 100 ms apart, so it waits roughly 60 seconds before
     * failing. An interrupt restores the flag and rethrows the last connect failure.
     */
    private static void waitFor( int port ) throws IOException
    {
        for ( int i = 0; i < 600; i++ )
        {
            try ( Socket ignored = new Socket( InetAddress.getLoopbackAddress(), port ) )
            {
                return;
            }
            catch ( IOException e )
            {
                try
                {
                    Thread.sleep( 100 );
                }
                catch ( InterruptedException interrupted )
                {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
        throw new IOException( "The stand-in did not start on port " + port );
    }
}
