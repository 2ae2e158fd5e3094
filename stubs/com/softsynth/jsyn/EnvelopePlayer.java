/* Stand-in for JSyn's EnvelopePlayer, written from VisibleMusic's calls: it keeps the ports that VisibleMusic connects and computes no sound. */
package com.softsynth.jsyn;

public class EnvelopePlayer extends SynthSound
{
	public SynthEnvelopeQueue envelopePort = new SynthEnvelopeQueue();
	public SynthInput rate = new SynthInput(), amplitude = new SynthInput();
	public SynthOutput output = new SynthOutput();

	public EnvelopePlayer(SynthContext context) {}
}
