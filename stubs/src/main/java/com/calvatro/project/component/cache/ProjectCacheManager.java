// Stand-in for the framework's project cache manager: the bean the data import and export configs are built with (they call none of its members).
package com.calvatro.project.component.cache;

import org.springframework.stereotype.Component;

@Component
public class ProjectCacheManager {
}
