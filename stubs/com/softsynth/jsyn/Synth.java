/* Stand-in for JSyn's Synth, written from VisibleMusic's calls: the engine is a real-time tick clock and computes no sound. */
package com.softsynth.jsyn;

public class Synth
{
	private static final SynthContext sharedContext = new SynthContext();
	private static volatile long startNanos = -1; // -1 while the engine is stopped

	public static int getFrameRate()
	{
		return 44100;
	}

	/** One tick is 64 frames. */
	public static double getTickRate()
	{
		return getFrameRate() / 64.0;
	}

	public static SynthContext getSharedContext()
	{
		return sharedContext;
	}

	public static synchronized void startEngine(int flags)
	{
		startNanos = System.nanoTime();
	}

	public static synchronized void stopEngine()
	{
		startNanos = -1;
	}

	/** Ticks since startEngine, 0 while the engine is stopped. */
	public static synchronized int getTickCount()
	{
		if (startNanos < 0)
			return 0;
		return (int) ((System.nanoTime() - startNanos) * getTickRate() / 1e9);
	}

	/** Sleeps until the clock reaches the tick, or the engine stops. */
	public static void sleepUntilTick(int tick)
	{
		try {
			while (startNanos >= 0 && getTickCount() < tick)
				Thread.sleep(1);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
