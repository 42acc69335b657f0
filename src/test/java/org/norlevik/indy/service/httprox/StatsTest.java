/*
 * Uses REST Assured against the service's own HTTP port to check the version-info endpoint, the
 * index page and the Prometheus metrics endpoint.
 */
package org.norlevik.indy.service.httprox;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.notNullValue;

import io.quarkus.test.common.QuarkusTestResource;
import io.quarkus.test.junit.QuarkusTest;

import org.junit.jupiter.api.Test;

/**
 * The REST side: version info, the index page and Prometheus metrics.
 */
@QuarkusTest
@QuarkusTestResource( StandInResource.class )
class StatsTest
{
    @Test
    void versionInfoReportsThePomVersion()
    {
        given().get( "/api/stats/version-info" )
               .then()
               .statusCode( 200 )
               .body( "version", equalTo( "2.0.2" ) )
               .body( "timestamp", notNullValue() );
        // The index page must link to the version-info endpoint.
        given().get( "/" ).then().statusCode( 200 ).body( containsString( "/api/stats/version-info" ) );
    }

    @Test
    void metricsAreServedAsPrometheusText()
    {
        // "# TYPE " lines mark metric families in the Prometheus text format.
        given().get( "/q/metrics" ).then().statusCode( 200 ).body( containsString( "# TYPE " ) );
    }
}
