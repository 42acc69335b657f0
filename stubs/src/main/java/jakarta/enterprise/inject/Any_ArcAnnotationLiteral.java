/*
 * Compile-time stand-in for a class that only the Quarkus build generates; it lets the first-commit
 * build output compile and is removed from target/classes with it, so it is never packaged.
 */
package jakarta.enterprise.inject;

import jakarta.enterprise.util.AnnotationLiteral;

public class Any_ArcAnnotationLiteral
        extends AnnotationLiteral<jakarta.enterprise.inject.Any>
        implements jakarta.enterprise.inject.Any
{
    public static final Any_ArcAnnotationLiteral INSTANCE = new Any_ArcAnnotationLiteral();
}
