// Stand-in for AndEngine's FontManager: keeps the fonts in the engine; the stand-in has nothing to keep.
package org.andengine.opengl.font;

public class FontManager {
}
