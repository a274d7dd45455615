// Stand-in for the AndEngine game engine: the camera is stretched over the whole surface (the
// engine's touch mapping and drawing always do so).
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
