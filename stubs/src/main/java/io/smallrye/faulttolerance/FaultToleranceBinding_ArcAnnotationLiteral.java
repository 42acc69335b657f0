/*
 * Compile-time stand-in for a class that only the Quarkus build generates; it lets the first-commit
 * build output compile and is removed from target/classes with it, so it is never packaged.
 */
package io.smallrye.faulttolerance;

import jakarta.enterprise.util.AnnotationLiteral;

public class FaultToleranceBinding_ArcAnnotationLiteral
        extends AnnotationLiteral<io.smallrye.faulttolerance.FaultToleranceBinding>
        implements io.smallrye.faulttolerance.FaultToleranceBinding
{
    public static final FaultToleranceBinding_ArcAnnotationLiteral INSTANCE = new FaultToleranceBinding_ArcAnnotationLiteral();
}
