/* Stand-in for JSyn's SynthDistributor, written from VisibleMusic's calls: a circuit port that would hand its value on to the inputs connected to it. */
package com.softsynth.jsyn;

public class SynthDistributor extends SynthInput
{
	public SynthDistributor(SynthCircuit circuit, String name) {}
}
