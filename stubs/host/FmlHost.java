// Stand-in for FML's part in starting a mod, as a dedicated server does it: build the @Mod class, fill
// its @Mod.Instance and @SidedProxy (server side) fields, then call its @Mod.EventHandler methods for
// pre-initialisation, with the config folder, and initialisation.
package host;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class FmlHost {
	public static Object load(String modClassName, File configDir) throws ReflectiveOperationException {
		Class<?> modClass = Class.forName(modClassName);
		if (!modClass.isAnnotationPresent(Mod.class)) {
			throw new IllegalArgumentException(modClassName + " is no @Mod class");
		}
		Object mod = modClass.newInstance();
		for (Field field : modClass.getDeclaredFields()) {
			if (field.isAnnotationPresent(Mod.Instance.class)) {
				field.set(null, mod);
			}
			if (field.isAnnotationPresent(SidedProxy.class)) {
				field.set(null, Class.forName(field.getAnnotation(SidedProxy.class).serverSide()).newInstance());
			}
		}
		for (Object event : new Object[] { new FMLPreInitializationEvent(configDir), new FMLInitializationEvent() }) {
			for (Method method : modClass.getMethods()) {
				if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
					method.invoke(mod, event);
				}
			}
		}
		return mod;
	}
}
