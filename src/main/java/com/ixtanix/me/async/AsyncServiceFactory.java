package com.ixtanix.me.async;

import com.ixtanix.me.async.internal.ClassInfo;
import com.ixtanix.me.async.internal.ClassInfoExtractor;
import com.ixtanix.me.async.internal.InstanceFactory;
import com.ixtanix.me.async.internal.InvocationExecutor;
import com.ixtanix.me.async.internal.InvocationRequestQueue;
import com.ixtanix.me.async.util.CommandExecutor;
import com.ixtanix.me.async.util.CommandExecutorImpl;
import com.ixtanix.me.async.util.ExceptionLoggerStub;
import com.ixtanix.me.async.util.RetryPolicyStub;

import java.util.concurrent.Executor;

/**
 * This classes objects should be reused as much as possible
 */
public final class AsyncServiceFactory {

    /**
     * Shared by every service this factory creates. Executors and retry policies are obtained
     * through this one instance factory for all of them.
     */
    final ClassInfoExtractor classInfoExtractor = new ClassInfoExtractor();
    final InstanceFactory instanceFactory = new InstanceFactory();

    /**
     * Never null; both constructors guarantee it.
     */
    private final ExceptionLogger exceptionLogger;

    /**
     * @param exceptionLogger logger for exceptions during async execution
     */
    public AsyncServiceFactory(ExceptionLogger exceptionLogger) {
        if (exceptionLogger == null) {
            throw new NullPointerException();
        }
        this.exceptionLogger = exceptionLogger;
    }

    /**
     * Creates a factory with a stub exception logger.
     */
    public AsyncServiceFactory() {
        this(new ExceptionLoggerStub());
    }

    /**
     * This method creates {@link AsyncService} object, which wraps class
     * of passed interface, so you can execute all methods of the interface
     * asynchronously.
     * <p/>
     * This method is synchronized and uses {@link ClassInfoExtractor#getClassInfo(Class)}
     * to get the service executor and retry policy classes of the interface.
     * The callback executor is taken from the passed callback executor class.
     *
     * @param interfaceClass        actual service interface class which describes API of the service
     * @param actualService         service which performs the calls
     * @param callbackExecutorClass callback executor class
     * @param <Service>             class of service interface
     * @return asynchronous service, implemented interface
     */
    public synchronized <Service> AsyncService<Service> createAsyncService(Class<Service> interfaceClass,
                                                                           Service actualService,
                                                                           Class<? extends Executor> callbackExecutorClass) {
        // Null and interface checks run before any class info is extracted, so invalid input
        // creates nothing.
        if (interfaceClass == null) {
            throw new NullPointerException();
        }
        if (actualService == null) {
            throw new NullPointerException();
        }
        if (!interfaceClass.isInterface()) {
            throw new IllegalArgumentException("async service can be created only for interface");
        }
        if (callbackExecutorClass == null) {
            throw new NullPointerException();
        }
        // The service executor and retry policy come from the interface's class info. Only the
        // callback executor comes from the argument.
        ClassInfo classInfo = classInfoExtractor.getClassInfo(interfaceClass);
        // The callback executor is resolved by class through the shared instance factory, the same
        // path as getExecutorInstance.
        Executor callbackExecutor = instanceFactory.getExecutor(callbackExecutorClass);
        return createAsyncService(interfaceClass, actualService, classInfo,
                classInfo.executorClass,
                callbackExecutor, classInfo.retryPolicyClass);
    }

    /**
     * This method creates {@link AsyncService} object, which wraps class
     * of passed interface, so you can execute all methods of the interface
     * asynchronously.
     * <p/>
     * This method is synchronized and uses {@link ClassInfoExtractor#getClassInfo(Class)}
     * to get the service executor and retry policy classes of the interface.
     *
     * @param interfaceClass   actual service interface class which describes API of the service
     * @param actualService    service which performs the calls
     * @param callbackExecutor executor, which will execute listeners of
     *                         calling methods
     * @param <Service>        class of service interface
     * @return asynchronous service, implemented interface
     */
    public synchronized <Service> AsyncService<Service> createAsyncService(Class<Service> interfaceClass,
                                                                           Service actualService,
                                                                           Executor callbackExecutor) {
        if (interfaceClass == null) {
            throw new NullPointerException();
        }
        if (actualService == null) {
            throw new NullPointerException();
        }
        if (!interfaceClass.isInterface()) {
            throw new IllegalArgumentException("async service can be created only for interface");
        }
        if (callbackExecutor == null) {
            throw new NullPointerException();
        }
        // Here the caller's executor instance is used directly as the callback executor.
        ClassInfo classInfo = classInfoExtractor.getClassInfo(interfaceClass);
        return createAsyncService(interfaceClass, actualService, classInfo,
                classInfo.executorClass,
                callbackExecutor, classInfo.retryPolicyClass);
    }

