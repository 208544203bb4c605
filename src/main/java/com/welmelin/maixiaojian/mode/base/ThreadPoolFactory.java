/*
 * Lazily builds one ThreadPoolProxy shared by the whole process, using double-checked locking on
 * the class.
 */
package com.welmelin.maixiaojian.mode.base;

/**
 * <p>Description  : 线程池工厂。</p>
 *
 */

public class ThreadPoolFactory {
    private static ThreadPoolProxy mThreadPoolProxy;

    /**
     * 用于创建ThreadPoolProxy
     *
     * @return ThreadPoolProxy
     */
    public static ThreadPoolProxy createThreadPoolProxy() {
        if (mThreadPoolProxy == null) {
            synchronized (ThreadPoolFactory.class) {
                if (mThreadPoolProxy == null) {
                    // 10 core threads, 50 maximum threads, 3000 ms keep-alive.
                    mThreadPoolProxy = new ThreadPoolProxy(10, 50, 3000);
                }
            }
        }
        return mThreadPoolProxy;
    }
}
