/* Stand-in for JSyn's BusReader, written from VisibleMusic's calls: it keeps the ports that VisibleMusic connects and computes no sound. */
package com.softsynth.jsyn;

public class BusReader extends SynthSound
{
	public SynthBusInput busInput = new SynthBusInput();
	public SynthOutput output = new SynthOutput();

	public BusReader() {}
}
