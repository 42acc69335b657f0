/*
 * Talks to the proxy over a bare socket, so each test controls the exact request line and headers.
 * The proxy port and remote port come from config that StandInResource supplies. send writes one
 * request and reads until the stream ends, returning status line, headers and body as a single
 * string.
 */
package org.norlevik.indy.service.httprox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.eclipse.microprofile.config.ConfigProvider;

/**
 * Sends one raw request to the proxy port, as a build tool would, and reads the whole answer.
 */
final class ProxyClient
{
    private ProxyClient()
    {
    }

    static Socket connect() throws IOException
    {
        return new Socket( InetAddress.getLoopbackAddress(),
                           ConfigProvider.getConfig().getValue( "proxy.port", Integer.class ) );
    }

    /**
     * The full absolute URL goes in the request line, as a client does when talking to an HTTP
     * proxy.
     */
    static String remoteUrl( String path )
    {
        return "http://localhost:" + ConfigProvider.getConfig().getValue( "test.remote-port", Integer.class ) + path;
    }

    /**
     * Returns a whole header line ending in CRLF, ready to pass as send's headers; passing ""
     * sends none.
     */
    static String basic( String user, String password )
    {
        return "Proxy-Authorization: Basic "
                + Base64.getEncoder().encodeToString( ( user + ":" + password ).getBytes( StandardCharsets.UTF_8 ) )
                + "\r\n";
    }

    /**
     * Sends {@code method url} with the extra header lines and returns the raw answer.
     */
    static String send( String method, String url, String headers ) throws IOException
    {
        try ( Socket socket = connect() )
        {
            // Every header passed in must end with CRLF; the final CRLF closes the header block,
            // and ISO-8859-1 writes one byte per character.
            socket.getOutputStream()
                  .write( ( method + " " + url + " HTTP/1.1\r\nHost: localhost\r\n" + headers + "\r\n" )
                                  .getBytes( StandardCharsets.ISO_8859_1 ) );
            return readAll( socket.getInputStream() );
        }
    }

    static String readAll( InputStream in ) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // transferTo reads until end of stream, so this returns only after the peer closes or
        // shuts down its output.
        in.transferTo( out );
        return out.toString( StandardCharsets.UTF_8 );
    }
}
