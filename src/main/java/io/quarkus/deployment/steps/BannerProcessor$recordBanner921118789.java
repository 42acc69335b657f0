/*
 * Builds a banner text supplier from the runtime banner config and a fixed banner text, then
 * stores it under proxykey54 for later tasks.
 */
package io.quarkus.deployment.steps;

public class BannerProcessor$recordBanner921118789 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("BannerProcessor.recordBanner");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] recorderContext) {
        io.quarkus.runtime.BannerRuntimeConfig config = io.quarkus.runtime.generated.Config.BannerRuntimeConfig;
        // The recorder takes the config wrapped in a RuntimeValue rather than the config object
        // itself.
        io.quarkus.runtime.RuntimeValue runtimeConfig = new io.quarkus.runtime.RuntimeValue<>(config);
        io.quarkus.runtime.BannerRecorder recorder = new io.quarkus.runtime.BannerRecorder(runtimeConfig);
        // A multi-line literal whose escaped backslashes and newline characters form the banner
        // lines.
        String bannerContent = "__  ____  __  _____   ___  __ ____  ______ \n --/ __ \\/ / / / _ | / _ \\/ //_/ / / / __/ \n -/ /_/ / /_/ / __ |/ , _/ ,< / /_/ /\\ \\   \n--\\___\\_\\____/_/ |_/_/|_/_/|_|\\____/___/   \n";
        java.lang.Object bannerTextSupplier = recorder.provideBannerSupplier(bannerContent);
        context.putValue("proxykey54", bannerTextSupplier);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
