// Stand-in for the AndEngine game engine: an image file as a texture source (only held as a field type).
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

public class FileBitmapTextureAtlasSource {
}
