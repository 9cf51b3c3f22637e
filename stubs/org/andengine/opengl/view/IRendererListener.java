// Stand-in for AndEngine's IRendererListener: told when the surface is ready.
package org.andengine.opengl.view;

public interface IRendererListener {
	void onSurfaceCreated();
}
