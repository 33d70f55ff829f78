// Stand-in for the phone's EGL context, which only a device has. EGL10 makes one for
// EGL_NO_CONTEXT when it loads; Android's own starts a native GL binding, so this one holds no GL.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		return null;
	}
}
