// Stand-in for the AndEngine engine: a line of text; its size is rough (font size per character).
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
	private final CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mText = pText;
		setSize(pText.length() * pFont.getLineHeight(), pFont.getLineHeight());
	}

	public CharSequence getText() {
		return mText;
	}
}
