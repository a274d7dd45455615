// Stand-in for the AndEngine game engine: makes texture regions from image assets (under the asset
// base path). The atlas and the offsets only place a region for OpenGL, so they are not used here.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	/**
	 * This accepts any string, whereas AndEngine throws IllegalArgumentException unless the path
	 * ends in '/' or has length zero. Here it is joined as is to each asset path.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) throws IOException {
		return new TextureRegion(loadBitmap(pContext, pAssetPath));
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) throws IOException {
		final Bitmap bitmap = loadBitmap(pContext, pAssetPath);
		final int tileWidth = bitmap.getWidth() / pTileColumns;
		final int tileHeight = bitmap.getHeight() / pTileRows;
		final Bitmap[] tiles = new Bitmap[pTileColumns * pTileRows];
		for (int row = 0; row < pTileRows; row++) {
			for (int column = 0; column < pTileColumns; column++) {
				tiles[row * pTileColumns + column] = Bitmap.createBitmap(bitmap, column * tileWidth, row * tileHeight, tileWidth, tileHeight);
			}
		}
		return new TiledTextureRegion(tiles);
	}

	private static Bitmap loadBitmap(final Context pContext, final String pAssetPath) throws IOException {
		final InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}
}
