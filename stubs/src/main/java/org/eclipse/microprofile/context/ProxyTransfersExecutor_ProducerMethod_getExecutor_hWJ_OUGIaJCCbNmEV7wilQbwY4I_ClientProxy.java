/*
 * Compile-time stand-in for a class that only the Quarkus build generates; it lets the first-commit
 * build output compile and is removed from target/classes with it, so it is never packaged.
 */
package org.eclipse.microprofile.context;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.smallrye.context.SmallRyeManagedExecutor;

public class ProxyTransfersExecutor_ProducerMethod_getExecutor_hWJ_OUGIaJCCbNmEV7wilQbwY4I_ClientProxy
        extends SmallRyeManagedExecutor
        implements ClientProxy
{
    private final String beanId;

    public ProxyTransfersExecutor_ProducerMethod_getExecutor_hWJ_OUGIaJCCbNmEV7wilQbwY4I_ClientProxy( String beanId )
    {
        super( -1, -1, null, null, beanId );
        this.beanId = beanId;
    }

    public Object arc_contextualInstance()
    {
        return this;
    }

    /**
     * Null here; a real Arc client proxy returns its bean.
     */
    public InjectableBean<?> arc_bean()
    {
        return null;
    }
}
