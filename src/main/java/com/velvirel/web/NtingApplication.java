/*
 * Scans the main class's package for RestController classes and turns each public method carrying
 * a *Mapping annotation into a Javalin route. The HTTP verb comes from the annotation's name and
 * the path from the controller prefix plus the mapping value. On each request, argument fills the
 * method's parameters from path, query or form values converted by Jackson, and answer writes the
 * result as a file stream, plain text or JSON. One controller instance serves all of its class's
 * routes.
 */
package com.velvirel.web;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velvirel.common.annotation.PathVariable;
import com.velvirel.common.annotation.RequestParam;
import com.velvirel.common.annotation.RestController;
import com.velvirel.web.http.HttpEntity;
import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;
import io.javalin.Javalin;
import io.javalin.http.Context;
import io.javalin.http.HandlerType;

import java.io.File;
import java.io.FileInputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 注册 mainClass 所在包下 RestController 的映射方法并启动服务
 */
public class NtingApplication {

    /**
     * Used for every parameter conversion in argument.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Returns the started server; port 0 lets the system pick a free port, which the caller reads
     * back via port().
     */
    public static Javalin runAsync(int port, Class<?> mainClass, String[] args) throws Exception {
        Javalin app = Javalin.create();
        // Try-with-resources closes the scan result once the classes have been loaded.
        try (ScanResult scan = new ClassGraph().enableAnnotationInfo().acceptPackages(mainClass.getPackageName()).scan()) {
            for (Class<?> type : scan.getClassesWithAnnotation(RestController.class).loadClasses()) {
                // Needs a public no-argument constructor; its fields are shared by all requests to
                // this class's routes.
                Object controller = type.getConstructor().newInstance();
                for (Method method : type.getMethods()) {
                    for (Annotation mapping : method.getAnnotations()) {
                        String name = mapping.annotationType().getSimpleName();
                        // Any annotation whose simple name ends in Mapping counts as a route, so
                        // valueOf below throws and aborts startup if the name's prefix is not a
                        // HandlerType.
                        if (name.endsWith("Mapping")) {
                            // GetMapping -> GET
                            HandlerType handlerType = HandlerType.valueOf(name.replace("Mapping", "").toUpperCase());
                            // The two parts are concatenated with no separator: prefix "/test" and
                            // value "/index" give "/test/index"; value is read reflectively
                            // because the mapping annotations share no common type.
                            String path = type.getAnnotation(RestController.class).value() + mapping.annotationType().getMethod("value").invoke(mapping);
                            // Arguments are resolved per request in parameter order; anything the
                            // handler throws reaches Javalin, which answers 500.
                            app.addHttpHandler(handlerType, path, ctx -> answer(ctx, method.invoke(controller,
                                    Arrays.stream(method.getParameters()).map(parameter -> argument(ctx, parameter)).toArray())));
                        }
                    }
                }
            }
        }
        return app.start(port);
    }

    /**
     * Each parameter must carry PathVariable or RequestParam; without either, requestParam is
     * null.
     */
    private static Object argument(Context ctx, Parameter parameter) {
        PathVariable pathVariable = parameter.getAnnotation(PathVariable.class);
        if (pathVariable != null) {
            // Path values are strings, so convertValue coerces them, e.g. "2" to an int.
            return MAPPER.convertValue(ctx.pathParam(pathVariable.value()), parameter.getType());
        }
        RequestParam requestParam = parameter.getAnnotation(RequestParam.class);
        // Query values come first and form values are appended, so when both are present a scalar
        // parameter takes the query value.
        List<String> values = new ArrayList<>(ctx.queryParams(requestParam.value()));
        values.addAll(ctx.formParams(requestParam.value()));
        // The default is used only when neither source has the key; an empty default means there
        // is none.
        if (values.isEmpty() && !requestParam.defaultValue().isEmpty()) {
            values.add(requestParam.defaultValue());
        }
        JavaType type = MAPPER.constructType(parameter.getParameterizedType());
        // Collection or array types get the whole list, e.g. key=1&key=2 gives both values;
        // scalars take the first. With no values the result is null, which makes the invocation
        // fail for a primitive parameter.
        return values.isEmpty() ? null : MAPPER.convertValue(type.isContainerType() ? values : values.get(0), type);
    }

    /**
     * An HttpEntity body must be a File and is streamed, so a missing file throws and yields 500.
     */
    private static void answer(Context ctx, Object result) throws Exception {
        if (result instanceof HttpEntity) {
            ctx.result(new FileInputStream((File) ((HttpEntity<?>) result).getBody()));
        } else if (result instanceof String) {
            ctx.result((String) result);
        } else {
            ctx.json(result);
        }
    }
}
