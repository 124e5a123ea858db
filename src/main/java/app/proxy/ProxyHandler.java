/*
 * Forwards every call on a dynamic proxy to a PlayerHolder. It looks the called method up again,
 * by declaring-class name and parameter types, through the holder's own class loader, then invokes
 * it on the holder.
 */
package app.proxy;

import player.PlayerHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProxyHandler implements InvocationHandler {
    public final Object target;

    public ProxyHandler(final PlayerHolder holder) {
        this.target = holder;
    }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
        final ClassLoader classLoader = target.getClass().getClassLoader();

        // Resolve the same method through the target's class loader and call it on the target
        try {
            final java.lang.Class<?> declaringClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
            final java.lang.Class<?>[] parameterTypes = method.getParameterTypes();
            // getDeclaredMethod finds only methods declared on that exact class, not inherited
            // ones.
            final Method declaredMethod = declaringClass.getDeclaredMethod(method.getName(), parameterTypes);

            // args is null for a no-argument call, which Method.invoke accepts for zero
            // parameters.
            return declaredMethod.invoke(target, args);
        } catch (final InvocationTargetException e) {
            // Rethrows the holder's own exception, so proxy callers see it instead of the
            // reflection wrapper.
            throw e.getTargetException();
        } catch (final ReflectiveOperationException e) {
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }


}
