/* Stand-in for JSyn's bus output port, written from VisibleMusic's calls: the bus carries no sound here. */
package com.softsynth.jsyn;

public class SynthBusOutput
{
	public void connect(SynthBusInput bus) {}
}
