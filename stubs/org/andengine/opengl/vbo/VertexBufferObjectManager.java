// Stand-in for AndEngine's VertexBufferObjectManager: keeps the vertex buffers in the engine; the stand-in draws nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
