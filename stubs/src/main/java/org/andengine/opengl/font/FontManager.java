// Stand-in for the AndEngine engine: font manager (nothing is uploaded).
package org.andengine.opengl.font;

public class FontManager {}
