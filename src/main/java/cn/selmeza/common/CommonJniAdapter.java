package cn.selmeza.common;

/**
 * Bridge to the game's native side, implemented by the game's activity: runs tasks on the UI or
 * game (GL) thread and hands results back to native code.
 */
public interface CommonJniAdapter {
    void runOnUiThread(Runnable task);

    /**
     * MainActivity runs these tasks through runOnUiThread, so there a GL task runs on the UI
     * thread.
     */
    void runOnGLThread(Runnable task);

    /**
     * index tells the native side which result this is.
     */
    void sendResult(String args, int index);
}
