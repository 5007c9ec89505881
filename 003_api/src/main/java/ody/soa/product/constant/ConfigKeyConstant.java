package ody.soa.product.constant;

/**
 * 配置缓存的键
 */
public class ConfigKeyConstant {
    public static final String CONFIG_KEY_PREFIX = "product:config:";

    /**
     * The cache key of the given config key.
     */
    public static String generateConfigKey(String key) {
        return CONFIG_KEY_PREFIX + key;
    }
}
