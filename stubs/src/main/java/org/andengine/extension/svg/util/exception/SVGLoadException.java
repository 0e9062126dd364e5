// Stands in for the load failure of AndEngine's SVG extension (org.andengine.extension.svg.util.exception.SVGLoadException).
package org.andengine.extension.svg.util.exception;

public class SVGLoadException extends Exception
{
	public SVGLoadException(final Throwable pCause)
	{
		super(pCause);
	}
}
