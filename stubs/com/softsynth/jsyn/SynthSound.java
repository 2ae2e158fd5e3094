/* Stand-in for JSyn's SynthSound, written from VisibleMusic's calls: a unit or circuit that computes no sound, so starting and stopping it changes nothing. */
package com.softsynth.jsyn;

public class SynthSound extends SynthObject
{
	public void start() {}

	public void start(int time) {}

	public void stop() {}

	public void setPriority(int priority) {}
}
