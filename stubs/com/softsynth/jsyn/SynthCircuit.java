/* Stand-in for JSyn's SynthCircuit, written from VisibleMusic's calls: its units and ports are reached through the fields that hold them, so adding them keeps nothing. */
package com.softsynth.jsyn;

public class SynthCircuit extends SynthSound
{
	public SynthCircuit() {}

	public void add(SynthSound unit) {}

	public void addPort(Object port, String name) {}
}
