// Stand-in for the maker's feature switches: each switch is a setting of the program, read by its key.
package com.calvatro.project.support.config.switcher;

import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class Switcher {

    private final Environment environment;

    public Switcher(Environment environment) {
        this.environment = environment;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return environment.getProperty(key, Boolean.class, defaultValue);
    }
}
