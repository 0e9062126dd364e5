// Stand-in for the AndEngine engine: texture manager (nothing is uploaded).
package org.andengine.opengl.texture;

public class TextureManager {}
