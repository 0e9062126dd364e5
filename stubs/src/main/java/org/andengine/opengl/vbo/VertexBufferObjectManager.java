// Stand-in for the AndEngine engine: vertex buffer manager (nothing is drawn).
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {}
