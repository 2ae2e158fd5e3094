/* Stand-in for JSyn's BusWriter, written from VisibleMusic's calls: it keeps the ports that VisibleMusic connects and computes no sound. */
package com.softsynth.jsyn;

public class BusWriter extends SynthSound
{
	public SynthInput input = new SynthInput();
	public SynthBusOutput busOutput = new SynthBusOutput();

	public BusWriter() {}
}
