// Plain stand-in for ijkplayer's IjkMediaPlayer: a video decoder is not rebuilt here. It opens
// nothing; prepareAsync reports a 1280x720 picture and then prepared on the main thread.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private boolean released;

    /**
     * Options are ignored in this stub, unlike ijkplayer, which hands them to its native player.
     */
    public void setOption(int category, String name, long value) {
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) throw new IOException("no data source");
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void prepareAsync() {
        handler.post(() -> {
            if (released) return;
            if (onVideoSizeChangedListener != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(this, 1280, 720, 1, 1);
            }
            if (onPreparedListener != null) onPreparedListener.onPrepared(this);
        });
    }

    /**
     * Start and stop do nothing here, while ijkplayer starts and halts playback.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void release() {
        released = true;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }
}
