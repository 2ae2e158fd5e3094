/* Stand-in for JSyn's SynthObject, written from VisibleMusic's calls: there is no synthesizer memory to free. */
package com.softsynth.jsyn;

public class SynthObject
{
	public void delete() {}
}
