/*
 * Finds a class's public no-argument constructor and invokes it with no arguments.
 */
package me.DeeCaaD.SurvivalMechanics;

import java.lang.reflect.Constructor;

/**
 * Reflective failures are printed and answered with null.
 */
public class ReflectionUtil {

	static Constructor<?> getConstructor(Class<?> clazz) {
		try {
			// getConstructor sees only public constructors, so a class without a public
			// no-argument one yields null.
			return clazz.getConstructor();
		} catch (NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
			return null;
		}
	}

	static Object newInstance(Constructor<?> constructor) {
		try {
			return constructor.newInstance();
		} catch (ReflectiveOperationException | IllegalArgumentException e) {
			e.printStackTrace();
			return null;
		}
	}
}
