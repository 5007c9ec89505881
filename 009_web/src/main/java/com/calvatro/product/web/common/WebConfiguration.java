package com.calvatro.product.web.common;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.springframework.boot.autoconfigure.web.servlet.WebMvcRegistrations;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * The web configuration of the actions: {@link UrlInterceptor} on the paths whose first segment is
 * a request type, and the route rule: where an action declares a route itself and another inherits
 * the same route from an abstract action, the route stays with the action that declares it; the
 * subclass of the abstract action serves the routes that no action declares. Where an action of the
 * api part (once a program of its own) and one of the web part declare the same route, the api
 * part's action keeps it.
 */
@Configuration
public class WebConfiguration implements WebMvcConfigurer {

    private static final String API_PACKAGE = "com.calvatro.product.api.";

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(new UrlInterceptor())
                .addPathPatterns("/openApi/**", "/inside/**", "/extra/**", "/extraLogin/**", "/back/**");
    }

    @Bean
    public WebMvcRegistrations actionRouteRegistrations() {
        return new WebMvcRegistrations() {
            @Override
            public RequestMappingHandlerMapping getRequestMappingHandlerMapping() {
                return new RequestMappingHandlerMapping() {
                    @Override
                    protected void registerHandlerMethod(Object handler, Method method, RequestMappingInfo mapping) {
                        HandlerMethod existing = getHandlerMethods().get(mapping);
                        if (existing != null && rank(existing.getMethod()) != rank(method)) {
                            if (rank(method) < rank(existing.getMethod())) {
                                return;
                            }
                            unregisterMapping(mapping);
                        }
                        super.registerHandlerMethod(handler, method, mapping);
                    }
                };
            }
        };
    }

    /** 0: inherited from an abstract action; 1: declared by a web action; 2: declared by an api action. */
    private static int rank(Method method) {
        Class<?> declaringClass = method.getDeclaringClass();
        if (Modifier.isAbstract(declaringClass.getModifiers())) {
            return 0;
        }
        return declaringClass.getName().startsWith(API_PACKAGE) ? 2 : 1;
    }
}
