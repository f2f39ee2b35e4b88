/*
 * Reads the @Async executor class and the optional @RetryOnFail policy class from a service
 * interface, and caches the result per class. getClassInfo checks the cache first and calls
 * extractInfo only on a miss, so each class's annotations are read once.
 */
package com.ixtanix.me.async.internal;

import com.ixtanix.me.async.Async;
import com.ixtanix.me.async.RetryOnFail;
import com.ixtanix.me.async.RetryPolicy;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class ClassInfoExtractor {
    private final Map<Class, ClassInfo> classInfoMap = new HashMap<>(8);

    public ClassInfo getClassInfo(Class clazz) {
        ClassInfo classInfo = classInfoMap.get(clazz);
        // For a class without @Async, extractInfo throws before the put, so failures are never
        // cached and are raised again on every call.
        if (classInfo == null) {
            classInfo = extractInfo(clazz);
            classInfoMap.put(clazz, classInfo);
        }
        return classInfo;
    }

    //extract info from interface, @Async has required, @RetryOnFail hasn't.
    private static ClassInfo extractInfo(Class clazz) {
        Annotation[] annotations;
        Class<? extends Executor> executorClass = null;
        Class<? extends RetryPolicy> retryPolicyClass = null;
        annotations = clazz.getAnnotations();
        if (annotations != null) {
            for (Annotation annotation : annotations) {
                Class<? extends Annotation> type = annotation.annotationType();
                if (type == Async.class) {
                    executorClass = ((Async) annotation).value();
                } else if (type == RetryOnFail.class) {
                    retryPolicyClass = ((RetryOnFail) annotation).value();
                }
            }
        }
        // Only the executor class is checked; retryPolicyClass may reach ClassInfo as null.
        if (executorClass == null) {
            throw new IllegalArgumentException("class must be annotated with @Async, " + clazz.getSimpleName());
        }
        return new ClassInfo(executorClass, retryPolicyClass);
    }
}