    /**
     * Creates instance of {@link AsyncService} for the {@link CommandExecutor}
     * interface with {@link RetryPolicyStub} as retry policy.
     *
     * @param serviceExecutorClass class of service executor
     * @param callbackExecutor     class of executor, which will execute listeners of
     *                             calling methods
     * @return asynchronous service, implemented {@link CommandExecutor} interface
     */
    public AsyncService<CommandExecutor> createCommandExecutor(Class<? extends Executor> serviceExecutorClass,
                                                               Class<? extends Executor> callbackExecutor) {
        // Delegates to the synchronized overload, so this method needs no lock of its own.
        return createCommandExecutor(serviceExecutorClass, callbackExecutor, RetryPolicyStub.class);
    }

    /**
     * Creates instance of {@link AsyncService} for the {@link CommandExecutor}
     * interface.
     *
     * @param serviceExecutorClass class of service executor
     * @param callbackExecutor     class of executor, which will execute listeners of
     *                             calling methods
     * @param retryPolicyClass     class which specifies number of retries and checking logic
     *                             to figure out retry attempt or not
     * @return asynchronous service, implemented {@link CommandExecutor} interface
     */
    public synchronized AsyncService<CommandExecutor> createCommandExecutor(
            Class<? extends Executor> serviceExecutorClass,
            Class<? extends Executor> callbackExecutor,
            Class<? extends RetryPolicy> retryPolicyClass) {
        if (serviceExecutorClass == null) {
            throw new NullPointerException();
        }
        if (callbackExecutor == null) {
            throw new NullPointerException();
        }
        if (retryPolicyClass == null) {
            throw new NullPointerException();
        }
        // The class info is built from the arguments rather than extracted, because
        // CommandExecutor's settings come from the caller.
        ClassInfo classInfo = new ClassInfo(serviceExecutorClass, retryPolicyClass);
        Executor callbackExecutorInstance = instanceFactory.getExecutor(callbackExecutor);
        // Each command executor service gets a new CommandExecutorImpl.
        return createAsyncService(CommandExecutor.class, new CommandExecutorImpl(), classInfo, serviceExecutorClass,
                callbackExecutorInstance, retryPolicyClass);
    }

    private <Service> AsyncService<Service> createAsyncService(Class<Service> interfaceClass,
                                                               Service actualService,
                                                               ClassInfo classInfo,
                                                               Class<? extends Executor> executorClass,
                                                               Executor callbackExecutor,
                                                               Class<? extends RetryPolicy> retryPolicyClass) {
        // Common assembly for every public creator. It builds one queue, one invocation executor
        // and one proxy factory per service.
        Executor actualExecutor = instanceFactory.getExecutor(executorClass);
        // A null retry policy class means the stub policy is used.
        RetryPolicy retryPolicy = retryPolicyClass == null ? new RetryPolicyStub()
                : instanceFactory.getRetryPolicy(retryPolicyClass);
        // A new queue per service, shared by the invocation executor and the AsyncService.
        // Releases made through the service therefore reach the calls it queued.
        InvocationRequestQueue invocationRequestQueue = new InvocationExecutor.InvocationRequestQueueImpl();
        InvocationExecutor<Service> invocationExecutor = new InvocationExecutor<>(
                actualService, actualExecutor, callbackExecutor, invocationRequestQueue,
                exceptionLogger, retryPolicy);
        AsyncProxyFactory<Service> asyncProxyFactory = new AsyncProxyFactory<>(interfaceClass, invocationExecutor,
                classInfo);
        return new AsyncService<>(classInfo, actualService, asyncProxyFactory, invocationRequestQueue);
    }

    /**
     * Returns the executor instance for the given executor class,
     * provided by this factory.
     *
     * @param executorClass class of the executor
     * @return executor instance
     */
    public Executor getExecutorInstance(Class<? extends Executor> executorClass) {
        if (executorClass == null) {
            throw new NullPointerException();
        }
        return instanceFactory.getExecutor(executorClass);
    }

}
