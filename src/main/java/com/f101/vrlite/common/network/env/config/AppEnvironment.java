package com.f101.vrlite.common.network.env.config;

/**
 * The environment this process runs in, read once from EnvConfig: a switch on the debug panel
 * takes effect after the restart it triggers.
 */
public final class AppEnvironment {
    public static final int ENV_BOE = 1;
    public static final int ENV_PPE = 2;

    private final int env;

    AppEnvironment(int env) {
        this.env = env;
    }

    public final boolean isEnabled(int mode) {
        return this.env == mode;
    }

    public final boolean isBoe() {
        return isEnabled(ENV_BOE);
    }

    public final boolean isPpe() {
        return isEnabled(ENV_PPE);
    }

    /** A test environment (BOE or PPE) is selected. */
    public final boolean isDebug() {
        return isBoe() || isPpe();
    }

    public static final class EnvironmentHolder {
        private static volatile AppEnvironment instance;

        private EnvironmentHolder() {
        }

        public static AppEnvironment getInstance() {
            AppEnvironment environment = instance;
            if (environment == null) {
                synchronized (EnvironmentHolder.class) {
                    environment = instance;
                    if (environment == null) {
                        environment = new AppEnvironment(EnvConfig.getEnv());
                        instance = environment;
                    }
                }
            }
            return environment;
        }
    }
}
