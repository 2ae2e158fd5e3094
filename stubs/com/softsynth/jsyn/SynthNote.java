/* Stand-in for JSyn's SynthNote, written from VisibleMusic's calls: no sound is computed; each note played prints one line, the record of what was played. */
package com.softsynth.jsyn;

import java.util.Locale;

public class SynthNote extends SynthCircuit
{
	public SynthInput frequency;
	public SynthInput amplitude;
	public SynthOutput output;

	public SynthNote(SynthContext context) {}

	/** Overridden by each note: stage 0 starts it, stage 1 releases it. */
	public void setStage(int time, int stage) {}

	public void noteOnFor(int time, int duration, double frequency, double amplitude)
	{
		// OpenHat and HandClaps have no frequency port, HandClaps no amplitude port
		if (this.frequency != null)
			this.frequency.set(time, frequency);
		if (this.amplitude != null)
			this.amplitude.set(time, amplitude);
		setStage(time, 0);
		setStage(time + duration, 1);
		System.out.println(String.format(Locale.ROOT, "note %s tick=%d duration=%d frequency=%.1f amplitude=%.2f",
			getClass().getSimpleName(), time, duration, frequency, amplitude));
	}
}
