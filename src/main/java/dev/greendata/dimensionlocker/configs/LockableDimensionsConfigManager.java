/*
 * Binds the generic ConfigManager to config/lockable_dimensions.json, resolved against the working
 * directory, with the config codec and a caller-supplied default.
 */
package dev.greendata.dimensionlocker.configs;

import dev.greendata.dimensionlocker.managers.ConfigManager;

import java.io.File;

public class LockableDimensionsConfigManager extends ConfigManager<LockableDimensionsConfig>{
    public LockableDimensionsConfigManager(LockableDimensionsConfig defaultConfig) {
        super(
                new File("config/lockable_dimensions.json"),
                LockableDimensionsConfig.CODEC,
                defaultConfig
        );
    }
}
