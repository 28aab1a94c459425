/*
 * A lazily created process-wide helper that runs Runnables on one of two separately created thread
 * pools, one for general work and one for uploads. Each pool is also created lazily by its
 * synchronized getter. showDownUploadTask stops the upload pool and clears the field, so the next
 * upload submission builds a fresh pool. executeThread bypasses both pools.
 */
package com.galbedex.basekit.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorsHelper {
    private static ExecutorsHelper instance;

    public static ExecutorsHelper getInstance() {
        if (null == instance) {
            synchronized (ExecutorsHelper.class) {
                if (null == instance) {
                    instance = new ExecutorsHelper();
                }
            }
        }
        return instance;
    }

    private ExecutorsHelper(){

    }

    private ThreadPoolExecutor cacheThreadPool, uploadThreadPool;

    private synchronized ExecutorService getCacheThreadPool() {
        if (null == cacheThreadPool) {
            // Three core threads stay alive, and the maximum is unbounded. The SynchronousQueue
            // holds no tasks, so each submission either goes to an idle thread or starts a new
            // one. Threads beyond the core count end after 60 idle seconds.
            cacheThreadPool = new ThreadPoolExecutor(3, Integer.MAX_VALUE,
                    60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
        }
        return cacheThreadPool;
    }

    private synchronized ThreadPoolExecutor getUploadThreadPool() {
        if (null == uploadThreadPool) {
            uploadThreadPool = new ThreadPoolExecutor(3, Integer.MAX_VALUE,
                    60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
        }
        return uploadThreadPool;
    }

    public void execute(Runnable command) {
        getCacheThreadPool().execute(command);
    }

    public void executeUpload(Runnable command) {
        getUploadThreadPool().execute(command);
    }

    /**
     * 关闭正在下载上传的线程
     */
    public void showDownUploadTask() {
        // Interrupts running upload tasks; the next upload gets a new pool.
        getUploadThreadPool().shutdownNow();
        uploadThreadPool = null;
    }

    public void executeThread(Runnable command) {
        // Each call starts a new standalone thread that neither pool tracks or shuts down.
        new Thread(command).start();
    }

}
