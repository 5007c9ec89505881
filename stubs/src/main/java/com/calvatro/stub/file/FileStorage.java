// Stand-in for the file service's storage and download side: the folder uploads are kept in, served over HTTP under /files/.
package com.calvatro.stub.file;

import java.io.File;
import java.nio.file.Paths;

import org.springframework.context.EnvironmentAware;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Settings: stub.file-folder (default {tmp}/product-center/files) and stub.file-url-prefix
 * (default http://localhost:{port}/files/).
 */
@Configuration
public class FileStorage implements WebMvcConfigurer, EnvironmentAware {

    private static volatile Environment env;

    @Override
    public void setEnvironment(Environment environment) {
        env = environment;
    }

    public static String folder() {
        return setting("stub.file-folder",
                System.getProperty("java.io.tmpdir") + File.separator + "product-center" + File.separator + "files");
    }

    public static String urlPrefix() {
        String port = setting("local.server.port", setting("server.port", "8080"));
        String prefix = setting("stub.file-url-prefix", "http://localhost:" + port + "/files/");
        return prefix.endsWith("/") ? prefix : prefix + "/";
    }

    private static String setting(String key, String defaultValue) {
        Environment current = env;
        return current == null ? defaultValue : current.getProperty(key, defaultValue);
    }

    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        String location = Paths.get(folder()).toAbsolutePath().toUri().toString();
        registry.addResourceHandler("/files/**").addResourceLocations(location.endsWith("/") ? location : location + "/");
    }
}
