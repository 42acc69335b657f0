/*
 * Compile-time stand-in for a class that only the Quarkus build generates; it lets the first-commit
 * build output compile and is removed from target/classes with it, so it is never packaged.
 */
package jakarta.inject;

import jakarta.enterprise.util.AnnotationLiteral;

public class Named_ArcAnnotationLiteral
        extends AnnotationLiteral<jakarta.inject.Named>
        implements jakarta.inject.Named
{
    private final String value;

    public Named_ArcAnnotationLiteral( String value )
    {
        this.value = value;
    }

    public String value()
    {
        return value;
    }
}
