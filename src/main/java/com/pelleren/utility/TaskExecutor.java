/*
 * Lazily builds one shared thread pool and runs submitted Runnables on it. getInstance uses
 * double-checked locking on a volatile field, so racing callers still create only one instance and
 * one pool.
 */
package com.pelleren.utility;

import android.annotation.SuppressLint;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor 
{
	private static final int CORE_POOL_SIZE = 5;
	private static final int MAX_POOL_SIZE = 8;
	private static final int KEEP_ALIVE_SECONDS = 0;

	private static volatile TaskExecutor instance = null;

	private ThreadPoolExecutor executor = null;

	@SuppressLint("NewApi")
	private TaskExecutor()
	{
		if (null == this.executor) 
		{
			BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<Runnable>();

			// Because the LinkedBlockingDeque has no capacity bound, tasks arriving while all five
			// core threads are busy wait in the queue instead of starting extra threads.
			executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, 
					TimeUnit.SECONDS, workQueue);
		}
	}
	
	public static TaskExecutor getInstance() 
	{
		if (null == TaskExecutor.instance) 
		{
			synchronized(TaskExecutor.class)
			{
				if (null == TaskExecutor.instance) 
				{
					TaskExecutor.instance = new TaskExecutor();
				}
			}
		}
		return TaskExecutor.instance;
	}

	final public void execute(Runnable runnable)
	{
		// Returns at once; the task runs later on a pool thread.
		executor.execute(runnable);
	}

	@SuppressWarnings("unused")
	private void shutdownExecutor()
	{
		executor.shutdown();
	}
}
