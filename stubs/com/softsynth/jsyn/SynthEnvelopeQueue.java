/* Stand-in for the envelope port of JSyn's EnvelopePlayer, written from VisibleMusic's calls: with no sound computed, nothing plays the queued frames. */
package com.softsynth.jsyn;

public class SynthEnvelopeQueue
{
	public void clear(int time) {}

	public void queue(int time, SynthEnvelope envelope, int startFrame, int numFrames, int flags) {}

	public void queueOn(int time, SynthEnvelope envelope) {}

	public void queueOff(int time, SynthEnvelope envelope) {}

	public void queueOff(int time, SynthEnvelope envelope, boolean immediate) {}
}
