package com.telberia.wallpapers.base.utils;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * A wallpaper service whose engines draw with OpenGL ES: each GLEngine runs a GLSurfaceView's GL
 * thread on the engine's own surface.
 */
public abstract class GLWallpaperService extends WallpaperService {

	/** A renderer for a GLEngine, and for a GLSurfaceView too. */
	public interface Renderer extends GLSurfaceView.Renderer {
	}

	public class GLEngine extends Engine {
		private final EngineView view = new EngineView();

		public GLEngine() {
			setTouchEventsEnabled(true);
		}

		public void setRenderer(Renderer renderer) {
			view.setRenderer(renderer);
		}

		public void setRenderMode(int renderMode) {
			view.setRenderMode(renderMode);
		}

		public void onResume() {
			view.onResume();
		}

		public void onPause() {
			view.onPause();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				onResume();
			} else {
				onPause();
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			view.onDetachedFromWindow();
		}

		/** A GLSurfaceView without a window, drawing on the engine's surface. */
		private class EngineView extends GLSurfaceView {
			EngineView() {
				super(GLWallpaperService.this);
			}

			@Override
			public SurfaceHolder getHolder() {
				return getSurfaceHolder();
			}

			/** Ends the GL thread. */
			@Override
			protected void onDetachedFromWindow() {
				super.onDetachedFromWindow();
			}
		}
	}
}
