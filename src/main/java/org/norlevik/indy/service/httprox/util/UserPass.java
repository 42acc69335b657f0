package org.norlevik.indy.service.httprox.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

/**
 * A user name and password, as sent in a Basic authorization header.
 */
public class UserPass
{
    private static final String BASIC = "Basic ";

    private final String user;

    private final String password;

    public UserPass( String user, String password )
    {
        this.user = user;
        this.password = password;
    }

    /**
     * Reads the first Basic credentials of the given header, or null when there are none.
     */
    public static UserPass parse( ApplicationHeader header, HttpWrapper http )
    {
        List<String> values = http.getHeaders( header.key() );
        // Only the first value counts, and the scheme name matches case-insensitively.
        if ( values == null || values.isEmpty() || !values.get( 0 ).regionMatches( true, 0, BASIC, 0, BASIC.length() ) )
        {
            return null;
        }
        // Invalid base64 throws IllegalArgumentException to the caller.
        String decoded = new String( Base64.getDecoder().decode( values.get( 0 ).substring( BASIC.length() ).trim() ),
                                     StandardCharsets.UTF_8 );
        // Splits at the first colon: "u:p:q" gives user u and password p:q. With no colon the
        // password is null.
        int colon = decoded.indexOf( ':' );
        return colon < 0 ? new UserPass( decoded, null )
                        : new UserPass( decoded.substring( 0, colon ), decoded.substring( colon + 1 ) );
    }

    public String getUser()
    {
        return user;
    }

    public String getPassword()
    {
        return password;
    }
}
