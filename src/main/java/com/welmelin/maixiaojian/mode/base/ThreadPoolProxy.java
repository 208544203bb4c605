/*
 * Wraps one ThreadPoolExecutor built in the constructor from the given sizes, and forwards task
 * submission and removal to it. The queue is an unbounded LinkedBlockingDeque, and rejected tasks
 * are dropped silently.
 */
package com.welmelin.maixiaojian.mode.base;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <p>Description  : 线程池辅助类。</p>
 *
 */

public class ThreadPoolProxy
{
    private ThreadPoolExecutor mExecutor;
    private int corePoolSize;// 核心池的大小
    private int maxPoolSize;// 最大的线程池的个数
    /**
     * Interpreted in milliseconds when the executor is built.
     */
    private int keepAlivePoolSize;// 保持活动的线程池时间

    ThreadPoolProxy(int corePoolSize, int maxPoolSize, int keepAlivePoolSize)
    {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.keepAlivePoolSize = keepAlivePoolSize;
        initThreadPoolFactory();
    }

    /**
     * 对任务进行管理
     *
     * @param r
     */
    public void executor(Runnable r)
    {
        // Queues r when all core threads are busy; because the unbounded queue never fills, no
        // threads beyond corePoolSize are started.
        mExecutor.execute(r);
    }

    /**
     * 移除任务。
     *
     * @param r
     */
    public void remove(Runnable r)
    {
        // Removes r only while it is still waiting in the queue; a task already running keeps
        // running.
        mExecutor.remove(r);
    }

    private void initThreadPoolFactory()
    {
        // Called only from the constructor, so mExecutor is null here and a new executor is always
        // built.
        if (mExecutor == null || mExecutor.isShutdown() || mExecutor.isTerminated())
        {
            synchronized (ThreadPoolProxy.class)
            {
                if (mExecutor == null || mExecutor.isShutdown() || mExecutor.isTerminated())
                {
                    TimeUnit unit = TimeUnit.MILLISECONDS;

                    BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<>();

                    ThreadFactory threadFactory = Executors.defaultThreadFactory();

                    // With an unbounded queue, rejection happens only after the executor has shut
                    // down, and such tasks vanish without an exception.
                    RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardPolicy();

                    mExecutor = new ThreadPoolExecutor(corePoolSize, // 核心池的大小
                            maxPoolSize, // 最大的线程池的个数
                            keepAlivePoolSize, // 保持活动的线程池时间
                            unit, // 时间的单位
                            workQueue,// 线程的队列
                            threadFactory, // 执行线程的工厂
                            handler // 拒绝策略：丢弃任务
                    );
                }
            }
        }
    }
}
