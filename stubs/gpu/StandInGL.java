// Stand-in for the phone's GPU, which only a device has: one object that is both libGDX's GL20 and
// Android's GL10. Objects get non-zero ids, shaders compile and programs link, the version reads
// OpenGL ES 2.0; nothing is drawn.
package gpu;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.graphics.GL20;

public class StandInGL {

	private static int lastId;

	public static GL20 create() {
		return (GL20) Proxy.newProxyInstance(StandInGL.class.getClassLoader(), new Class<?>[] { GL20.class, GL10.class },
				(proxy, method, args) -> {
					String name = method.getName();
					Class<?> type = method.getReturnType();
					if (name.startsWith("glGen") || name.startsWith("glCreate")) {
						if (type == int.class) return ++lastId;
						IntBuffer ids = (IntBuffer) args[1];
						for (int i = 0; i < (Integer) args[0]; i++) ids.put(ids.position() + i, ++lastId);
						return null;
					}
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						int parameter = (Integer) args[1];
						boolean done = parameter == GL20.GL_COMPILE_STATUS || parameter == GL20.GL_LINK_STATUS;
						((IntBuffer) args[2]).put(((IntBuffer) args[2]).position(), done ? 1 : 0);
						return null;
					}
					if (name.equals("glGetString") && (Integer) args[0] == GL20.GL_VERSION) return "OpenGL ES 2.0";
					if (type == String.class) return "";
					if (type == boolean.class) return false;
					if (type == int.class) return 0;
					if (type == float.class) return 0f;
					return null;
				});
	}
}
