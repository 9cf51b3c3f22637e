// Stand-in for AndEngine's TextureManager: keeps the textures on the GPU in the engine; the stand-in has no GPU.
package org.andengine.opengl.texture;

public class TextureManager {
}
